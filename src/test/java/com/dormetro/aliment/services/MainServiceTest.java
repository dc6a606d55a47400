/*
 * Checks the lists MainService fetches in the background. After login, branch reference data is
 * stored in Realm and a Pusher event named orgs_data is posted on the EventBus. Opening the task
 * section fills the task lists held in AppState. Two tests expire the back end's tokens first, to
 * check that a rejected call is retried after the token is renewed and that lists emptied by
 * logout are fetched again.
 */
package com.dormetro.aliment.services;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.GenderModel;
import com.dormetro.aliment.model.LanguageModel;
import com.dormetro.aliment.model.NationalityModel;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.SupervisorModel;
import com.dormetro.aliment.model.TablesModel;
import com.dormetro.aliment.model.WaiterModel;
import com.dormetro.aliment.ui.SearchActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The background list sync of MainService, started and bound by the main screen. */
public class MainServiceTest extends AppTestBase {

    /** Records the Pusher events posted. */
    public static class Events {
        /**
         * Holds event names in the order they are received; the test reads it only after the steps
         * that post them.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(Pusher pusher) {
            seen.add(pusher.getEvent());
        }
    }

    /**
     * Counts every stored row of one Realm model type in the default Realm.
     */
    private static int count(Class<? extends io.realm.RealmModel> type) {
        return Realm.getDefaultInstance().where(type).findAll().size();
    }

    /**
     * AppState is a shared singleton, so without this reset, lists left by an earlier test would
     * pass the size checks without any fetch.
     */
    private static void forgetTaskLists() {
        AppState.getInstance().setCitylist(null);
        AppState.getInstance().setCategorylist(null);
        AppState.getInstance().setDepartmentlist(null);
        AppState.getInstance().setBranchlist(null);
        AppState.getInstance().setCheckLists(null);
    }

    @Test
    public void loginStoresBranchDetailsAndTaskSectionFillsTaskLists() throws Exception {
        Events events = new Events();
        // The subscriber is registered before login so that the orgs_data event posted during
        // login is caught.
        EventBus.getDefault().register(events);
        forgetTaskLists();
        try {
            logIn("manager", "manager123");
            assertEquals(3, count(OrganisationModel.class));
            assertEquals(2, count(LanguageModel.class));
            assertEquals(4, count(TablesModel.class));
            assertEquals(3, count(WaiterModel.class));
            assertEquals(2, count(GenderModel.class));
            assertEquals(4, count(NationalityModel.class));
            assertEquals(2, count(SupervisorModel.class));
            assertTrue(events.seen.contains("orgs_data"));

            // Opening task management starts the fetch of the city, category, department, branch
            // and check lists; the one-second waits give the background calls time to finish.
            device.click("ib_right_menu").waitSeconds(1).click("btn_task_mgt").waitSeconds(1);
            assertEquals(2, AppState.getInstance().getCitylist().size());
            assertEquals(3, AppState.getInstance().getCategorylist().size());
            assertEquals(3, AppState.getInstance().getDepartmentlist().size());
            assertEquals(3, AppState.getInstance().getBranchlist().size());
            assertEquals(2, AppState.getInstance().getCheckLists().size());
        } finally {
            // It is unregistered even when an assertion fails, so the default EventBus does not
            // keep delivering to this subscriber in later tests.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void expiredTokenIsRenewedAndTaskListCallRetried() throws Exception {
        forgetTaskLists();
        logIn("auditor", "auditor123").waitSeconds(0.2);
        String oldToken = AppState.getInstance().getmToken();
        // From here on the back end rejects the current token, so the task list call fails once
        // and passes only after the token is renewed.
        backEnd.expireTokens();

        device.click("ib_right_menu").waitSeconds(1).click("btn_task_mgt").waitSeconds(1);

        assertEquals(2, AppState.getInstance().getCitylist().size());
        assertEquals(2, AppState.getInstance().getCheckLists().size());
        // The renewed token differs from the login token and is also saved under token in the
        // user_details preferences.
        assertNotEquals(oldToken, AppState.getInstance().getmToken());
        assertEquals(AppState.getInstance().getmToken(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_details", Context.MODE_PRIVATE).getString("token", ""));
    }

    @Test
    public void listsEmptiedByLogoutAreFetchedAgainWithRenewedToken() throws Exception {
        logIn("manager", "manager123");
        device.click("ib_right_menu").waitSeconds(1).click("ib_logout").answer("Yes");
        // Logout deletes the stored waiters, so the picker can show them only after a new fetch.
        assertEquals(0, count(WaiterModel.class));
        device.type("et_user_name", "manager").type("et_password", "manager123").click("tv_login");
        // The token expires right after the second login, so opening the name picker needs a
        // renewal before the waiter list comes back.
        backEnd.expireTokens();

        device.click("tv_pick_name");

        assertEquals(SearchActivity.class, device.current().getClass());
        // Three waiters are listed again, the same number that login stored the first time.
        assertEquals(3, ((RecyclerView) device.find("rv_list")).getAdapter().getItemCount());
        assertTrue(device.screen().contains("Maria Santos"));
        assertEquals(3, count(OrganisationModel.class));
    }
}
