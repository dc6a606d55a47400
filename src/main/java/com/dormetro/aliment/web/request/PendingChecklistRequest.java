package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of checklist/list, built through the setters only.
 */
public class PendingChecklistRequest {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param brandId The brandId
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * @param countryId The countryId
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * @param branchId The branchId
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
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
