/*
 * Declares a realmGet$ reader and realmSet$ writer for each column of a completed task; every
 * scalar column, ids and dates included, is a String, and the one list field links the task to its
 * comments.
 */
package io.realm;

import com.dormetro.aliment.model.task.CompleteTaskCommentModel;

/**
 * Accessors of CompletedTaskModel, named after its underscored columns. comments is a RealmList
 * of CompleteTaskCommentModel.
 */
public interface CompletedTaskModelRealmProxyInterface {
    public String realmGet$task_description();
    public void realmSet$task_description(String value);
    public String realmGet$department_id();
    public void realmSet$department_id(String value);
    /**
     * date_created and completed_date are kept as text, with no format fixed by the type, so
     * sorting them orders by characters, not by time.
     */
    public String realmGet$date_created();
    public void realmSet$date_created(String value);
    public String realmGet$priority();
    public void realmSet$priority(String value);
    public String realmGet$completed_date();
    public void realmSet$completed_date(String value);
    public String realmGet$task_image();
    public void realmSet$task_image(String value);
    public String realmGet$issue_name();
    public void realmSet$issue_name(String value);
    public String realmGet$completed_task_image();
    public void realmSet$completed_task_image(String value);
    /**
     * category_id, branch_id and city_id are text, so matching them against the int ids of
     * Category, Branch or City needs a conversion.
     */
    public String realmGet$category_id();
    public void realmSet$category_id(String value);
    public String realmGet$branch_id();
    public void realmSet$branch_id(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$assigned_to();
    public void realmSet$assigned_to(String value);
    public String realmGet$city_id();
    public void realmSet$city_id(String value);
    public RealmList<CompleteTaskCommentModel> realmGet$comments();
    public void realmSet$comments(RealmList<CompleteTaskCommentModel> value);
}
