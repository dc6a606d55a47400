package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.NotificationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of notification/list: one page of notifications and the count of all of them.
 */
public class NotificationsResponse {
    /**
     * Boxed, as the callers need: compared with the int codes of AppConstants by unboxing (==), by
     * intValue() or by equals. A missing key leaves it null.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Fresh token, sent with API_TOKEN_EXPIRE.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("total_records")
    @Expose
    private int total_records;
    @SerializedName("notificationlist")
    @Expose
    private List<NotificationModel> notificationlist;

    /**
     * @return The success
     */
    public Integer getSuccess() {
        return success;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return The total_records
     */
    public int getTotal_records() {
        return total_records;
    }

    /**
     * @return The notificationlist
     */
    public List<NotificationModel> getNotificationlist() {
        return notificationlist;
    }

}
