/*
 * Checks logging in through LoginActivity against the test back end. A good password opens
 * MainActivity and stores the user, token, id and login flag both in the user_details preferences
 * and in AppState. Blank fields, a wrong password or a user with no apps enabled keep the login
 * screen and mark nothing as logged in.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.UserData;
import com.dormetro.aliment.preferences.PreferenceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app writes, read directly to check login_status and token.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("user_details", Context.MODE_PRIVATE);

    @Test
    public void rightPasswordOpensMainScreenAndStoresTheUser() throws Exception {
        logIn("manager", "manager123");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("Login successful", device.latestToast());
        UserData user = new PreferenceData().getUserData(app);
        // The manager has all three apps enabled, shown as 1 for survey, checklist and task.
        assertEquals("1 1 1", user.getSurveyApp() + " " + user.getChecklistApp() + " " + user.getTaskApp());
        assertFalse(user.getToken().isEmpty());
        assertTrue(prefs.getBoolean("login_status", false));
        // The token must match in the stored user, the raw preferences and AppState.
        assertEquals(user.getToken(), prefs.getString("token", null));
        assertEquals(1, new PreferenceData().getmPrefUserId(app));
        assertTrue(AppState.getInstance().ismLoggedInStatus());
        assertEquals(user.getToken(), AppState.getInstance().getmToken());
        assertEquals(1, AppState.getInstance().getmUserId());
    }

    @Test
    public void emptyUserNameOrPasswordIsRefusedOnTheScreen() throws Exception {
        // A name of only spaces is refused as empty, so the check trims it first.
        logIn("  ", "manager123");
        assertTrue(device.screen().contains(app.getString(R.string.empty_user_name)));
        device.type("et_user_name", "manager").type("et_password", "").click("tv_login");
        assertTrue(device.screen().contains(app.getString(R.string.empty_password)));
        assertEquals(LoginActivity.class, device.current().getClass());
    }

    @Test
    public void refusedLoginShowsWhyAndStaysOnLogin() throws Exception {
        logIn("manager", "wrong");
        assertEquals("Invalid user name or password", device.latestToast());
        // guest's credentials are accepted, but with no app enabled the log-in still fails. The
        // button goes back to its Login text and no login flag is set.
        device.type("et_user_name", "guest").type("et_password", "guest123").click("tv_login");
        assertEquals(app.getString(R.string.error_no_enable_apps), device.latestToast());
        assertEquals(LoginActivity.class, device.current().getClass());
        assertEquals(app.getString(R.string.login), ((TextView) device.find("tv_login")).getText().toString());
        assertFalse(prefs.getBoolean("login_status", false));
        assertFalse(AppState.getInstance().ismLoggedInStatus());
    }
}
