/*
 * Tests the Pending tab of task management as a manager, on a 1200dp-high screen. The list loads
 * on opening or on a pull and is then filtered on the device without new requests. A pull keeps
 * the active filter and drops tasks completed elsewhere. The add-task form checks its fields one
 * at a time before creating a task with a photo. A task's details screen takes updates with photos
 * and a completion that moves it to the Completed list, and screens must survive rotation while a
 * call is in flight. openTasks waits for the first load, task reads the back end's stored task by
 * id, and completeElsewhere completes tasks through the web service directly.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.utils.CommonUtils;
import com.dormetro.aliment.web.WebServiceManager;
import com.dormetro.aliment.web.request.TaskUpdateRequest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Pending tab: the list and its filters, creating a task, and a task's details, update and completion. */
@Config(qualifiers = "h1200dp")
public class PendingTasksTest extends AppTestBase {
    /**
     * With no filter, the list shows these three names in the order SURVEY, BULBS, FREEZER.
     */
    private static final String FREEZER = "Freezer door seal is damaged";
    private static final String BULBS = "Replace dining area light bulbs";
    private static final String SURVEY = "Follow up a low survey rating";

    private void openTasks() throws Exception {
        // Waiting until SURVEY appears ensures the first load has finished before a test touches
        // the list.
        logIn("manager", "manager123").click("btn_task_mgt").waitSeconds(0.5).waitFor(SURVEY);
    }

    /**
     * Ids map to array positions id - 1, so task(4) reads the fifth... no, the fourth entry; the
     * back end starts with five tasks, and task(6) is one created by a test.
     */
    private JsonObject task(int id) {
        JsonArray tasks = backEnd.data("tasks");
        return tasks.get(id - 1).getAsJsonObject();
    }

    /** The same user completes these tasks on another device, so the next list answers change under the shown screen. */
    static void completeElsewhere(int... ids) throws Exception {
        // Each id becomes a completion request with base64-encoded fields, a hash code of the id,
        // and the session's token and user id; the attachment part is empty.
        for (int id : ids) {
            TaskUpdateRequest request = new TaskUpdateRequest();
            request.setId(CommonUtils.getBase64Field(String.valueOf(id)));
            request.setComment(CommonUtils.getBase64Field("Done"));
            request.setHashCode(CommonUtils.getHashCode(String.valueOf(id)));
            request.setToken(AppState.getInstance().getmToken());
            request.setUserId(CommonUtils.getBase64Field(String.valueOf(AppState.getInstance().getmUserId())));
            // execute runs the call synchronously on the test thread, so the back end has changed
            // before the test's next pull.
            new WebServiceManager().taskMarkComplete(request, MultipartBody.Part.createFormData("attach_file", "")).execute();
        }
    }

