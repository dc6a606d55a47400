/*
 * Stores a gender as a Realm object, with its id as the primary key and its name, parsed by Gson
 * under the same keys. The public getters and setters go through the realmGet$ and realmSet$
 * methods. A managed proxy subclass overrides those methods to read and write the database, while
 * an unmanaged instance simply uses its plain fields.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.GenderModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a gender, keyed by genderId. MainService stores the list from branch/details
 * and SearchActivity offers it.
 */
public class GenderModel extends RealmObject implements GenderModelRealmProxyInterface {

    /**
     * As primary key, genderId must be unique within the Realm: a plain insert of a duplicate id
     * fails, while the update variants of copy or insert replace the existing row.
     */
    @PrimaryKey
    @SerializedName("genderId")
    @Expose
    private int genderId;
    @SerializedName("genderName")
    @Expose
    private String genderName;

    public GenderModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getGenderId() {
        return realmGet$genderId();
    }

    public void setGenderId(int genderId) {
        realmSet$genderId(genderId);
    }

    public String getGenderName() {
        return realmGet$genderName();
    }

    public void setGenderName(String genderName) {
        realmSet$genderName(genderName);
    }

    /**
     * Direct field access only: on a managed object the proxy's override runs instead, so code
     * should call getGenderId rather than read the field.
     */
    @Override
    public int realmGet$genderId() {
        return genderId;
    }

    @Override
    public void realmSet$genderId(int value) {
        this.genderId = value;
    }

    @Override
    public String realmGet$genderName() {
        return genderName;
    }

    @Override
    public void realmSet$genderName(String value) {
        this.genderName = value;
    }
}
