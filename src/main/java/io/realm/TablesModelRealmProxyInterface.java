package io.realm;

/**
 * Accessors of TablesModel. tableId is the primary key, an int.
 */
public interface TablesModelRealmProxyInterface {
    public int realmGet$tableId();
    public void realmSet$tableId(int value);
    public String realmGet$tablesName();
    public void realmSet$tablesName(String value);
}
