package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-arg constructor exists, so every field stays null until its setter runs. By
 * default Gson leaves null fields out of the JSON it writes.
 */
public class CustomerFieldsRequest {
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
