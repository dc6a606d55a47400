package io.realm;

/**
 * Accessors of Category: categoryId as an int and categoryName.
 */
public interface CategoryRealmProxyInterface {
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
}
