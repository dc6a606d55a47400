/*
 * Gson request body naming a user, a branch and a brand, plus the hashCode and token pair. It
 * offers only the five-argument constructor, so callers supply every value up front and can change
 * any of them later through the setters. Each SerializedName maps one field to the JSON key of the
 * same spelling.
 */
package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListDataRequest {
    /**
     * Ids are held as Strings, so a value such as "12" goes out as a JSON string, not as the
     * number 12.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Stores the arguments unchecked in the order userId, branchId, brandId, hashCode, token.
     * Since all five are Strings, the compiler cannot catch two swapped arguments.
     */
    public ListDataRequest(String userId, String branchId, String brandId, String hashCode, String token) {
        this.userId = userId;
        this.branchId = branchId;
        this.brandId = brandId;
        this.hashCode = hashCode;
        this.token = token;
    }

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
     * @return The branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * @param branchId The branchId
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * @return The brandId
     */
    public String getBrandId() {
        return brandId;
    }

    /**
     * @param brandId The brandId
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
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

}
