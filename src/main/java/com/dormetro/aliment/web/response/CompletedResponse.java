package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.task.CompletedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of task/completed: the tasks completed since the request's timestamp, and the timestamp to
 * send next time.
 */
public class CompletedResponse {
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
    @SerializedName("completedTask")
    @Expose
    private List<CompletedModel> completedTask;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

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
     * @return The completedTask
     */
    public List<CompletedModel> getCompletedTask() {
        return completedTask;
    }

    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

}
