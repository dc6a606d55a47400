package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filter request body with no declared constructor. All eight fields start null and are set one by
 * one, and Gson omits any still null when it writes them.
 */
public class SubmittedChecklistRequest {
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * start, fTo and fFrom are Strings, so their format is whatever the caller passes. Nothing
     * here parses or checks it.
     */
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The wire keys keep the lowercase "f" prefix, and so do the accessors, as getfBranch,
     * setfBranch and the like.
     */
    @SerializedName("fBranch")
    @Expose
    private String fBranch;
    @SerializedName("fCheckListType")
    @Expose
    private String fCheckListType;
    @SerializedName("fTo")
    @Expose
    private String fTo;
    @SerializedName("fFrom")
    @Expose
    private String fFrom;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The start
     */
    public String getStart() {
        return start;
    }

    /**
     * @param start The start
     */
    public void setStart(String start) {
        this.start = start;
    }

    /**
     * @return The hashCode
     */
    public String getHashCode() {
        return hashCode;
    }

    /**
     * @param hashCode The hashCode
     */
    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    /**
     * @return The token
     */
    public String getToken() {
        return token;
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return The fBranch
     */
    public String getfBranch() {
        return fBranch;
    }

    /**
     * @param fBranch The fBranch
     */
    public void setfBranch(String fBranch) {
        this.fBranch = fBranch;
    }

    /**
     * @return The fCheckListType
     */
    public String getfCheckListType() {
        return fCheckListType;
    }

    /**
     * @param fCheckListType The fCheckListType
     */
    public void setfCheckListType(String fCheckListType) {
        this.fCheckListType = fCheckListType;
    }

    /**
     * @return The fTo
     */
    public String getfTo() {
        return fTo;
    }

    /**
     * @param fTo The fTo
     */
    public void setfTo(String fTo) {
        this.fTo = fTo;
    }

    /**
     * @return The fFrom
     */
    public String getfFrom() {
        return fFrom;
    }

    /**
     * @param fFrom The fFrom
     */
    public void setfFrom(String fFrom) {
        this.fFrom = fFrom;
    }

}
