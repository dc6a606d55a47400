/*
 * Tests one checklist section's question screen: an answer on each row, a task raised from a "no"
 * answer, a comment with a photo, and submission, after which the screen returns to the sections
 * list. Results are checked in three places: the preferences (submitted section ids, the answers
 * JSON and a map from question id to photo path), the stored Sections model, and the photo file on
 * disk. The second test reopens a submitted section twice. Resubmitting without a new shot keeps
 * the stored path, while a new camera shot replaces it in both the model and the map.
 */
package com.dormetro.aliment.ui;

import com.dormetro.aliment.model.checklist.Question;
import com.dormetro.aliment.model.checklist.Sections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PendingTaskActivityTest extends ChecklistTestBase {

    @Test
    public void submittedSectionKeepsItsAnswersCommentPhotoAndTask() throws Exception {
        openSections().tapRow("rv_list", 0);
        assertEquals(Arrays.asList("Raw and cooked food are stored apart", "Fridges are below 5°C"), column("rv_list", "tv_name"));

        // Answering "no" on the first question is what lets its create-task link open the task
        // form, which arrives prefilled with the user's city and branch.
        device.clickInRow("rv_list", 0, "rb_no").clickInRow("rv_list", 0, "tv_create_task");
        assertEquals("Dubai", text("et_city"));
        assertEquals("Dubai Marina", text("et_branch"));
        device.type("et_concern", "Label the raw meat shelf").click("tv_pick_category").tapRow("rv_list", 1)
                .click("rb_high").click("tv_save");
        // After the first save the link reads "Edit Task", and reopening shows the saved concern,
        // so the edit below replaces the description and the priority.
        assertEquals("Edit Task", column("rv_list", "tv_create_task").get(0));
        device.clickInRow("rv_list", 0, "tv_create_task");
        assertEquals("Label the raw meat shelf", text("et_concern"));
        device.type("et_concern", "Label the raw meat shelf today").click("rb_low").click("tv_save");

        commentWithPhoto(1, "Fridge 2 at 7C");
        device.click("tv_submit");
        // The label changes at once, but the return to the sections list comes after a delay,
        // hence the wait of 1.5 seconds.
        assertEquals("Submitted", text("tv_submit"));
        device.waitSeconds(1.5);
        assertEquals(SectionsActivity.class, device.current().getClass());

        assertEquals(Collections.singletonList("11"), prefs.getSubmittedSectionsList(context));
        JSONArray answers = new JSONArray(prefs.getQuesAnswer(context));
        JSONObject task = answers.getJSONObject(0).getJSONObject("task");
        // The first answer is read as text, so this holds whether the JSON carries the number 0 or
        // the string "0".
        assertEquals("0", answers.getJSONObject(0).getString("answers"));
        // Joining the fields lets one assertion check the edited description, the edited priority
        // and the four ids; the values from the first save must be gone.
        assertEquals("Label the raw meat shelf today Low 1 1 2 2", task.getString("description") + " " + task.get("priority") + " "
                + task.get("cityId") + " " + task.get("branchId") + " " + task.get("departmentId") + " " + task.get("categoryId"));
        assertEquals(2, answers.getJSONObject(1).getInt("answers"));
        assertEquals("Fridge 2 at 7C", answers.getJSONObject(1).getJSONObject("comment_data").getString("comment"));
        Map<Integer, String> photos = prefs.getImageHashMap(context);
        // Only the commented question got a photo, so the map has the single key 1002, and its
        // file must exist with content.
        assertEquals(Collections.singleton(1002), photos.keySet());
        assertTrue(new File(photos.get(1002)).length() > 0);

        Question stored = stored(Sections.class).get(0).getList_questions().get(1);
        assertEquals(2, stored.getAnswerValue());
        assertEquals(photos.get(1002), stored.getPhoto());
    }

    @Test
    public void reopenedSectionKeepsItsPhotoAndSavesANewOne() throws Exception {
        openSections().tapRow("rv_list", 0).clickInRow("rv_list", 0, "rb_yes");
        commentWithPhoto(1, "Fridge 2 at 7C").click("tv_submit").waitSeconds(1.5);
        // The path is kept so that the following resubmissions can be compared with it.
        String first = stored(Sections.class).get(0).getList_questions().get(1).getPhoto();

        // The second question is opened for editing and submitted again without touching its
        // photo, so the stored path must not change.
        device.tapRow("rv_list", 0).clickInRow("rv_list", 1, "tv_edit").click("tv_submit").click("tv_submit").waitSeconds(1.5);
        assertEquals(first, stored(Sections.class).get(0).getList_questions().get(1).getPhoto());

        // Tapping the image area takes a new camera shot, whose different path must replace the
        // old one in the stored question and under key 1002 in the preferences.
        device.tapRow("rv_list", 0).clickInRow("rv_list", 1, "tv_edit").click("rl_image").camera();
        device.click("tv_submit").click("tv_submit").waitSeconds(1.5);
        String second = stored(Sections.class).get(0).getList_questions().get(1).getPhoto();
        assertNotEquals(first, second);
        assertEquals(second, prefs.getImageHashMap(context).get(1002));
    }
}
