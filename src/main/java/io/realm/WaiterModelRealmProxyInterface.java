package io.realm;

/**
 * Accessors of WaiterModel. waiterId is the primary key, an int. waiterCode is a String.
 */
public interface WaiterModelRealmProxyInterface {
    public int realmGet$waiterId();
    public void realmSet$waiterId(int value);
    public String realmGet$waiterName();
    public void realmSet$waiterName(String value);
    public String realmGet$waiterCode();
    public void realmSet$waiterCode(String value);
}
