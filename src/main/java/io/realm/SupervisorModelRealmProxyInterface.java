package io.realm;

/**
 * Accessors of SupervisorModel. id is the primary key, an int.
 */
public interface SupervisorModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$supervisor_name();
    public void realmSet$supervisor_name(String value);
}
