/*
 * Pairs a realmGet$ reader with a realmSet$ writer for each stored field of a task comment, so
 * Realm can read and write the record through one typed interface.
 */
package io.realm;

/**
 * Accessors of CompleteTaskCommentModel. files is a RealmList of Strings.
 */
public interface CompleteTaskCommentModelRealmProxyInterface {
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * submission_date is held as text, not as a number.
     */
    public String realmGet$submission_date();
    public void realmSet$submission_date(String value);
    public String realmGet$completedBy();
    public void realmSet$completedBy(String value);
    public String realmGet$updatedBy();
    public void realmSet$updatedBy(String value);
    public String realmGet$taskPostedBy();
    public void realmSet$taskPostedBy(String value);
    public RealmList<String> realmGet$files();
    public void realmSet$files(RealmList<String> value);
}
