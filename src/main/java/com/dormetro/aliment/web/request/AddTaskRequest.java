package com.dormetro.aliment.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holder for the task/create_task fields. It never travels as a JSON body:
 * WebServiceManager.addTask reads each getter into a query parameter of the same name. token is the
 * only field set without Base64.
 */
public class AddTaskRequest {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("deptId")
    @Expose
    private String deptId;
    @SerializedName("task")
    @Expose
    private String task;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duedate")
    @Expose
    private String duedate;
    @SerializedName("assigndeptId")
    @Expose
    private String assigndeptId;
    @SerializedName("cityId")
    @Expose
    private String cityId;
    @SerializedName("branchId")
    @Expose
    private String branchId;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("priority")
    @Expose
    private String priority;
    @SerializedName("hashCode")
    @Expose
    private String hashCode;
    @SerializedName("token")
    @Expose
    private String token;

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
     * @return The deptId
     */
    public String getDeptId() {
        return deptId;
    }

    /**
     * @param deptId The deptId
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * @return The task
     */
    public String getTask() {
        return task;
    }

    /**
     * @param task The task
     */
    public void setTask(String task) {
        this.task = task;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The duedate
     */
    public String getDuedate() {
        return duedate;
    }

    /**
     * @param duedate The duedate
     */
    public void setDuedate(String duedate) {
        this.duedate = duedate;
    }

    /**
     * @return The assigndeptId
     */
    public String getAssigndeptId() {
        return assigndeptId;
    }

    /**
     * @param assigndeptId The assigndeptId
     */
    public void setAssigndeptId(String assigndeptId) {
        this.assigndeptId = assigndeptId;
    }

    /**
     * @return The cityId
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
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
     * @return The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return The priority
     */
    public String getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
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