    @Test
    public void pendingTasksLoadOnPullAndFilterWithoutRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored later; setting the shadow's active
        // network to null makes the app see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        logIn("manager", "manager123").click("btn_task_mgt");
        // The network is dropped right after the tab opens, so after the wait the first load has
        // failed with the snackbar and shows no rows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        device.waitSeconds(0.5);
        assertEquals(asList("No internet connection. Please check your network and try again."), device.shown("snackbar_text"));
        assertEquals(emptyList(), device.shown("tv_issue_name"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        device.pull("swipe_refresh_layout").waitFor(SURVEY).waitSeconds(2);
        assertEquals(asList(SURVEY, BULBS, FREEZER), device.shown("tv_issue_name"));

        // Going offline before filtering proves the filter works on the already loaded list:
        // category row 2 narrows it to SURVEY, and no connection snackbar appears.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        device.click("fab_category").tapRow("rv_list", 2);
        assertEquals(asList(SURVEY), device.shown("tv_issue_name"));
        assertEquals(emptyList(), device.shown("snackbar_text"));

        // Row 0 of the filtered list opens SURVEY, so row positions follow the filtered list
        // rather than the full one.
        device.tapRow("rv_pending", 0);
        assertEquals(TaskDetailsActivity.class, device.current().getClass());
        assertEquals(SURVEY, ((TextView) device.find("tv_issue_name")).getText().toString());
    }

    @Test
    public void filtersNarrowBySelfAssignedDepartmentCategoryAndBranch() throws Exception {
        openTasks();
        // The self filter shows only FREEZER, and the assigned filter shows the other two tasks.
        device.click("fab_self");
        assertEquals(asList(FREEZER), device.shown("tv_issue_name"));
        device.click("fab_assigned");
        assertEquals(asList(SURVEY, BULBS), device.shown("tv_issue_name"));
        // The second assignee yields FREEZER, which the assigned filter had hidden, so each filter
        // replaces the previous one instead of narrowing it further.
        device.click("fab_assigned_to").tapRow("rv_list", 1);
        assertEquals(asList(FREEZER), device.shown("tv_issue_name"));
        device.click("fab_category").tapRow("rv_list", 0);
        assertEquals(asList(BULBS, FREEZER), device.shown("tv_issue_name"));
        device.click("fab_branch").tapRow("rv_list", 2);
        // Branch row 2 matches no task, and the empty list then says "No matching results found."
        // rather than showing no message.
        assertEquals(emptyList(), device.shown("tv_issue_name"));
        assertTrue(device.shown("tv_message").contains("No matching results found."));
        device.click("fab_all");
        assertEquals(asList(SURVEY, BULBS, FREEZER), device.shown("tv_issue_name"));
    }

    @Test
    public void pullKeepsTheFilterAndDropsTasksCompletedElsewhere() throws Exception {
        openTasks();
        device.click("fab_assigned");
        // Task 4 is SURVEY; after the pull with the assigned filter still active only BULBS
        // remains, which shows the filter survives the refresh.
        completeElsewhere(4);
        device.pull("swipe_refresh_layout").waitSeconds(1);
        assertEquals(asList(BULBS), device.shown("tv_issue_name"));
        // Ids 2 and 1 are BULBS and FREEZER, so nothing stays pending, and with no filter the
        // empty list says "No data available." instead of the no-match message.
        completeElsewhere(2, 1);
        device.click("fab_all").pull("swipe_refresh_layout").waitSeconds(1);
        assertEquals(emptyList(), device.shown("tv_issue_name"));
        assertTrue(device.shown("tv_message").contains("No data available."));
    }

    @Test
    public void aSearchClosedWithoutAChoiceLeavesNoStaleFilterForThePull() throws Exception {
        openTasks();
        // A branch is chosen first, then the category search is closed with back without a pick;
        // the following pull must still list all three tasks.
        device.click("fab_branch").tapRow("rv_list", 0).click("fab_category").back();
        device.pull("swipe_refresh_layout").waitSeconds(1);
        assertEquals(asList(SURVEY, BULBS, FREEZER), device.shown("tv_issue_name"));
    }

    @Test
    public void createdTaskWithPhotoShowsInPending() throws Exception {
        openTasks();
        // Every list is picked by row, the date dialog is confirmed with OK, the camera permission
        // is granted once with allow before the shot, and the test then waits for the new name to
        // appear.
        device.click("tv_create_task").type("et_title", "Fix the ice machine").type("et_desc", "It leaks water.")
                .click("tv_pick_dept").tapRow("rv_list", 1)
                .click("tv_pick_city").tapRow("rv_list", 0)
                .click("tv_pick_branch").tapRow("rv_list", 1)
                .click("tv_pick_category").tapRow("rv_list", 0)
                .click("tv_pick_date").pickDate("2030-01-15").answer("OK")
                .click("rb_high").click("iv_upload_image").allow().camera()
                .click("tv_create").waitSeconds(0.5).waitFor("Fix the ice machine");
        assertEquals("Task created successfully", device.latestToast());
        // The new task is listed first, above the three tasks that were already there.
        assertEquals(asList("Fix the ice machine", SURVEY, BULBS, FREEZER), device.shown("tv_issue_name"));
        // The new task is the sixth entry. The ids match the rows picked: department row 1 gives
        // 2, city row 0 gives 1, branch row 1 gives 2, and category row 0 gives 1.
        JsonObject task = task(6);
        assertEquals("2030-01-15 High 2 1 2 1", task.get("dueDate").getAsString() + " " + task.get("priority").getAsString()
                + " " + task.get("deptId") + " " + task.get("cityId") + " " + task.get("branchId") + " " + task.get("categoryId"));
        assertTrue(task.get("image").getAsString().endsWith(".jpg"));
    }

    @Test
    public void dueDateIsWrittenInLatinDigitsWhenTheDeviceLanguageIsArabic() throws Exception {
        openTasks();
        // The "+ar" qualifier adds Arabic to the current configuration, so the add-task screen
        // opened next runs in Arabic.
        RuntimeEnvironment.setQualifiers("+ar");
        device.click("tv_create_task").click("tv_pick_date").date("2030-01-15");
        assertEquals("2030-01-15", ((TextView) device.find("et_date")).getText().toString());
    }

    @Test
    public void emptyFieldsStopCreateWithTheirMessages() throws Exception {
        openTasks();
        device.click("tv_create_task");
        // After messages[i] is checked, steps[i] fills in that field. Each create attempt reports
        // only the first missing field, in the order title, description, due date, category,
        // priority. The last step only retypes the description, so a priority is never chosen.
        String[] steps = {"type et_title Fix it", "type et_desc Now", "date", "category", "type et_desc Now"};
        String[] messages = {"Please enter the task name.", "Please enter the task description.", "Please select a due date.",
                "Please select a category.", "Please select a priority."};
        for (int i = 0; i < messages.length; i++) {
            device.click("tv_create").waitSeconds(0.5);
            assertEquals(asList(messages[i]), device.shown("snackbar_text"));
            // A limit of 3 keeps spaces inside the typed text: "type et_title Fix it" splits into
            // type, et_title and "Fix it".
            String[] step = steps[i].split(" ", 3);
            if (step[0].equals("type")) {
                device.type(step[1], step[2]);
            } else if (step[0].equals("date")) {
                device.click("tv_pick_date").pickDate("2030-01-15").answer("OK");
            } else {
                device.click("tv_pick_category").tapRow("rv_list", 0);
            }
        }
        // With no priority chosen, the form stays open and the back end still holds its five
        // tasks.
        assertEquals(AddTaskActivity.class, device.current().getClass());
        assertEquals(5, backEnd.data("tasks").size());
    }

    @Test
    public void updatedAndCompletedTaskMovesFromPendingToCompleted() throws Exception {
        openTasks();
        // Row 0 is SURVEY, task 4. Two photos are added through the update grid; only the first
        // tap asks for the camera permission.
        device.tapRow("rv_pending", 0).click("tv_task_update")
                .tapRow("task_update_recyclerview", 0).allow().camera()
                .tapRow("task_update_recyclerview", 1).camera()
                .type("et_comment", "Guest called back").click("tv_save").waitFor("Guest called back");
        assertEquals(TaskDetailsActivity.class, device.current().getClass());
        // Both photos are attached to task 4's first comment.
        assertEquals(2, task(4).getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("files").size());
        // The second thumbnail opens a full-screen viewer that receives the image address as its
        // "url" extra.
        device.tapRow("comment_image_recyclerview", 1);
        assertEquals(OpenImageActivity.class, device.current().getClass());
        assertTrue(device.current().getIntent().getStringExtra("url").endsWith(".jpg"));

        // Answering "Yes" in the completion dialog leads to the camera, and that shot becomes the
        // task's completedImage.
        device.back().click("tv_mark").type("et_comment", "Apology sent").click("tv_save").answer("Yes").camera()
                .waitFor("Task completed successfully.");
        assertEquals(ThanksActivity.class, device.current().getClass());
        // The thanks screen is left after these waits, and the test then waits for the completed
        // list to show its rows.
        device.waitSeconds(3).waitSeconds(0.5).waitFor("tv_name: Follow up");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals(asList(BULBS, FREEZER), device.shown("tv_issue_name"));
        // tv_name is the Completed list, which now shows SURVEY next to a task that was already
        // completed.
        assertEquals(asList(SURVEY, "Deep clean the grease trap"), device.shown("tv_name"));
        assertTrue(task(4).get("completedImage").getAsString().endsWith(".jpg"));
    }

    @Test
    public void turningTheDeviceBeforeTheFirstLoadOrWhileARefreshOrAnUpdateIsOnItsWayKeepsTheScreens() throws Exception {
        // With no task list ever loaded, rotating must leave the app usable, so the tab can be
        // opened again online.
        logIn("manager", "manager123").network(false).click("btn_task_mgt").rotate().waitSeconds(0.5); // no task stored yet
        device.network(true).click("btn_task_mgt").waitSeconds(0.5).waitFor(SURVEY);
        synchronized (backEnd) { // the stand-in answers no call meanwhile
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(device.find("swipe_refresh_layout"), "mListener")).onRefresh();
            device.rotate();
        }
        // After that rotation MainActivity is in front, so the tab is opened again before the
        // update is tried.
        assertEquals(MainActivity.class, device.current().getClass());
        device.click("btn_task_mgt").waitSeconds(0.5).waitFor(SURVEY).tapRow("rv_pending", 1).click("tv_task_update").type("et_comment", "Bulbs fitted");
        // Save is performed and the screen rotated before the back end can answer, and
        // RemarksActivity must still be in front.
        synchronized (backEnd) {
            device.find("tv_save").performClick();
            device.rotate();
        }
        assertEquals(RemarksActivity.class, device.current().getClass());
    }

