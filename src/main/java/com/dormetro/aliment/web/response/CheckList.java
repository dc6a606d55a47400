/*
 * Checklist record with an id and a name, usable as Gson JSON target, Realm RealmObject and
 * Android Parcelable at once. All access goes through the realmGet$ and realmSet$ pairs, which use
 * the fields here and are overridden by Realm's proxy for managed objects. writeToParcel writes
 * the id and then the name, and the Parcel constructor must read them in that order.
 */
package com.dormetro.aliment.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.CheckListRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CheckList extends RealmObject implements Parcelable, CheckListRealmProxyInterface {

    @SerializedName("checklistId")
    @Expose
    private int checklistId;
    /**
     * The key is "CheckListName" with capitals, while the id key is "checklistId" in lower case;
     * Gson matches keys case-sensitively, so each must match the JSON exactly or the field stays
     * unset.
     */
    @SerializedName("CheckListName")
    @Expose
    private String CheckListName;


    /**
     * @return The checklistId
     */
    public int getChecklistId() {
        // Reads through realmGet$checklistId so a managed proxy returns the stored value.
        return realmGet$checklistId();
    }

    /**
     * @param checklistId The checklistId
     */
    public void setChecklistId(int checklistId) {
        realmSet$checklistId(checklistId);
    }

    /**
     * @return The CheckListName
     */
    public String getCheckListName() {
        return realmGet$CheckListName();
    }

    /**
     * @param CheckListName The CheckListName
     */
    public void setCheckListName(String CheckListName) {
        realmSet$CheckListName(CheckListName);
    }

    /**
     * The context injection applies only when this object is a Realm proxy subclass.
     */
    public CheckList() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected CheckList(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads an int and then a String, the same order writeToParcel uses; reordering either
        // side breaks unparceling.
        realmSet$checklistId(in.readInt());
        realmSet$CheckListName(in.readString());
    }


    /**
     * createFromParcel uses the Parcel constructor, and newArray returns a sized array of nulls.
     */
    public static final Creator<CheckList> CREATOR = new Creator<CheckList>() {
        @Override
        public CheckList createFromParcel(Parcel in) {
            return new CheckList(in);
        }

        @Override
        public CheckList[] newArray(int size) {
            return new CheckList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id before the name; the flags argument is not used.
        dest.writeInt(realmGet$checklistId());
        dest.writeString(realmGet$CheckListName());
    }


    /**
     * For unmanaged objects these accessors read and write the fields directly.
     */
    @Override
    public String realmGet$CheckListName() {
        return CheckListName;
    }

    @Override
    public int realmGet$checklistId() {
        return checklistId;
    }

    @Override
    public void realmSet$CheckListName(String value) {
        this.CheckListName =value;
    }

    @Override
    public void realmSet$checklistId(int value) {
        this.checklistId =value;
    }
}
