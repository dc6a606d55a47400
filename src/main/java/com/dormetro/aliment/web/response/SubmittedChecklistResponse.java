package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.checklist.SubmittedChecklistModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of checklist/submitted: one page of submitted checklists and the count of all of them.
 */
public class SubmittedChecklistResponse {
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
    @SerializedName("checklist")
    @Expose
    private List<SubmittedChecklistModel> checklist;
    @SerializedName("total")
    @Expose
    private int total;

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
     * @return The checklist
     */
    public List<SubmittedChecklistModel> getChecklist() {
        return checklist;
    }

    /**
     * @return The total
     */
    public int getTotal() {
        return total;
    }

}
