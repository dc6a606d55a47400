/*
 * Holds a table's id and display name for both Realm and Gson, with JSON keys equal to the field
 * names. Every getter and setter goes through realmGet$ or realmSet$, so the same calls work on an
 * unmanaged instance, where they touch the fields, and on a managed proxy, which overrides them to
 * use the stored row.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.TablesModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for a restaurant table, keyed by tableId. DatabaseManager reads the tables sorted
 * by tableId.
 */
public class TablesModel extends RealmObject implements TablesModelRealmProxyInterface {

    /**
     * Primary key, so saving a second table with the same tableId targets the same row rather than
     * adding one; a missing JSON value leaves 0.
     */
    @PrimaryKey
    @SerializedName("tableId")
    @Expose
    private int tableId;
    @SerializedName("tablesName")
    @Expose
    private String tablesName;

    public TablesModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$tableId so a managed proxy's override supplies the stored value
     * instead of the unused field.
     */
    public int getTableId() {
        return realmGet$tableId();
    }

    public void setTableId(int tableId) {
        realmSet$tableId(tableId);
    }

    public String getTablesName() {
        return realmGet$tablesName();
    }

    public void setTablesName(String tablesName) {
        realmSet$tablesName(tablesName);
    }

    /**
     * Field-backed accessors; a managed proxy overrides these four methods.
     */
    @Override
    public int realmGet$tableId() {
        return tableId;
    }

    @Override
    public void realmSet$tableId(int value) {
        this.tableId = value;
    }

    @Override
    public String realmGet$tablesName() {
        return tablesName;
    }

    @Override
    public void realmSet$tablesName(String value) {
        this.tablesName = value;
    }
}
