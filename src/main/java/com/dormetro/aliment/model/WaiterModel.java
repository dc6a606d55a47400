/*
 * Holds a waiter's id, name and code for Realm storage and Gson parsing, with the JSON keys equal
 * to the field names. All six public accessors forward to the realmGet$ and realmSet$ methods; on
 * an unmanaged object those read and write the fields below, and on a managed proxy subclass they
 * are overridden to work on the stored row, so callers never touch the fields directly.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.WaiterModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a waiter, keyed by waiterId. waiterCode is what the waiter types to confirm a
 * survey.
 */
public class WaiterModel extends RealmObject implements WaiterModelRealmProxyInterface {

    /**
     * Realm primary key: one stored row per waiterId, and a JSON answer without it gives 0.
     */
    @PrimaryKey
    @SerializedName("waiterId")
    @Expose
    private int waiterId;
    @SerializedName("waiterName")
    @Expose
    private String waiterName;
    /**
     * Kept as a String, so a code such as "0042" keeps its leading zeros when compared with what
     * the waiter types.
     */
    @SerializedName("waiterCode")
    @Expose
    private String waiterCode;

    public WaiterModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Forwards to realmGet$waiterId so a managed proxy can answer from its row.
     */
    public int getWaiterId() {
        return realmGet$waiterId();
    }

    public void setWaiterId(int waiterId) {
        realmSet$waiterId(waiterId);
    }

    public String getWaiterName() {
        return realmGet$waiterName();
    }

    public void setWaiterName(String waiterName) {
        realmSet$waiterName(waiterName);
    }

    public String getWaiterCode() {
        return realmGet$waiterCode();
    }

    public void setWaiterCode(String waiterCode) {
        realmSet$waiterCode(waiterCode);
    }

    /**
     * Field-backed implementations; only an unmanaged instance runs these bodies.
     */
    @Override
    public int realmGet$waiterId() {
        return waiterId;
    }

    @Override
    public void realmSet$waiterId(int value) {
        this.waiterId = value;
    }

    @Override
    public String realmGet$waiterName() {
        return waiterName;
    }

    @Override
    public void realmSet$waiterName(String value) {
        this.waiterName = value;
    }

    @Override
    public String realmGet$waiterCode() {
        return waiterCode;
    }

    @Override
    public void realmSet$waiterCode(String value) {
        this.waiterCode = value;
    }
}
