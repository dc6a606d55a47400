/*
 * Stores one completed question record in Realm. It holds the question text and its id, category,
 * branch, assignee, date range, submission date, a creation timestamp and a link to the
 * CompletedTaskModel it belongs to. Public accessors delegate to realmGet$ and realmSet$, so a
 * managed proxy reads and writes the database while an unmanaged instance uses its own fields. id
 * is the primary key, and nothing here assigns it, so callers must set a unique value before
 * storing.
 */
package com.dormetro.aliment.model.task;

import io.realm.CompletedModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class CompletedModel extends RealmObject implements CompletedModelRealmProxyInterface {
    private String category;
    private String branch;
    private String assignedTo;
    private String dateRange;

    public int getQuestionId() {
        return realmGet$questionId();
    }

    public void setQuestionId(int questionId) {
        realmSet$questionId(questionId);
    }

    /**
     * This is a primitive, so it is 0 when never set.
     */
    private int questionId;

    public String getSubmissionDate() {
        return realmGet$submission_date();
    }

    public void setSubmissionDate(String submissionDate) {
            realmSet$submission_date(submissionDate);
    }

    private String submission_date;

    public CompletedTaskModel getTask() {
        return realmGet$task();
    }

    public void setTask(CompletedTaskModel task) {
        realmSet$task(task);
    }

    /**
     * Links to another Realm object. On a managed instance the getter returns the linked managed
     * CompletedTaskModel, or null when none is linked.
     */
    private CompletedTaskModel task;

    public String getQuestion() {
        return realmGet$question();
    }

    public void setQuestion(String question) {
        realmSet$question(question);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public String getBranch() {
        return realmGet$branch();
    }

    public void setBranch(String branch) {
        realmSet$branch(branch);
    }

    public String getAssignedTo() {
        return realmGet$assignedTo();
    }

    public void setAssignedTo(String assignedTo) {
        realmSet$assignedTo(assignedTo);
    }

    public String getDateRange() {
        return realmGet$dateRange();
    }

    public void setDateRange(String dateRange) {
        realmSet$dateRange(dateRange);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    private String question;

    /**
     * This is the primary key, so it must be unique among CompletedModel objects. It defaults to
     * 0, which means two objects stored without an id share the same key.
     */
    @PrimaryKey
    private int id;

    public Long getDate() {
        return realmGet$date();
    }

    public void setDate(Long date) {
        realmSet$date(date);
    }

    /**
     * The type is a boxed Long, so setDate(null) can make it null even though the constructor
     * always fills it.
     */
    private Long date;

    public CompletedModel(){
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets the creation time in milliseconds since the epoch. For example, an object created
        // 1500 ms after the epoch gets date 1500. This runs on every construction, so setDate is
        // only needed to override it.
        realmSet$date(new Date().getTime());
    }

    @Override
    public String toString() {
        // Reads through the realmGet$ accessors so that a managed proxy prints stored values. The
        // task part comes from CompletedTaskModel.toString, and string concatenation prints "null"
        // when no task is linked.
        return "category="+realmGet$category()+" ,branch="+realmGet$branch()+" ,assignTo="+realmGet$assignedTo()+" ,task="+realmGet$task();
    }

    @Override
    public String realmGet$assignedTo() {
        return assignedTo;
    }

    @Override
    public String realmGet$branch() {
        return branch;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$dateRange() {
        return dateRange;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$question() {
        return question;
    }

    @Override
    public int realmGet$questionId() {
        return questionId;
    }

    @Override
    public String realmGet$submission_date() {
        return submission_date;
    }

    @Override
    public CompletedTaskModel realmGet$task() {
        return task;
    }

    @Override
    public void realmSet$assignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    @Override
    public void realmSet$branch(String branch) {
        this.branch = branch;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$date(Long date) {
        this.date = date;
    }

    @Override
    public void realmSet$dateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$question(String question) {
        this.question = question;
    }

    @Override
    public void realmSet$questionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$submission_date(String submission_date) {
        this.submission_date = submission_date;
    }

    @Override
    public void realmSet$task(CompletedTaskModel task) {
        this.task = task;
    }
}
