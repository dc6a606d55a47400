/*
 * Gson request body that asks for survey feedback data for one brand in one language, sent along
 * with the hashCode and token pair. The four-argument constructor sets every field, and the
 * setters allow later changes.
 */
package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyFeedbackReq {
    @SerializedName("brandId")
    @Expose
    private String brandId;
    /**
     * langId is a String here, but SurveyFeedbackResponse stores langId as an Integer, so code
     * moving between the two must parse or format it.
     */
    @SerializedName("langId")
    @Expose
    private String langId;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

    /**
     * All four parameters are Strings, so the order brandId, langId, hashCode, token is not
     * enforced by the compiler.
     */
    public SurveyFeedbackReq(String brandId, String langId, String hashCode, String token) {
        this.brandId = brandId;
        this.langId = langId;
        this.hashCode = hashCode;
        this.token = token;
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
     * @return The langId
     */
    public String getLangId() {
        return langId;
    }

    /**
     * @param langId The langId
     */
    public void setLangId(String langId) {
        this.langId = langId;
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
