/*
 * Covers the Completed tab of task management for the auditor. Completed tasks from task/completed
 * are stored in Realm and listed newest first. The list can be narrowed by a category filter or a
 * date range and refreshed by pulling, and a task opens in ViewTaskActivity with its comments and
 * images. Every test starts with openCompleted, which reaches the tab; range applies a start and
 * end date through the range dialog.
 */
package com.dormetro.aliment.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.model.task.CompletedModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Completed tab: the list from task/completed kept in Realm, its filters and date range, and a task's view. */
@Config(qualifiers = "h1200dp")
public class CompletedTasksTest extends AppTestBase {
    /**
     * FRYER is the newer task, completed between May 15 and 19; GREASE was completed on May 14.
     */
    private static final String FRYER = "Repair the fryer thermostat";
    private static final String GREASE = "Deep clean the grease trap";

    private void openCompleted() throws Exception {
        logIn("auditor", "auditor123");
        // The log-in may not land on MainActivity at once, so the test settles up to 30 times
        // before going on.
        for (int i = 0; i < 30 && !(device.current() instanceof MainActivity); i++) {
            device.settle();
        }
        // Waiting for the fryer row makes sure the task lists have loaded before the pager jumps,
        // without animation, to page 1, the Completed tab.
        device.waitSeconds(0.5).click("btn_task_mgt").waitSeconds(0.5).waitFor("tv_name: " + FRYER);
        ((ViewPager) device.find("container")).setCurrentItem(1, false);
        device.settle();
    }

    /**
     * Each date is confirmed with OK in its own picker before procedId applies the range.
     */
    private com.dormetro.aliment.Device range(String start, String end) {
        return device.click("fab_date_range").click("changeStartId").pickDate(start).answer("OK")
                .click("changeEndId").pickDate(end).answer("OK").click("procedId");
    }

    @Test
    public void completedTasksShowNewestFirstAndOpenWithNewestCommentApart() throws Exception {
        openCompleted();
        assertEquals(asList(FRYER, GREASE), device.shown("tv_name"));
        assertEquals(2, AlimentApp.getRealmDatabaseInstance().where(CompletedModel.class).findAll().size());

        // Category row 1 keeps only the grease trap; fab_all clears the filter before the fryer
        // task is opened.
        device.click("fab_category").tapRow("rv_list", 1);
        assertEquals(asList(GREASE), device.shown("tv_name"));
        device.click("fab_all").tapRow("rv_submitted", 0);
        assertEquals(ViewTaskActivity.class, device.current().getClass());
        assertEquals(FRYER, ((TextView) device.find("tv_issue_name")).getText().toString());
        // The newest comment is shown apart in comment_message, while the older one, Thermostat
        // ordered., stays in the list.
        assertEquals("New thermostat fitted and tested.", ((TextView) device.find("comment_message")).getText().toString());
        assertEquals(asList("Thermostat ordered."), device.shown("tv_name"));

        device.tapRow("comment_image_recyclerview", 0);
        // Tapping the first comment image opens a viewer whose intent carries the image URL under
        // "url".
        assertEquals("http://127.0.0.1/files/fryer-thermostat.jpg", device.current().getIntent().getStringExtra("url"));
        device.back().click("iv_fixed");
        assertTrue(device.screen().contains("lbl_close: Close"));
    }

    @Test
    public void dateRangeKeepsTasksOnItsFirstAndLastDayAndEachRangeSearchesAll() throws Exception {
        openCompleted();
        // Both ends of a range count. 15 to 19 keeps the fryer and the one-day 14 to 14 keeps the
        // grease trap. An empty range shows the no-results message, and the whole month brings
        // both back, so a range does not search only the previous result.
        range("2024-05-15", "2024-05-19");
        assertEquals(asList(FRYER), device.shown("tv_name"));
        range("2024-05-14", "2024-05-14");
        assertEquals(asList(GREASE), device.shown("tv_name"));
        range("2024-05-20", "2024-05-31");
        assertEquals(emptyList(), device.shown("tv_name"));
        assertTrue(device.shown("tv_message").contains("No matching results found."));
        range("2024-05-01", "2024-05-31");
        assertEquals(asList(FRYER, GREASE), device.shown("tv_name"));
    }

    @Test
    public void tasksCompletedElsewhereArriveUnderTheActiveFilter() throws Exception {
        openCompleted();
        device.click("fab_category").tapRow("rv_list", 1);
        // A task completed elsewhere after the category filter was set comes in on refresh, but
        // the filter hides it until fab_all.
        PendingTasksTest.completeElsewhere(1);
        device.pull("swipe_refresh_layout").waitSeconds(1);
        assertEquals(asList(GREASE), device.shown("tv_name"));
        device.tapRow("rv_submitted", 0);
        assertEquals(GREASE, ((TextView) device.find("tv_issue_name")).getText().toString());
        device.back().click("fab_all");
        assertEquals(asList("Freezer door seal is damaged", FRYER, GREASE), device.shown("tv_name"));
    }

    @Test
    public void aSearchClosedWithoutAChoiceLeavesNoFilterForTasksThatArrive() throws Exception {
        openCompleted();
        // Backing out of the category search without tapping a row must set no filter, so all
        // three refreshed tasks show.
        device.click("fab_category").back();
        PendingTasksTest.completeElsewhere(1);
        device.pull("swipe_refresh_layout").waitSeconds(1);
        assertEquals(asList("Freezer door seal is damaged", FRYER, GREASE), device.shown("tv_name"));
    }

    @Test
    public void rangeIsWrittenInLatinDigitsWhenTheDeviceLanguageIsArabic() throws Exception {
        openCompleted();
        // With Arabic set after the tab is open, the picked dates are still written in Latin
        // digits.
        RuntimeEnvironment.setQualifiers("+ar");
        device.click("fab_date_range").pickDate("changeStartId", "2024-05-14").pickDate("changeEndId", "2024-05-19");
        assertEquals("2024-05-14 2024-05-19", ((TextView) device.find("startDateId")).getText() + " "
                + ((TextView) device.find("endDateId")).getText());
    }
}