    @Test
    public void updateNeedsCommentAndUpToFivePhotosWhileCompletionNeedsNeither() throws Exception {
        openTasks();
        // Saving with no comment only shows the comment message; nothing is sent.
        device.tapRow("rv_pending", 1).click("tv_task_update").click("tv_save").waitSeconds(1);
        assertEquals(asList("Please enter a comment."), device.shown("snackbar_text"));
        device.tapRow("task_update_recyclerview", 0).allow().camera();
        // Rows 1 to 4 take four more shots after the first, so the grid then holds five items.
        for (int i = 1; i < 5; i++) {
            device.tapRow("task_update_recyclerview", i).camera();
        }
        assertEquals(5, ((android.support.v7.widget.RecyclerView) device.find("task_update_recyclerview")).getAdapter().getItemCount());
        device.type("et_comment", "Bulbs fitted").click("tv_save").waitFor("Bulbs fitted");
        // An update leaves the task Pending and is stored as task 2's second comment with all five
        // files.
        assertEquals("Pending", task(2).get("status").getAsString());
        assertEquals(5, task(2).getAsJsonArray("comments").get(1).getAsJsonObject().getAsJsonArray("files").size());

        // Completion succeeds with no comment and "No" to the photo question: the status becomes
        // Completed, completedImage stays empty and the third comment is empty.
        device.click("tv_mark").click("tv_save").answer("No").waitFor("Task completed successfully.");
        JsonObject task = task(2);
        assertEquals("Completed", task.get("status").getAsString());
        assertEquals("", task.get("completedImage").getAsString());
        assertFalse(task.getAsJsonArray("comments").get(2).getAsJsonObject().get("comment").getAsString().length() > 0);
    }
}
