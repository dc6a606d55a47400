/*
 * Stores a nationality as a Realm object keyed by its id, with its name, parsed by Gson under the
 * same keys. All public access goes through realmGet$ and realmSet$. A managed proxy overrides
 * these to read and write the stored row, and an unmanaged instance built by Gson or new just
 * keeps values in its fields until it is copied in.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.NationalityModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a nationality, keyed by nationalityId. MainService stores the list from
 * branch/details and SearchActivity offers it.
 */
public class NationalityModel extends RealmObject implements NationalityModelRealmProxyInterface {

    /**
     * Unique per Realm: saving the same nationalityId again adds no second row and must use an
     * update call, which overwrites the name.
     */
    @PrimaryKey
    @SerializedName("nationalityId")
    @Expose
    private int nationalityId;
    @SerializedName("nationalityName")
    @Expose
    private String nationalityName;

    /**
     * A plain new instance is not a proxy, so this is skipped and the object stays unmanaged until
     * copied into a Realm.
     */
    public NationalityModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getNationalityId() {
        return realmGet$nationalityId();
    }

    public void setNationalityId(int nationalityId) {
        realmSet$nationalityId(nationalityId);
    }

    public String getNationalityName() {
        return realmGet$nationalityName();
    }

    public void setNationalityName(String nationalityName) {
        realmSet$nationalityName(nationalityName);
    }

    /**
     * Used directly only while unmanaged; on a managed object the proxy's version runs instead.
     */
    @Override
    public int realmGet$nationalityId() {
        return nationalityId;
    }

    @Override
    public void realmSet$nationalityId(int value) {
        this.nationalityId = value;
    }

    @Override
    public String realmGet$nationalityName() {
        return nationalityName;
    }

    @Override
    public void realmSet$nationalityName(String value) {
        this.nationalityName = value;
    }
}
