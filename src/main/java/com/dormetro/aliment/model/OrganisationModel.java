/*
 * Stores an organisation as a Realm object keyed by its id, with its name, parsed by Gson under
 * the same keys. Public getters and setters forward to realmGet$ and realmSet$. A managed proxy
 * overrides those to use the database, and an unmanaged instance keeps values in its own fields.
 * Because ids are unique, the list can be refreshed by writing the rows again with an update call.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.OrganisationModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for an organisation a customer can be linked to, keyed by organisationId. Id 0
 * stands for no organisation.
 */
public class OrganisationModel extends RealmObject implements OrganisationModelRealmProxyInterface {

    /**
     * A new instance starts with organisationId 0, the same value that marks no organisation,
     * until Gson or setOrganisationId sets it.
     */
    @PrimaryKey
    @SerializedName("organisationId")
    @Expose
    private int organisationId;
    @SerializedName("organisationName")
    @Expose
    private String organisationName;

    public OrganisationModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getOrganisationId() {
        return realmGet$organisationId();
    }

    public void setOrganisationId(int organisationId) {
        realmSet$organisationId(organisationId);
    }

    public String getOrganisationName() {
        return realmGet$organisationName();
    }

    public void setOrganisationName(String organisationName) {
        realmSet$organisationName(organisationName);
    }

    /**
     * Plain field access for unmanaged objects; the proxy overrides it, so callers use
     * getOrganisationId instead.
     */
    @Override
    public int realmGet$organisationId() {
        return organisationId;
    }

    @Override
    public void realmSet$organisationId(int value) {
        this.organisationId = value;
    }

    @Override
    public String realmGet$organisationName() {
        return organisationName;
    }

    @Override
    public void realmSet$organisationName(String value) {
        this.organisationName = value;
    }
}
