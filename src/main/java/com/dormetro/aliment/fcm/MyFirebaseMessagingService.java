/*
 * Handles Firebase Cloud Messaging events: a refreshed device token is saved to preferences, and
 * each data message becomes a system notification when the stored user id is non-zero.
 * onMessageReceived parses the JSON string under "details" into either a CompleteTaskModelData or
 * a PendingModel and keeps it in an instance field. Only then does it call sendNotification, which
 * reads that field to fill the Intent opened by tapping the notification. Afterwards it increments
 * a stored notification count and posts a Pusher event on the default EventBus. On Android O and
 * later the notification channel is created or refreshed before each notify.
 */
package com.dormetro.aliment.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dormetro.aliment.R;
import com.dormetro.aliment.model.CompleteTaskModelData;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.task.ComCommentModel;
import com.dormetro.aliment.model.task.CommentModel;
import com.dormetro.aliment.model.task.PendingModel;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.ui.MainActivity;
import com.dormetro.aliment.ui.TaskDetailsActivity;
import com.dormetro.aliment.ui.ViewTaskActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set in onMessageReceived for create_task, task_update and user_survey messages and read by
     * sendNotification for the same types; it keeps its value across later messages handled by
     * this service instance.
     */
    private PendingModel pendingModel = null;
    /**
     * Set for task_completed messages and read by sendNotification when it builds the
     * ViewTaskActivity intent.
     */
    private CompleteTaskModelData taskModel = null;
    /**
     * Assigned in sendNotification before setupChannels runs, because setupChannels reads this
     * field to register the channel.
     */
    NotificationManager notificationManager;
    /**
     * The same id is given to the builder and to the channel, so on Android O and later the
     * notification is posted into the channel setupChannels creates.
     */
    private static final String ADMIN_CHANNEL_ID = "admin_channel";

    /**
     * Called when a new FCM token is generated; the token is stored in the preferences.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);


        Log.e(TAG, "Refreshed Token:" + token);

        // The new token overwrites any previously stored one in preferences.
        new PreferenceData().setmDeviceToken(getApplicationContext(), token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The whole data map is logged before any check, including for messages that are then
        // ignored.
        Log.e(TAG, "Notification Data: " + remoteMessage.getData().toString());

        try {
            // Messages with an empty data map, and any message received while the stored user id
            // is 0, are dropped: no notification, no count change, no event.
            if (remoteMessage.getData().size() > 0) {
                if (new PreferenceData().getmPrefUserId(getApplicationContext()) != 0) {

                    Map<String, String> params = new HashMap<>();
                    Map<String, String> notificationData = remoteMessage.getData();

                    // A missing key gives null; a null notification_type makes the
                    // equalsIgnoreCase call below throw, and the outer catch then drops the
                    // message.
                    String notification_type = notificationData.get("notification_type");
                    String title = notificationData.get("title");
                    String message = notificationData.get("message");
                    String details = notificationData.get("details");
                    JSONObject result = null;
                    // A parse failure is only printed and leaves result null, so the optJSONArray
                    // call right after throws and the outer catch ends handling of the message.
                    try {
                        result = new JSONObject(details);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // optJSONArray returns null when "comments" is absent or is not an array,
                    // which leaves both comment lists empty.
                    JSONArray commentsJson = result.optJSONArray("comments");


                    List<CommentModel> commentModel = new ArrayList<>();
                    List<ComCommentModel> comCommentModel = new ArrayList<>();
                    // The type test here ignores case, but the switch below does not: a type of
                    // "TASK_COMPLETED" fills comCommentModel yet matches no case, so neither model
                    // field is set and the tap opens MainActivity.
                    if (notification_type.equalsIgnoreCase("task_completed")) {
                        comCommentModel.clear();
                        if (commentsJson != null && commentsJson.length() > 0) {

                            for (int j = 0; j < commentsJson.length(); j++) {

                                JSONObject jo_inside = commentsJson.optJSONObject(j);

                                ComCommentModel comment = new ComCommentModel();

                                // optString returns an empty string for a missing key, so absent
                                // comment fields become "" rather than null.
                                comment.setComment(jo_inside.optString("comment"));

                                comment.setSubmissionDate(jo_inside.optString("submission_date"));

                                comment.setCompletedBy(jo_inside.optString("completedBy"));

                                comment.setUpdatedBy(jo_inside.optString("updatedBy"));
                                comment.setTaskPostedBy(jo_inside.optString("taskPostedBy"));

                                comCommentModel.add(comment);

                            }
                        }
                    } else {
                        commentModel.clear();
                        if (commentsJson != null && commentsJson.length() > 0) {

                            for (int j = 0; j < commentsJson.length(); j++) {

                                JSONObject jo_inside = commentsJson.optJSONObject(j);

                                CommentModel comment = new CommentModel();

                                comment.setComment(jo_inside.optString("comment"));

                                // A missing or non-numeric commentId gives "" or text that
                                // Integer.valueOf rejects with NumberFormatException; the outer
                                // catch then drops the whole message, so no notification is shown.
                                comment.setCommentId(Integer.valueOf(jo_inside.optString("commentId")));

                                comment.setSubmissionDate(jo_inside.optString("submission_date"));

                                // This key is read as "CommentedBy", capitalised unlike the other
                                // comment keys.
                                comment.setCommentedBy(jo_inside.optString("CommentedBy"));

                                commentModel.add(comment);

                            }
                        }
                    }
                    // Each optString here returns "" when the key is missing, so none of these
                    // locals is null.
                    String id = result.optString("id");
                    String task_description = result.optString("task_description");
                    String department_id = result.optString("department_id");
                    String date_created = result.optString("date_created");
                    String due_date = result.optString("due_date");
                    String priority = result.optString("priority");
                    String task_image = result.optString("task_image");

                    String issue_name = result.optString("issue_name");
                    String category_id = result.optString("category_id");
                    String branch_id = result.optString("branch_id");

                    // The task status comes from the "status" key of the details object.
                    String task_status = result.optString("status");
                    String assigned_to = result.optString("assigned_to");
                    String city_id = result.optString("city_id");
                    String completed_date = result.optString("completed_date");
                    String completed_task_image = result.optString("completed_task_image");
                    String taskPostedBy = result.optString("taskPostedBy");

                    // Matching is case-sensitive; a type not listed leaves both model fields as
                    // they were, and sendNotification then opens MainActivity.
                    switch (notification_type) {
                        case "task_completed":
                            if (id == null)
                                id = "0";
                            // Integer.valueOf needs a numeric id: "42" becomes 42, while an empty
                            // id throws and the outer catch drops the message.
                            taskModel = new CompleteTaskModelData(Integer.valueOf(id),
                                    date_created, task_status, completed_date, issue_name,
                                    assigned_to, task_description, task_image, completed_task_image,
                                    priority, city_id, branch_id, department_id, category_id, comCommentModel);
                            break;
                        case "create_task":
                        case "task_update":
                        case "user_survey":
                            pendingModel = new PendingModel();
                            pendingModel.setId(Integer.valueOf(id));
                            pendingModel.setStatus(task_status);
                            pendingModel.setPriority(priority);
                            // The department_id and category_id strings are stored in the name
                            // fields as received.
                            pendingModel.setDepartmentName(department_id);
                            pendingModel.setCategoryName(category_id);
                            pendingModel.setDate_created(date_created);

                            pendingModel.setDue_date(due_date);
                            PendingModel.Task indTask = new PendingModel.Task();
                            indTask.setIssueName(issue_name);
                            indTask.setAssignedTo(assigned_to);
                            indTask.setTaskDescription(task_description);
                            indTask.setTaskImage(task_image);
                            indTask.setPriority(priority);
                            indTask.setCategoryId(category_id);
                            indTask.setTaskPostedBy(taskPostedBy);

                            indTask.setComments(commentModel);
                            pendingModel.setTask(indTask);
                            break;
                    }

                    // This call must follow the switch, since sendNotification reads the model
                    // field just set; title and message are read again from the raw data map.
                    sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), notification_type);


                    // The count is read, incremented and written back after every notification
                    // attempt, because sendNotification catches its own errors.
                    int count = new PreferenceData().getmNotificationsCount(getApplicationContext());
                    new PreferenceData().setmNotificationsCount(this, count + 1);
                    // Posted on the default EventBus so any registered subscriber can react to the
                    // new notification.
                    EventBus.getDefault().post(new Pusher("notifications_received"));

                }
            }

        } catch (Exception e) {
            // Any exception ends handling silently; if it occurs before this point, no
            // notification is shown and the count is not incremented.
            Log.e(TAG, "onMessageReceived: " + e.toString());
        }


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageTitle, String messageBody, String type) {

        try {
            Intent intent;
            // Selects which activity the tap opens; the task types carry the parsed model, and
            // each other type gets a bare MainActivity intent.
            switch (type) {
                case "create_task":
                case "task_update":
                case "user_survey":
                    intent = new Intent(this, TaskDetailsActivity.class);
                    intent.putExtra("task", pendingModel);
                    intent.putExtra("id", pendingModel.getId());
                    // Position -1 is passed along with the notification flag set just below.
                    intent.putExtra("position", -1);
                    intent.putExtra("isFromNotification", true);
                    break;
                case "task_completed":
                    intent = new Intent(this, ViewTaskActivity.class);
                    intent.putExtra("task", taskModel);
                    intent.putExtra("isFromNotification", true);
                    break;
                default:
                    intent = new Intent(this, MainActivity.class);
                    break;
            }

            PendingIntent pendingIntent = null;

            // A request code of its own: one still in use would hand back that earlier
            // PendingIntent, with the earlier message's extras.
            final int requestCode = (int) System.currentTimeMillis();

            // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap cannot
            // reopen the same intent.
            pendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The visible title is always "ALIMENT"; the message title becomes the content text
            // and the body appears in the expanded BigTextStyle. PRIORITY_HIGH governs delivery
            // before Android O; from O on, the channel's importance does.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("ALIMENT").setContentText(messageTitle)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setAutoCancel(true)
                    .setColor(getApplicationContext().getResources().getColor(R.color.colorAccent))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(notificationSound)
                    .setContentIntent(pendingIntent)
                    .setChannelId(ADMIN_CHANNEL_ID);


            // The manager must be fetched before setupChannels runs, because that method reads
            // this field.
            notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26; creating a channel with an existing id
            // again does not override the settings the user has changed for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();

            }
            if (notificationManager != null) {
                // The request code's value, so this replaces no notification still showing.
                notificationManager.notify(requestCode, notificationBuilder.build());
            }
        } catch (Exception e) {
            // Errors are caught here so that onMessageReceived still updates the count and posts
            // its event when building or posting the notification fails.
            Log.e(TAG, "sendNotification: " + e);
        }
    }

    /**
     * The only call site sits behind the SDK check in sendNotification, which satisfies this API
     * requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {


        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        // IMPORTANCE_HIGH lets notifications in this channel make a sound and appear as heads-up
        // alerts.
        NotificationChannel adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        // Without a manager the channel is never registered, and notify is skipped as well in
        // sendNotification.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }
}
