package com.dormetro.aliment.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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

        device.scroll("rv_list", -1);
        assertEquals(6, rows());

        device.scroll("rv_list", 0).pull("swipe_refresh_layout");
        assertEquals(5, rows());

        assertOpens(3, ViewTaskActivity.class, "Deep clean the grease trap");
    }

    @Test
    public void updateSurveyAndCreateTypesOpenTaskDetails() throws Exception {
        logIn("manager", "manager123").click("rl_notifications");
        assertOpens(0, TaskDetailsActivity.class, "Follow up a low survey rating");
        assertOpens(1, TaskDetailsActivity.class, "Follow up a low survey rating");
        assertOpens(2, TaskDetailsActivity.class, "Replace dining area light bulbs");
    }
}
