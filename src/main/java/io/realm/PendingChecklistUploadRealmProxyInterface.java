/*
 * Declares accessor pairs for a pending upload: a Long Id, checklistId, supervisorId and
 * quesAnswer as strings, and a RealmList of MultipartDataModel entries. Each getter is paired with
 * a setter of the same type.
 */
package io.realm;

import com.dormetro.aliment.model.checklist.MultipartDataModel;

public interface PendingChecklistUploadRealmProxyInterface {
    public Long realmGet$Id();
    public void realmSet$Id(Long value);
    public String realmGet$checklistId();
    public void realmSet$checklistId(String value);
    public String realmGet$supervisorId();
    public void realmSet$supervisorId(String value);
    public String realmGet$quesAnswer();
    public void realmSet$quesAnswer(String value);
    public RealmList<MultipartDataModel> realmGet$imageList();
    public void realmSet$imageList(RealmList<MultipartDataModel> value);
}
