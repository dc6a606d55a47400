/*
 * Tests the proceed step of the sections screen. Once every section is submitted, proceed uploads
 * the checklist, notifies the user and clears the checklist preferences. A missing section stops
 * proceed with a toast. Offline, the upload is stored as a PendingChecklistUpload, and a scheduled
 * job sends it when the network returns and retries it while the back end refuses connections. An
 * upload that cannot reach the back end ends in a failure notification. backEndReachable switches
 * the address the app calls, and assertChecklistStateReset checks the cleared preferences.
 */
package com.dormetro.aliment.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.PendingChecklistUpload;
import com.dormetro.aliment.web.Connector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsActivityTest extends ChecklistTestBase {

    @Test
    public void proceedUploadsTheAnsweredChecklistWithItsPhotoAndNotifies() throws Exception {
        openSections().tapRow("rv_list", 0);
        // The first section gets a commented photo on question 0 and "yes" on question 1, and
        // submitSection(1) then completes the second section.
        commentWithPhoto(0, "Raw chicken on the top shelf").clickInRow("rv_list", 1, "rb_yes").click("tv_submit").waitSeconds(1.5);
        submitSection(1).click("tv_proceed");
        assertTrue(device.screen().contains(context.getString(R.string.checklist_uploading_message)));
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(context.getString(R.string.checklist_uploaded_success), shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The back end starts with six submitted checklists, so index 6 is the one just uploaded.
        JsonObject saved = backEnd.data("submitted").get(6).getAsJsonObject();
        // userId is compared through the element's toString while the other two are read as
        // strings; checklistId 1 is the checklist that was opened.
        assertEquals("2 1 1", saved.get("userId") + " " + saved.get("checklistId").getAsString() + " " + saved.get("submitedBy").getAsString());
        JsonArray answers = saved.getAsJsonArray("answers");
        // Two sections of two questions give four answers, and the commented one, question 1001,
        // sits at index 2.
        assertEquals(4, answers.size());
        JsonObject commented = answers.get(2).getAsJsonObject();
        assertEquals(1001, commented.get("questionId").getAsInt());
        assertEquals("Raw chicken on the top shelf", commented.get("comment").getAsString());
        assertTrue(commented.get("image").getAsString().endsWith(".jpg"));
        assertChecklistStateReset();

        // OK closes the upload message, and the new upload is the first Submitted row; its third
        // answer shows the comment, and its thumbnail opens a viewer with a close label.
        device.answer("OK").waitSeconds(1).tap("Submitted").tapRow("rv_submitted", 0);
        assertEquals(SubmittedTaskActivity.class, device.current().getClass());
        assertEquals("Raw chicken on the top shelf", column("rv_list", "tv_status").get(2));
        device.clickInRow("rv_list", 2, "iv_thumbnail");
        assertTrue(device.screen().contains("lbl_close"));
    }

    @Test
    public void proceedBeforeEverySectionIsSubmittedAsksForAllSections() throws Exception {
        openSections();
        submitSection(0).click("tv_proceed");
        assertEquals("Please attept all sections", device.latestToast());
        assertEquals(SectionsActivity.class, device.current().getClass());
        // With one section still open nothing is uploaded: the back end keeps six submissions and
        // the checklist id stays 1.
        assertEquals(6, backEnd.data("submitted").size());
        assertEquals(1, (int) prefs.getchecklistId(context));
    }

    @Test
    public void offlineUploadIsQueuedAndSentByTheScheduledJobOnceTheNetworkIsBack() throws Exception {
        openSections();
        submitSection(0);
        submitSection(1).network(false).click("tv_proceed");
        assertTrue(device.screen().contains(context.getString(R.string.checklist_uploading_later_message)));
        assertEquals(1, stored(PendingChecklistUpload.class).size());
        assertEquals("1", stored(PendingChecklistUpload.class).get(0).getChecklistId());
        assertChecklistStateReset();

        // Three seconds offline pass without the queued upload being sent.
        device.waitSeconds(3);
        assertEquals(1, stored(PendingChecklistUpload.class).size());
        assertEquals(6, backEnd.data("submitted").size());

        // Restoring the network is enough for the job to send the queued upload before the next
        // assertion: the queue empties and the seventh submission holds four answers.
        device.network(true);
        assertEquals(0, stored(PendingChecklistUpload.class).size());
        assertEquals(7, backEnd.data("submitted").size());
        assertEquals(4, backEnd.data("submitted").get(6).getAsJsonObject().getAsJsonArray("answers").size());

        device.answer("OK").waitSeconds(1).tap("Submitted");
        assertEquals("Kitchen Hygiene Audit", column("rv_submitted", "tv_name").get(0));
    }

    @Test
    public void queuedUploadStaysQueuedWhileTheBackEndCannotBeReachedAndGoesOnTheJobsRetry() throws Exception {
        openSections();
        submitSection(0);
        submitSection(1).network(false).click("tv_proceed");
        backEndReachable(false);
        // The network is back but connections are refused, so the job's attempt fails and the
        // entry stays queued.
        device.network(true).waitSeconds(3);
        assertEquals(1, stored(PendingChecklistUpload.class).size());
        assertEquals(6, backEnd.data("submitted").size());

        backEndReachable(true);
        // Once the back end is reachable, the job's retry within these 31 seconds sends the
        // upload.
        device.waitSeconds(31);
        assertEquals(0, stored(PendingChecklistUpload.class).size());
        assertEquals(7, backEnd.data("submitted").size());
    }

    @Test
    public void uploadThatCannotReachTheBackEndNotifiesItsFailure() throws Exception {
        openSections();
        submitSection(0);
        submitSection(1);
        backEndReachable(false);
        device.click("tv_proceed");
        Notification shown = device.notifications().get(0);
        // The failure text is set as both the plain text and the big text of the notification.
        assertEquals(context.getString(R.string.checklist_upload_failed), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getString(R.string.checklist_upload_failed), shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    /** The back end answers, or nothing listens where the app sends its calls (the connection is refused). */
    private void backEndReachable(boolean reachable) {
        // The app reads its base URL from this property, and clearConnection drops the Connector's
        // cached connection so the next call uses the new address.
        System.setProperty("aliment.baseUrl", "http://127.0.0.1:" + (reachable ? backEnd.port() : 1) + "/api/");
        Connector.getInstance().clearConnection();
    }

    private void assertChecklistStateReset() {
        // After a reset each getter returns its empty value: 0 for the id, empty strings for the
        // supervisor and answers, and null for the section list and the photo map.
        assertEquals(0, (int) prefs.getchecklistId(context));
        assertEquals("", prefs.getSupervisorId(context));
        assertEquals("", prefs.getQuesAnswer(context));
        assertNull(prefs.getSubmittedSectionsList(context));
        assertNull(prefs.getImageHashMap(context));
    }
}
