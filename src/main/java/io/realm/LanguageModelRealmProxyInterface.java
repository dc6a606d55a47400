package io.realm;

/**
 * Accessors of LanguageModel. langId is the primary key, an int.
 */
public interface LanguageModelRealmProxyInterface {
    public int realmGet$langId();
    public void realmSet$langId(int value);
    public String realmGet$langName();
    public void realmSet$langName(String value);
}
