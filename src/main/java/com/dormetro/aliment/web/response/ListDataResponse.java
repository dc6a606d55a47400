package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.GenderModel;
import com.dormetro.aliment.model.LanguageModel;
import com.dormetro.aliment.model.NationalityModel;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.model.SupervisorModel;
import com.dormetro.aliment.model.TablesModel;
import com.dormetro.aliment.model.WaiterModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of branch/details: the lists MainService stores in Realm. Each list may be absent.
 */
public class ListDataResponse {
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
    @SerializedName("organisationModel")
    @Expose
    private List<OrganisationModel> organisationModel;
    @SerializedName("languages")
    @Expose
    private List<LanguageModel> languages;
    @SerializedName("tablesList")
    @Expose
    private List<TablesModel> tablesList;
    @SerializedName("waiterList")
    @Expose
    private List<WaiterModel> waiterList;
    @SerializedName("gender")
    @Expose
    private List<GenderModel> gender;
    @SerializedName("nationalityList")
    @Expose
    private List<NationalityModel> nationalityList;
    @SerializedName("supervisor_list")
    @Expose
    private List<SupervisorModel> supervisor_list;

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
     * @return The organisationModel
     */
    public List<OrganisationModel> getOrganisationModel() {
        return organisationModel;
    }

    /**
     * @return The languages
     */
    public List<LanguageModel> getLanguages() {
        return languages;
    }

    /**
     * @return The tablesList
     */
    public List<TablesModel> getTablesList() {
        return tablesList;
    }

    /**
     * @return The waiterList
     */
    public List<WaiterModel> getWaiterList() {
        return waiterList;
    }

    /**
     * @return The gender
     */
    public List<GenderModel> getGender() {
        return gender;
    }

    /**
     * @return The nationalityList
     */
    public List<NationalityModel> getNationalityList() {
        return nationalityList;
    }

    /**
     * @return The supervisor_list
     */
    public List<SupervisorModel> getSupervisor_list() {
        return supervisor_list;
    }

}
