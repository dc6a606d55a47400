/*
 * Holds a supervisor's id and name for both Realm and Gson: the SerializedName keys match the JSON
 * fields and Expose lets Gson read and write both. Getters and setters go through the realmGet$
 * and realmSet$ methods, which use the plain fields on an unmanaged object and which a managed
 * proxy subclass overrides to reach the stored row.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.SupervisorModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a supervisor picked before answering a checklist, keyed by id.
 */
public class SupervisorModel extends RealmObject implements SupervisorModelRealmProxyInterface {

    /**
     * As the Realm primary key, no two stored supervisors can share an id; a JSON answer without
     * "id" leaves it at 0.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("supervisor_name")
    @Expose
    private String supervisor_name;

    public SupervisorModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$id rather than the field, so a managed proxy returns the value from its row.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getSupervisor_name() {
        return realmGet$supervisor_name();
    }

    public void setSupervisor_name(String supervisor_name) {
        realmSet$supervisor_name(supervisor_name);
    }

    /**
     * Plain-field versions used only while the object is unmanaged.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public String realmGet$supervisor_name() {
        return supervisor_name;
    }

    @Override
    public void realmSet$supervisor_name(String value) {
        this.supervisor_name = value;
    }
}
