package io.realm;

/**
 * Accessors of CheckList. The name accessors keep the capital C of the CheckListName field.
 */
public interface CheckListRealmProxyInterface {
    public int realmGet$checklistId();
    public void realmSet$checklistId(int value);
    public String realmGet$CheckListName();
    public void realmSet$CheckListName(String value);
}
