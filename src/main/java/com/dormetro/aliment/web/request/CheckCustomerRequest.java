/*
 * Gson request body carrying a brand id, a mobile number with its country code, and the hashCode
 * and token pair. The SerializedName strings fix the JSON keys, so renaming a Java field leaves
 * the wire format unchanged. The @Expose marks only matter when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; in that case, a field added without @Expose is silently
 * left out of the request.
 */
package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCustomerRequest {
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * The JSON key is exactly "mCountryCode", leading lowercase m included, and the accessors keep
     * that spelling as getmCountryCode and setmCountryCode.
     */
    @SerializedName("mCountryCode")
    @Expose
    private String mCountryCode;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Stores all five values as given with no checks, so a null argument stays null. Because every
     * parameter is a String, passing them in the wrong order still compiles.
     */
    public CheckCustomerRequest(String brandId, String mobileNumber, String mCountryCode, String hashCode, String token) {
        this.brandId = brandId;
        this.mobileNumber = mobileNumber;
        this.mCountryCode = mCountryCode;
        this.hashCode = hashCode;
        this.token = token;
    }

    /**
     * Lets callers start from an empty request and fill it through the setters.
     */
    public CheckCustomerRequest() {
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
     * @return The mobileNumber
     */

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * @param mobileNumber The mobileNumber
     */
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @return The mCountryCode
     */
    public String getmCountryCode() {
        return mCountryCode;
    }

    /**
     * @param mCountryCode The mCountryCode
     */
    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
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
