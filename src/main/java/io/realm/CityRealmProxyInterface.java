package io.realm;

/**
 * Accessors of City: cityId as an int and cityName.
 */
public interface CityRealmProxyInterface {
    public int realmGet$cityId();
    public void realmSet$cityId(int value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
}
