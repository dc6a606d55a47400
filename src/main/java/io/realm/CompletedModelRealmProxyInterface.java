/*
 * Pairs each stored field of a completed record with a realmGet$ reader and realmSet$ writer: text
 * fields, two int fields and a link to one CompletedTaskModel, through which the record reaches
 * the task's own columns.
 */
package io.realm;

import com.dormetro.aliment.model.task.CompletedTaskModel;

/**
 * Accessors of CompletedModel. date is a boxed Long and can be null; task is a single link.
 */
public interface CompletedModelRealmProxyInterface {
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$branch();
    public void realmSet$branch(String value);
    public String realmGet$assignedTo();
    public void realmSet$assignedTo(String value);
    public String realmGet$dateRange();
    public void realmSet$dateRange(String value);
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public String realmGet$submission_date();
    public void realmSet$submission_date(String value);
    public String realmGet$question();
    public void realmSet$question(String value);
    /**
     * id is a primitive int, so unlike date it can never read back as null.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public CompletedTaskModel realmGet$task();
    public void realmSet$task(CompletedTaskModel value);
    public Long realmGet$date();
    public void realmSet$date(Long value);
}
