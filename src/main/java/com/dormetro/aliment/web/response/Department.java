/*
 * Department record with an id and a name that Gson fills from JSON, Realm persists as a
 * RealmObject, and Android passes around as a Parcelable. The public accessors call realmGet$ and
 * realmSet$ rather than the fields, so a managed Realm proxy can override those methods and serve
 * database values. writeToParcel and the Parcel constructor share one fixed order, the int id
 * first and then the String name.
 */
package com.dormetro.aliment.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.DepartmentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Department extends RealmObject implements Parcelable, DepartmentRealmProxyInterface {

    /**
     * A primitive int, so a response lacking departmentId leaves it at 0.
     */
    @SerializedName("departmentId")
    @Expose
    private int departmentId;
    @SerializedName("departmentName")
    @Expose
    private String departmentName;

    /**
     * Only runs the context injection when this is a Realm proxy subclass instance.
     */
    public Department() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * @return The departmentId
     */
    public int getDepartmentId() {
        // Calling realmGet$departmentId rather than reading the field is what lets a managed proxy
        // return the stored value.
        return realmGet$departmentId();
    }

    /**
     * @param departmentId The departmentId
     */
    public void setDepartmentId(int departmentId) {
        realmSet$departmentId(departmentId);
    }

    /**
     * @return The departmentName
     */
    public String getDepartmentName() {
        return realmGet$departmentName();
    }

    /**
     * @param departmentName The departmentName
     */
    public void setDepartmentName(String departmentName) {
        realmSet$departmentName(departmentName);
    }

    protected Department(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads int then String, matching writeToParcel; if the two orders drift apart the parcel
        // is misread.
        realmSet$departmentId(in.readInt());
        realmSet$departmentName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the id and the name, in that order, ignoring flags.
        dest.writeInt(realmGet$departmentId());
        dest.writeString(realmGet$departmentName());
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns a sized array of
     * nulls.
     */
    public static final Creator<Department> CREATOR = new Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            return new Department(in);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    /**
     * These use the fields directly for unmanaged objects and are overridden by the Realm proxy.
     */
    @Override
    public int realmGet$departmentId() {
        return departmentId;
    }

    @Override
    public String realmGet$departmentName() {
        return departmentName;
    }

    @Override
    public void realmSet$departmentId(int value) {
        this.departmentId = value;
    }

    @Override
    public void realmSet$departmentName(String value) {
        this.departmentName = value;
    }
}
