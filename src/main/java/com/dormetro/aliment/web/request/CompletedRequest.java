package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of task/completed. Built through the setters only. timestamp is the one stored from the last
 * answer that carried tasks ("" before any), sent as is, not Base64.
 */
public class CompletedRequest {
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("deptId")
    @Expose
    private String deptId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * @param brandId The brandId
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * @param deptId The deptId
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param hashCode The hashCode
     */
    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        this.token = token;
    }

}
