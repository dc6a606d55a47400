/*
 * Tests the notification list behind the bell. It shows a first page of five, loads more when
 * scrolled to the end, and goes back to the first page on a pull to refresh. A tapped notification
 * opens ViewTaskActivity or TaskDetailsActivity depending on its type. assertOpens taps a row,
 * checks the screen and issue name, and returns to the list.
 */
package com.dormetro.aliment.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackEndServer;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The notifications behind the bell: pages, pull to refresh, more at the end, and a tap opening the task. */
public class NotificationActivityTest extends AppTestBase {

    private int rows() {
        return ((RecyclerView) device.find("rv_list")).getAdapter().getItemCount();
    }

    private void assertOpens(int row, Class<?> screen, String issueName) {
        device.tapRow("rv_list", row);
        assertEquals(screen, device.current().getClass());
        assertEquals(issueName, ((TextView) device.find("tv_issue_name")).getText().toString());
        device.back();
        assertEquals(NotificationActivity.class, device.current().getClass());
    }

    @Test
    public void bellListsPagesRefreshesAndOpensCompletedTask() throws Exception {
        logIn("manager", "manager123").click("rl_notifications");
        assertEquals(NotificationActivity.class, device.current().getClass());
        assertEquals(5, rows());
        assertEquals("New task", ((TextView) ((RecyclerView) device.find("rv_list"))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText());

        // Scrolling to the end loads the next page, which adds one notification.
        device.scroll("rv_list", -1);
        assertEquals(6, rows());

        device.scroll("rv_list", 0).pull("swipe_refresh_layout");
        // Pulling to refresh drops the second page and reloads only the first five.
        assertEquals(5, rows());

        assertOpens(3, ViewTaskActivity.class, "Deep clean the grease trap");
    }

    @Test
    public void updateSurveyAndCreateTypesOpenTaskDetails() throws Exception {
        logIn("manager", "manager123").click("rl_notifications");
        // The first three rows all open TaskDetailsActivity; two of them concern the same task.
        assertOpens(0, TaskDetailsActivity.class, "Follow up a low survey rating");
        assertOpens(1, TaskDetailsActivity.class, "Follow up a low survey rating");
        assertOpens(2, TaskDetailsActivity.class, "Replace dining area light bulbs");
    }

    @Test
    public void aTaskUpdatedAfterTheSecondPageListsEachNotificationOnceAndClosingLeavesTheBus() throws Exception {
        logIn("manager", "manager123").click("rl_notifications").scroll("rv_list", -1);
        assertEquals(6, rows());
        // The task update adds a notification. After the wait and a reload of both pages, the list
        // still has six rows, so no notification is listed twice.
        device.scroll("rv_list", 0).tapRow("rv_list", 0).click("tv_task_update").type("et_comment", "Called the guest")
                .click("tv_save").back().waitSeconds(6).scroll("rv_list", -1);
        assertEquals(6, rows());
        Activity closed = device.current();
        device.back();
        // Closing the list must unregister the activity from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(closed));
    }

    @Test
    public void aRefreshTheServerRefusesShowsTheEmptiedList() throws Exception {
        logIn("manager", "manager123").click("rl_notifications");
        int port = backEnd.port();
        backEnd.stop();
        backEnd = BackEndServer.start(port); // restarted, it knows the session no more
        // The restarted server refuses the old token. Its message is shown as a toast, and the
        // list is emptied rather than keeping the old rows.
        device.pull("swipe_refresh_layout");
        assertEquals("Invalid token, please log in again", device.latestToast());
        assertEquals(emptyList(), device.shown("tv_title"));
    }
}
