/*
 * Stores a comment on a completed task as a Realm object. It keeps the same fields as
 * ComCommentModel except commentedBy. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ method instead of the field. Realm's managed proxy subclasses override
 * those methods to read and write the database, while an unmanaged instance just uses the plain
 * fields below. Instances are kept in CompletedTaskModel's comments list.
 */
package com.dormetro.aliment.model.task;

import io.realm.CompleteTaskCommentModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CompleteTaskCommentModel extends RealmObject implements CompleteTaskCommentModelRealmProxyInterface {

    private String comment;

    /**
     * Realm requires a public no-arg constructor because it creates instances itself.
     */
    public CompleteTaskCommentModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getComment() {
        return realmGet$comment();
    }

    public void setComment(String comment) {
        realmSet$comment(comment);
    }

    /**
     * The method name follows the snake_case field name, so it differs from the camelCase style of
     * the other accessors.
     */
    public String getSubmission_date() {
        return realmGet$submission_date();
    }

    public void setSubmission_date(String submission_date) {
        realmSet$submission_date(submission_date);
    }

    public String getCompletedBy() {
        return realmGet$completedBy();
    }

    public void setCompletedBy(String completedBy) {
        realmSet$completedBy(completedBy);
    }

    public String getTaskPostedBy() {
        return realmGet$taskPostedBy();
    }

    public String getUpdatedBy() {
        return realmGet$updatedBy();
    }

    public void setUpdatedBy(String updatedBy) {
        realmSet$updatedBy(updatedBy);
    }

    public void setTaskPostedBy(String taskPostedBy) {
        realmSet$taskPostedBy(taskPostedBy);
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this object. On an
     * unmanaged instance it is null until setFiles is called.
     */
    public RealmList<String> getFiles() {
        return realmGet$files();
    }

    public void setFiles(RealmList<String> files) {
        realmSet$files(files);
    }

    private String submission_date;
    /**
     * Two properties are declared on one line, and each becomes its own String property.
     */
    private String completedBy,updatedBy;
    private String taskPostedBy;
    /**
     * A RealmList of plain Strings holds the file entries.
     */
    private RealmList<String> files;

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public String realmGet$completedBy() {
        return completedBy;
    }

    /**
     * The raw RealmList type comes from the proxy interface signature, and getFiles gives callers
     * the typed list.
     */
    @Override
    public RealmList realmGet$files() {
        return files;
    }

    @Override
    public String realmGet$submission_date() {
        return submission_date;
    }

    @Override
    public String realmGet$taskPostedBy() {
        return taskPostedBy;
    }

    @Override
    public String realmGet$updatedBy() {
        return updatedBy;
    }

    @Override
    public void realmSet$comment(String comment) {
        this.comment = comment;
    }

    @Override
    public void realmSet$completedBy(String completedBy) {
        this.completedBy = completedBy;
    }

    /**
     * Keeps the given list reference without copying it, so on an unmanaged instance later changes
     * to that list show through getFiles.
     */
    @Override
    public void realmSet$files(RealmList files) {
        this.files = files;
    }

    @Override
    public void realmSet$submission_date(String submission_date) {
        this.submission_date = submission_date;
    }

    @Override
    public void realmSet$taskPostedBy(String taskPostedBy) {
        this.taskPostedBy = taskPostedBy;
    }

    @Override
    public void realmSet$updatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
