/*
 * Declares accessor pairs for a checklist record: a nullable Integer id, a name, a date and a
 * last-submitted date as strings, and a RealmList of Sections. Each getter has a setter of the
 * same type.
 */
package io.realm;

import com.dormetro.aliment.model.checklist.Sections;

public interface PendingChecklistModelRealmProxyInterface {
    public Integer realmGet$checklistId();
    public void realmSet$checklistId(Integer value);
    public String realmGet$checklistName();
    public void realmSet$checklistName(String value);
    public String realmGet$checklistDate();
    public void realmSet$checklistDate(String value);
    public String realmGet$lastSubmittedDate();
    public void realmSet$lastSubmittedDate(String value);
    public RealmList<Sections> realmGet$list_sections();
    public void realmSet$list_sections(RealmList<Sections> value);
}
