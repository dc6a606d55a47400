/*
 * Checks where the splash screen leads: to login with no saved session, and to the main screen
 * after a user, the logged-in flag, the user id and the token are written to the preferences and
 * the application's onCreate runs again.
 */
package com.dormetro.aliment.ui;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.Device;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.model.UserData;
import com.dormetro.aliment.preferences.PreferenceData;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void leadsToLoginWhenLoggedOutAndToMainWhenLoggedIn() throws Exception {
        device.launch().waitSeconds(2);
        assertEquals(LoginActivity.class, device.current().getClass());
        device.close();

        AlimentApp app = (AlimentApp) RuntimeEnvironment.getApplication();
        PreferenceData prefs = new PreferenceData();
        // Gson accepts the unquoted keys and single quotes, and the user it builds has checklist
        // and task access.
        prefs.saveUserData(app, new Gson().fromJson(
                "{userId:2,token:'t2',surveyApp:'0',checklistApp:'1',taskApp:'1'}", UserData.class));
        prefs.setmPrefLoggedInStatus(app, true);
        prefs.setmPrefUserId(app, 2);
        prefs.setmPrefAccessToken(app, "t2");
        app.onCreate(); // the app's process starts again and reads its preferences
        // The previous device was closed, so a fresh Device launches the app again with the saved
        // session.
        device = new Device().launch().waitSeconds(2);
        assertEquals(MainActivity.class, device.current().getClass());
    }
}
