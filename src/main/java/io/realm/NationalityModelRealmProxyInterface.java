package io.realm;

/**
 * Accessors of NationalityModel. nationalityId is the primary key, an int.
 */
public interface NationalityModelRealmProxyInterface {
    public int realmGet$nationalityId();
    public void realmSet$nationalityId(int value);
    public String realmGet$nationalityName();
    public void realmSet$nationalityName(String value);
}
