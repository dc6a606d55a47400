package io.realm;

/**
 * Accessors of Department: departmentId as an int and departmentName.
 */
public interface DepartmentRealmProxyInterface {
    public int realmGet$departmentId();
    public void realmSet$departmentId(int value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
}
