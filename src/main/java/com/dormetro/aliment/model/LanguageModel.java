/*
 * Stores a survey language as a Realm object keyed by its id, with its display name, parsed by
 * Gson under the same keys. The public accessors call realmGet$ and realmSet$, so a managed proxy
 * can redirect them to the database and an unmanaged instance uses its fields. Code comparing ids
 * should use getLangId, because on a managed object the field itself is not read.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.LanguageModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a survey language, keyed by langId. Id 2 is Arabic, which switches the app's
 * locale.
 */
public class LanguageModel extends RealmObject implements LanguageModelRealmProxyInterface {

    /**
     * Unique per Realm: storing a second language with the same langId needs an update call, which
     * replaces the row.
     */
    @PrimaryKey
    @SerializedName("langId")
    @Expose
    private int langId;
    @SerializedName("langName")
    @Expose
    private String langName;

    public LanguageModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getLangId() {
        return realmGet$langId();
    }

    public void setLangId(int langId) {
        realmSet$langId(langId);
    }

    public String getLangName() {
        return realmGet$langName();
    }

    public void setLangName(String langName) {
        realmSet$langName(langName);
    }

    /**
     * Plain field reads and writes, used when the object is unmanaged; the proxy overrides them
     * once the object is stored.
     */
    @Override
    public int realmGet$langId() {
        return langId;
    }

    @Override
    public void realmSet$langId(int value) {
        this.langId = value;
    }

    @Override
    public String realmGet$langName() {
        return langName;
    }

    @Override
    public void realmSet$langName(String value) {
        this.langName = value;
    }
}
