/*
 * Branch record serving three roles: Gson fills branchId and branchName from JSON, Realm persists
 * it as a RealmObject, and Parcelable lets it travel in an Intent or Bundle. The public getters
 * and setters call the realmGet$ and realmSet$ methods rather than touching the fields, so a Realm
 * proxy subclass can override those methods to read and write the database. The parcel constructor
 * and writeToParcel must keep the same order: int id first, then the name.
 */
package com.dormetro.aliment.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.BranchRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Branch extends RealmObject implements Parcelable, BranchRealmProxyInterface {

    /**
     * A primitive int, so a JSON response without branchId leaves it at 0 rather than null.
     */
    @SerializedName("branchId")
    @Expose
    private int branchId;
    @SerializedName("branchName")
    @Expose
    private String branchName;

    /**
     * A Realm-generated proxy subclass passes this instanceof check and gets its object context
     * injected; a plain instance skips the step.
     */
    public Branch() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * @return The branchId
     */
    public int getBranchId() {
        // Going through realmGet$ lets a managed proxy return the stored value; reading the field
        // directly would bypass that override.
        return realmGet$branchId();
    }

    /**
     * @param branchId The branchId
     */
    public void setBranchId(int branchId) {
        realmSet$branchId(branchId);
    }

    /**
     * @return The branchName
     */
    public String getBranchName() {
        return realmGet$branchName();
    }

    /**
     * @param branchName The branchName
     */
    public void setBranchName(String branchName) {
        realmSet$branchName(branchName);
    }

    protected Branch(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Must read in the order writeToParcel wrote, int then String; a mismatch would misread
        // the parcel.
        realmSet$branchId(in.readInt());
        realmSet$branchName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$branchId());
        dest.writeString(realmGet$branchName());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<Branch> CREATOR = new Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };

    /**
     * On an unmanaged object these accessors just use the fields; the proxy subclass replaces them
     * for managed objects.
     */
    @Override
    public int realmGet$branchId() {
        return branchId;
    }

    @Override
    public void realmSet$branchId(int value) {
        this.branchId = value;

    }

    @Override
    public String realmGet$branchName() {
        return branchName;
    }

    @Override
    public void realmSet$branchName(String value) {
        this.branchName = value;

    }
}
