package com.dormetro.aliment;

import backend.BackEndServer;

import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.web.Connector;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets a fresh back-end stand-in on a free port, the app pointed at it, an empty local database and a
 * device to drive the app with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackEndServer backEnd;
    protected Device device = new Device();

    @Before
    public void startBackEnd() throws Exception {
        backEnd = BackEndServer.start(0);
        System.setProperty("aliment.baseUrl", "http://127.0.0.1:" + backEnd.port() + "/api/");
        Connector.getInstance().clearConnection();
        AlimentApp.deleteRealmDatabaseInstance();
    }

    /** A fresh process: the app's in-memory session (AppState) is made anew as the application makes it. */
    @Before
    public void freshProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.dormetro.aliment.app.AppState.class, "appState", null);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.RuntimeEnvironment.getApplication(), "loadAppState");
    }

    @After
    public void stopBackEnd() {
        device.close();
        backEnd.stop();
    }

    /** Logs in through the login screen, as a user would. */
    protected Device logIn(String userName, String password) throws Exception {
        device.launch().waitSeconds(2);
        return device.type("et_user_name", userName).type("et_password", password).click("tv_login");
    }
}
