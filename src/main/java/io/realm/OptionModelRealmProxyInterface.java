package io.realm;

/**
 * Accessors of OptionModel. optionId is an int.
 */
public interface OptionModelRealmProxyInterface {
    public int realmGet$optionId();
    public void realmSet$optionId(int value);
    public String realmGet$optionName();
    public void realmSet$optionName(String value);
}
