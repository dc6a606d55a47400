package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The logged-in user as the login answer gives it. PreferenceData keeps it as Gson JSON, so the
 * same names are used in the preference file as on the wire.
 */
public class UserData {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("brandId")
    @Expose
    private Integer brandId;
    @SerializedName("countryId")
    @Expose
    private Integer countryId;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("branchId")
    @Expose
    private Integer branchId;
    @SerializedName("deptId")
    @Expose
    private Integer deptId;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * The three section flags. "1" enables a section; any other value disables it.
     */
    @SerializedName("surveyApp")
    @Expose
    private String surveyApp;
    @SerializedName("checklistApp")
    @Expose
    private String checklistApp;
    @SerializedName("taskApp")
    @Expose
    private String taskApp;
    @SerializedName("branchInfo")
    @Expose
    private List<BranchInfo> branchInfo;

    public Integer getUserId() {
        return userId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public String getToken() {
        return token;
    }

    public String getSurveyApp() {
        return surveyApp;
    }

    public String getChecklistApp() {
        return checklistApp;
    }

    public String getTaskApp() {
        return taskApp;
    }

    public List<BranchInfo> getBranchInfo() {
        return branchInfo;
    }

    /**
     * One row of the main screen's info panel: a label and its value.
     */
    public static class BranchInfo {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("value")
        @Expose
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
