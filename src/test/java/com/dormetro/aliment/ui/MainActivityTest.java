/*
 * Tests the main screen after log-in. The first section shown depends on the user's enabled apps,
 * and the end-side drawer switches sections and closes itself. The info button opens a branch
 * panel. Logout with Yes clears preferences, AppState and the Realm organisations, while No keeps
 * them. section reads the fragment in fl_container, and drawerOpen checks the drawer at
 * Gravity.END.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.preferences.PreferenceData;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its sections behind the user's flags, the drawer, the branch info panel and logging out. */
public class MainActivityTest extends AppTestBase {

    private Fragment section() {
        return ((AppCompatActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) device.find("drawer_layout")).isDrawerOpen(Gravity.END);
    }

    @Test
    public void mainScreenOpensFirstSectionSwitchesFromDrawerAndShowsBranchInfo() throws Exception {
        logIn("manager", "manager123");
        // The manager has the survey app, so SurveyFragment opens first.
        assertTrue(section() instanceof SurveyFragment);

        device.click("ib_right_menu").waitSeconds(1);
        assertTrue(drawerOpen());
        device.click("btn_checklist").waitSeconds(1);
        assertFalse(drawerOpen());
        assertTrue(section() instanceof ChecklistFragment);

        // Back with the drawer open closes the drawer instead of leaving MainActivity.
        device.click("ib_right_menu").waitSeconds(1).back().waitSeconds(1);
        assertFalse(drawerOpen());
        assertEquals(MainActivity.class, device.current().getClass());

        device.click("ib_info");
        assertEquals(View.VISIBLE, device.find("info_view").getVisibility());
        // The panel lists six rows for the branch, one of them Dubai Marina.
        assertEquals(6, ((RecyclerView) device.find("rv_info")).getAdapter().getItemCount());
        assertTrue(device.screen().contains("tv_value: Dubai Marina"));
        device.click("tv_close");
        assertEquals(View.GONE, device.find("info_view").getVisibility());
    }

    @Test
    public void disabledSectionShowsPermissionErrorAndFirstEnabledOneOpens() throws Exception {
        // The auditor lacks the survey app, so the checklist is the first enabled section; the
        // short wait lets it attach.
        logIn("auditor", "auditor123").waitSeconds(0.2);
        assertTrue(section() instanceof ChecklistFragment);

        device.click("ib_right_menu").waitSeconds(1).click("btn_survey");
        // A disabled section shows the permission snackbar and leaves both the drawer open and the
        // current section in place.
        assertEquals(device.current().getString(R.string.error_app_permission),
                ((TextView) device.find("snackbar_text")).getText().toString());
        assertTrue(drawerOpen());
        assertTrue(section() instanceof ChecklistFragment);

        device.click("btn_task_mgt").waitSeconds(1);
        assertTrue(section() instanceof TaskMgtFragment);
        assertFalse(drawerOpen());
    }

    @Test
    public void logoutYesClearsPreferencesStateAndDatabase() throws Exception {
        logIn("manager", "manager123");
        // The log-in stores three organisations in Realm, so their removal can be checked after
        // logout.
        assertEquals(3, Realm.getDefaultInstance().where(OrganisationModel.class).findAll().size());

        device.click("ib_right_menu").waitSeconds(1).click("ib_logout").answer("Yes");

        assertEquals(LoginActivity.class, device.current().getClass());
        Context app = RuntimeEnvironment.getApplication();
        // Logout removes the token key, resets the stored user id to 0 and drops the user data
        // both in preferences and in AppState.
        assertFalse(app.getSharedPreferences("user_details", Context.MODE_PRIVATE).contains("token"));
        assertEquals(0, new PreferenceData().getmPrefUserId(app));
        assertNull(new PreferenceData().getUserData(app));
        assertNull(AppState.getInstance().getUserData());
        assertFalse(AppState.getInstance().ismLoggedInStatus());
        assertEquals(0, Realm.getDefaultInstance().where(OrganisationModel.class).findAll().size());
    }

    @Test
    public void logoutNoLeavesEverythingAsItWas() throws Exception {
        logIn("manager", "manager123");
        device.click("ib_right_menu").waitSeconds(1).click("ib_logout").answer("No");

        assertEquals(MainActivity.class, device.current().getClass());
        assertTrue(AppState.getInstance().ismLoggedInStatus());
        assertEquals(1, new PreferenceData().getmPrefUserId(RuntimeEnvironment.getApplication()));
        // Answering No keeps the login flag, the stored id and the three Realm organisations.
        assertEquals(3, Realm.getDefaultInstance().where(OrganisationModel.class).findAll().size());
    }
}
