package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of notification/list. It carries what a push message carries: the type, the title
 * and message, and the task in details.
 */
public class NotificationModel {

    /**
     * "task_completed", "task_update", "user_survey" or "create_task".
     */
    @SerializedName("notification_type")
    @Expose
    private String notificationType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("details")
    @Expose
    private CompleteTaskModelData completeTaskModelData;

    public String getNotificationType() {
        return notificationType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public CompleteTaskModelData getCompleteTaskModelData() {
        return completeTaskModelData;
    }
}
