package com.dormetro.aliment.web.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of checklist/info: the lists AppState keeps for creating tasks and filtering checklists.
 */
public class CreateTaskListResponse {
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
    @SerializedName("citylist")
    @Expose
    private List<City> citylist;
    @SerializedName("categorylist")
    @Expose
    private List<Category> categorylist;
    @SerializedName("departmentlist")
    @Expose
    private List<Department> departmentlist;
    @SerializedName("branchlist")
    @Expose
    private List<Branch> branchlist;
    @SerializedName("checkLists")
    @Expose
    private List<CheckList> checkLists;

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
     * @return The citylist
     */
    public List<City> getCitylist() {
        return citylist;
    }

    /**
     * @return The categorylist
     */
    public List<Category> getCategorylist() {
        return categorylist;
    }

    /**
     * @return The departmentlist
     */
    public List<Department> getDepartmentlist() {
        return departmentlist;
    }

    /**
     * @return The branchlist
     */
    public List<Branch> getBranchlist() {
        return branchlist;
    }

    /**
     * @return The checkLists
     */
    public List<CheckList> getCheckLists() {
        return checkLists;
    }

}
