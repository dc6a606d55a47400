/*
 * Tests the Submitted tab of checklists as a manager. It loads every page of past submissions,
 * opens one with its answers and linked task, and filters the list by branch, date range and
 * checklist type, with all restoring the full list. Loading more after failed requests, and after
 * a new checklist is submitted, must show each submission once.
 */
package com.dormetro.aliment.ui;

import com.dormetro.aliment.web.Connector;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubmittedChecklistFragmentTest extends ChecklistTestBase {

    private static final String KITCHEN = "Kitchen Hygiene Audit";
    private static final String FRONT = "Front of House Check";

    private void openSubmitted() throws Exception {
        // Opens the checklist module as a manager and switches to the Submitted tab.
        logIn("manager", "manager123").click("btn_checklist").waitSeconds(1).tap("Submitted");
    }

    @Test
    public void submittedListLoadsEveryPageAndOpensAnswersAndTheirTask() throws Exception {
        openSubmitted();
        // All six submissions show, alternating between the two checklists, and row 5 is the
        // oldest.
        assertEquals(Arrays.asList(FRONT, KITCHEN, FRONT, KITCHEN, FRONT, KITCHEN), column("rv_submitted", "tv_name"));
        assertEquals("2024-05-20 18:30", column("rv_submitted", "tv_date").get(5));

        device.tapRow("rv_submitted", 5);
        assertEquals(SubmittedTaskActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("Submitted Date: 2024-05-20 18:30"));
        assertEquals(Arrays.asList("Raw and cooked food are stored apart", "Fridges are below 5°C",
                "Work surfaces are sanitised", "Floors are clean and dry"), column("rv_list", "tv_name"));
        assertEquals(Arrays.asList("Yes", "No, Fridge 2 at 7°C", "Yes", "No"), column("rv_list", "tv_status"));
        // Only the fourth answer has a task, and its link opens ViewTaskActivity for that task.
        assertEquals(Arrays.asList("", "", "", "View task"), column("rv_list", "tv_create_task"));

        device.clickInRow("rv_list", 3, "tv_create_task");
        assertEquals(ViewTaskActivity.class, device.current().getClass());
        assertTrue(device.screen().contains("Deep clean the grease trap"));
    }

    @Test
    public void filtersByBranchDateRangeAndTypeAndAllRestoresTheList() throws Exception {
        openSubmitted();
        List<String> all = column("rv_submitted", "tv_date");
        // Branch row 1 matches a single submission.
        device.click("fab_branch").tapRow("rv_list", 1);
        assertEquals(Arrays.asList("2024-06-03 10:15"), column("rv_submitted", "tv_date"));

        // Proceeding without a start date is refused with a toast.
        device.click("fab_date_range").click("procedId");
        assertEquals("Please enter start date", device.latestToast());
        device.pickDate("changeStartId", "2024-06-03").pickDate("changeEndId", "2024-06-17").click("procedId");
        // Submissions falling on the start day and on the end day are both listed, so the range
        // includes both ends.
        assertEquals(Arrays.asList("2024-06-17 12:30", "2024-06-10 19:00", "2024-06-03 10:15"), column("rv_submitted", "tv_date"));
        device.click("fab_date_range").pickDate("changeStartId", "2025-01-01").pickDate("changeEndId", "2025-01-31").click("procedId");
        assertEquals(Arrays.asList("No matching results found."), column("rv_submitted", "tv_message"));

        // After the empty date range, the type filter lists the three FRONT rows, so it replaces
        // the date filter instead of narrowing it.
        device.click("fab_checklist_type").tapRow("rv_list", 1);
        assertEquals(Arrays.asList(FRONT, FRONT, FRONT), column("rv_submitted", "tv_name"));

        device.click("fab_all");
        assertEquals(all, column("rv_submitted", "tv_date"));

        // A branch or date search closed with back must not apply a filter to the pull that
        // follows.
        device.click("fab_branch").back().pull("rv_submitted");
        assertEquals(all, column("rv_submitted", "tv_date"));
        device.click("fab_date_range").back().pull("rv_submitted");
        assertEquals(all, column("rv_submitted", "tv_date"));
    }

    @Test
    public void loadMoreAfterFailuresAndASubmittedChecklistShowEachRowOnce() throws Exception {
        List<String> dates = Arrays.asList("2024-07-01 11:00", "2024-06-24 09:45", "2024-06-17 12:30", "2024-06-10 19:00",
                "2024-06-03 10:15", "2024-05-20 18:30");
        openSubmitted();
        // Scrolling to row 4 offline makes the load-more request fail; the next "all" click fails
        // again against a refused address; after the address is restored, "all" must list each
        // date once.
        device.network(false).scroll("rv_submitted", 4).network(true);
        String baseUrl = System.getProperty("aliment.baseUrl");
        System.setProperty("aliment.baseUrl", "http://127.0.0.1:1/api/");
        Connector.getInstance().clearConnection();
        device.click("fab_all");
        System.setProperty("aliment.baseUrl", baseUrl);
        Connector.getInstance().clearConnection();
        device.click("fab_all");
        assertEquals(dates, column("rv_submitted", "tv_date"));

        // Pending row 0 is submitted with its first supervisor; the new submission becomes the
        // first row, and the earlier six follow it unchanged.
        device.tap("Pending").tapRow("rv_pending", 0).click("tv_pick_name").tapRow("rv_list", 0).click("tv_proceed");
        submitSection(0);
        submitSection(1).click("tv_proceed").answer("OK").waitSeconds(1).tap("Submitted");
        List<String> shown = column("rv_submitted", "tv_date");
        assertEquals(dates, shown.subList(1, shown.size()));
    }
}
