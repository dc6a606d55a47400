package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of checklist/info, which answers with the lists used to create tasks.
 */
public class CreateTaskListRequest {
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
     * Argument order is brandId, countryId, cityId, branchId, hashCode, token.
     */
    public CreateTaskListRequest(String brandId, String countryId, String cityId, String branchId,
            String hashCode, String token) {
        this.brandId = brandId;
        this.countryId = countryId;
        this.cityId = cityId;
        this.branchId = branchId;
        this.hashCode = hashCode;
        this.token = token;
    }

}
