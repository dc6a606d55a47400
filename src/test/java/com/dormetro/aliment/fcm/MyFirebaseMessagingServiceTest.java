/*
 * Sends push messages through the test device and checks what the messaging service does with
 * them: it posts a notification, raises the unread badge count kept in preferences, and opens a
 * screen on tap that depends on notification_type. Each push carries its task as a JSON string in
 * the details extra. Most tests log in first, because a push that arrives before login posts
 * nothing. The last test also checks that a token received before login reaches the back end's
 * user record once the user logs in.
 */
package com.dormetro.aliment.fcm;

import android.app.Notification;
import android.view.View;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.ui.MainActivity;
import com.dormetro.aliment.ui.TaskDetailsActivity;
import com.dormetro.aliment.ui.ViewTaskActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages delivered by the push service, and the device token the login sends. */
public class MyFirebaseMessagingServiceTest extends AppTestBase {

    /**
     * These task payloads go in the details extra: FREEZER is pending and has one comment, and
     * GREASE_TRAP is completed.
     */
    private static final String FREEZER = "{\"id\":1,\"issue_name\":\"Freezer door seal is damaged\",\"status\":\"Pending\","
            + "\"comments\":[{\"commentId\":5,\"comment\":\"New seal fitted\",\"CommentedBy\":\"Omar Khalid\"}]}";
    private static final String GREASE_TRAP = "{\"id\":3,\"issue_name\":\"Deep clean the grease trap\",\"status\":\"Completed\","
            + "\"comments\":[{\"comment\":\"Cleaned\",\"completedBy\":\"Omar Khalid\"}]}";

    /**
     * Reads the issue title on whichever task screen is current; both task screens use the
     * tv_issue_name id.
     */
    private String issueName() {
        return ((TextView) device.find("tv_issue_name")).getText().toString();
    }

    @Test
    public void pushPostsNotificationRaisesBadgeAndItsTapOpensTask() throws Exception {
        logIn("manager", "manager123");
        // The badge stays hidden while no notification has arrived.
        assertEquals(View.GONE, device.find("tv_count").getVisibility());

        device.push("notification_type", "task_update", "title", "Task updated", "message", "Omar Khalid commented",
                "details", FREEZER);

        assertEquals(1, device.notifications().size());
        assertEquals("Task updated", device.notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // One push raises the stored count from zero to one, and the badge becomes visible to
        // match it.
        assertEquals(1, new PreferenceData().getmNotificationsCount(RuntimeEnvironment.getApplication()));
        assertEquals(View.VISIBLE, device.find("tv_count").getVisibility());

        // Tapping the task_update notification opens TaskDetailsActivity for the task in details,
        // including its comment.
        device.tapNotification();
        assertEquals(TaskDetailsActivity.class, device.current().getClass());
        assertEquals("Freezer door seal is damaged", issueName());
        assertTrue(device.screen().contains("New seal fitted"));
    }

    @Test
    public void completedTaskPushOpensViewTaskAndCreatedTaskPushOpensTaskDetails() throws Exception {
        logIn("manager", "manager123");
        // A task_completed push opens ViewTaskActivity, while create_task, like task_update, opens
        // TaskDetailsActivity.
        device.push("notification_type", "task_completed", "title", "Task completed", "message", "Done", "details", GREASE_TRAP);
        device.tapNotification();
        assertEquals(ViewTaskActivity.class, device.current().getClass());
        assertEquals("Deep clean the grease trap", issueName());

        device.push("notification_type", "create_task", "title", "New task", "message", "New", "details", FREEZER);
        device.tapNotification();
        assertEquals(TaskDetailsActivity.class, device.current().getClass());
        assertEquals("Freezer door seal is damaged", issueName());
    }

    @Test
    public void eachTaskNotificationOpensItsOwnTask() throws Exception {
        logIn("manager", "manager123");
        // Thirty pushes, each with its own id, check that the notifications do not share one
        // pending intent whose extras the last push would overwrite.
        for (int id = 1; id <= 30; id++) {
            device.push("notification_type", "create_task", "title", "New task " + id, "message", "New", "details", "{\"id\":" + id + "}");
        }
        List<Notification> shown = device.notifications();
        assertEquals(30, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            // Notification i must carry task id i + 1, so the first one shown holds id 1 and the
            // thirtieth holds id 30.
            assertEquals(i + 1, shadowOf(shown.get(i).contentIntent).getSavedIntent().getIntExtra("id", 0));
        }
    }

    @Test
    public void newTokenIsSentByLoginAndPushBeforeLoginIsDropped() throws Exception {
        // The token arrives before anyone logs in, so only the later login can send it to the back
        // end.
        device.launch().newPushToken("device-token-42");
        device.push("notification_type", "task_update", "title", "Task updated", "message", "x", "details", FREEZER);
        // No user is logged in yet, so this push is dropped and no notification is shown.
        assertEquals(0, device.notifications().size());

        logIn("manager", "manager123");
        assertEquals(MainActivity.class, device.current().getClass());
        String sent = null;
        // The test logged in as the manager and looks for the token in the back-end user with
        // userId 1.
        for (JsonElement user : backEnd.data("users")) {
            if (user.getAsJsonObject().get("userId").getAsInt() == 1) {
                sent = user.getAsJsonObject().get("deviceToken").getAsString();
            }
        }
        assertEquals("device-token-42", sent);
    }
}
