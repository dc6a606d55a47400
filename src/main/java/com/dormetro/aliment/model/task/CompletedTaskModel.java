/*
 * Stores a completed task in Realm. It holds the description, department, category, branch and
 * city ids, priority, status, assignee, creation and completion dates, two image entries, an issue
 * name and a list of CompleteTaskCommentModel comments. CompletedModel points to it through its
 * task field. Every id and date is kept as a String exactly as given, with no parsing or checking.
 * The public accessors use camelCase names but delegate to realmGet$ and realmSet$ methods named
 * after the snake_case fields, which Realm's managed proxies override to use the database.
 */
package com.dormetro.aliment.model.task;

import io.realm.CompletedTaskModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CompletedTaskModel extends RealmObject implements CompletedTaskModelRealmProxyInterface {

    /**
     * The public no-arg constructor is required by Realm. The injection step lets a managed proxy
     * attach to its Realm before any accessor runs.
     */
    public CompletedTaskModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The snake_case field names become the Realm property names, so renaming a field changes the
     * stored schema.
     */
    private String task_description;

    public void setTaskDescription(String taskDescription){
        realmSet$task_description(taskDescription);
    }

    public String getTaskDescription(){
        return realmGet$task_description();
    }

    /**
     * Ids are kept as Strings, so matching one against a numeric id needs a conversion at the call
     * site.
     */
    private String department_id;

    public void setDepartmentId(String departmentId){
        realmSet$department_id(departmentId);
    }

    public String getDepartmentId(){
        return realmGet$department_id();
    }

    /**
     * This is stored as text with no parsing or format check, unlike CompletedModel's numeric
     * millisecond date.
     */
    private String date_created;

    public void setDateCreated(String dateCreated){
        realmSet$date_created(dateCreated);
    }

    public String getDateCreated(){
        return realmGet$date_created();
    }


    private String priority;

    public void setPriority(String priority){
        realmSet$priority(priority);
    }

    public String getPriority(){
        return realmGet$priority();
    }

    /**
     * Like date_created, this is text with no check that it is a valid date or that it comes after
     * the creation date.
     */
    private String completed_date;

    public void setCompletedDate(String completedDate){
        realmSet$completed_date(completedDate);
    }

    public String getCompletedDate(){
        return realmGet$completed_date();
    }

    /**
     * An image entry is just a String, and this class neither loads nor validates it.
     */
    private String task_image;

    public void setTaskImage(String taskImage){
        realmSet$task_image(taskImage);
    }

    public String getTaskImage(){
        return realmGet$task_image();
    }

    private String issue_name;

    public void setIssueName(String issueName){
        realmSet$issue_name(issueName);
    }

    public String getIssueName(){
        return realmGet$issue_name();
    }

    /**
     * This is a separate image entry from task_image, and the two are set and read independently.
     */
    private String completed_task_image;

    public void setCompletedTaskImage(String completedTaskImage){
        realmSet$completed_task_image(completedTaskImage);
    }

    public String getCompletedTaskImage(){
        return realmGet$completed_task_image();
    }

    private String category_id;

    public void setCategoryId(String categoryId){
        realmSet$category_id(categoryId);
    }

    public String getCategoryId(){
        return realmGet$category_id();
    }

    private String branch_id;

    public void setBranchId(String branchId){
        realmSet$branch_id(branchId);
    }

    public String getBranchId(){
        return realmGet$branch_id();
    }

    /**
     * Any String is accepted, and this class enforces no set of allowed values.
     */
    private String status;

    public void setStatus(String status){
        realmSet$status(status);
    }

    public String getStatus(){
        return realmGet$status();
    }


    /**
     * The assignee is stored as a plain String, not as a link to another Realm object.
     */
    private String assigned_to;

    public void setAssignedTo(String assignedTo){
        realmSet$assigned_to(assignedTo);
    }

    public String getAssignedTo(){
        return realmGet$assigned_to();
    }

    private String city_id;

    public void setCityId(String cityId){
        realmSet$city_id(cityId);
    }

    public String getCityId(){
        return realmGet$city_id();
    }

    /**
     * Returns the live list rather than a copy. On an unmanaged instance it is null until
     * setComments is called.
     */
    public RealmList<CompleteTaskCommentModel> getComments() {
        return realmGet$comments();
    }

    public void setComments(RealmList<CompleteTaskCommentModel> comments) {
        realmSet$comments(comments);
    }

    /**
     * A to-many link in which each element is its own CompleteTaskCommentModel object.
     */
    private RealmList<CompleteTaskCommentModel> comments;

    @Override
    public String toString() {
        // Prints only the department, category and branch ids, reading through realmGet$ so a
        // managed proxy shows stored values. Missing ids print as null.
        return "dept id="+realmGet$department_id()+" ,cat id="+realmGet$category_id()+" branch id="+realmGet$branch_id();
    }

    @Override
    public String realmGet$assigned_to() {
        return assigned_to;
    }

    @Override
    public String realmGet$branch_id() {
        return branch_id;
    }

    @Override
    public String realmGet$category_id() {
        return category_id;
    }

    @Override
    public String realmGet$city_id() {
        return city_id;
    }

    /**
     * The raw RealmList in this signature follows the proxy interface, and getComments gives the
     * typed form.
     */
    @Override
    public RealmList realmGet$comments() {
        return comments;
    }

    @Override
    public String realmGet$completed_date() {
        return completed_date;
    }

    @Override
    public String realmGet$completed_task_image() {
        return completed_task_image;
    }

    @Override
    public String realmGet$date_created() {
        return date_created;
    }

    @Override
    public String realmGet$department_id() {
        return department_id;
    }

    @Override
    public String realmGet$issue_name() {
        return issue_name;
    }

    @Override
    public String realmGet$priority() {
        return priority;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$task_description() {
        return task_description;
    }

    @Override
    public String realmGet$task_image() {
        return task_image;
    }

    @Override
    public void realmSet$assigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    @Override
    public void realmSet$branch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    @Override
    public void realmSet$category_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public void realmSet$city_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Keeps the given list reference without copying it, so on an unmanaged instance later changes
     * to that list show through getComments.
     */
    @Override
    public void realmSet$comments(RealmList comments) {
        this.comments = comments;
    }

    @Override
    public void realmSet$completed_date(String completed_date) {
        this.completed_date = completed_date;
    }

    @Override
    public void realmSet$completed_task_image(String completed_task_image) {
        this.completed_task_image = completed_task_image;
    }

    @Override
    public void realmSet$date_created(String date_created) {
        this.date_created = date_created;
    }

    @Override
    public void realmSet$department_id(String department_id) {
        this.department_id = department_id;
    }

    @Override
    public void realmSet$issue_name(String issue_name) {
        this.issue_name = issue_name;
    }

    @Override
    public void realmSet$priority(String priority) {
        this.priority = priority;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$task_description(String task_description) {
        this.task_description = task_description;
    }

    @Override
    public void realmSet$task_image(String task_image) {
        this.task_image = task_image;
    }
}
