package io.realm;

/**
 * Accessors of GenderModel. genderId is the primary key, an int.
 */
public interface GenderModelRealmProxyInterface {
    public int realmGet$genderId();
    public void realmSet$genderId(int value);
    public String realmGet$genderName();
    public void realmSet$genderName(String value);
}
