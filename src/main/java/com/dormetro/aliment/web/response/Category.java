/*
 * Category record filled from JSON by Gson, stored by Realm as a RealmObject, and passed between
 * Android components as a Parcelable. Getters and setters go through the realmGet$ and realmSet$
 * methods, which read the plain fields here but are overridden by the Realm proxy for managed
 * objects. Parceling writes categoryId and then categoryName, and the Parcel constructor reads
 * them back in that same order.
 */
package com.dormetro.aliment.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.CategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Category extends RealmObject implements Parcelable, CategoryRealmProxyInterface {

    /**
     * A primitive int, so a missing categoryId in JSON reads as 0.
     */
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    /**
     * Only a Realm proxy instance gets its object context injected; new Category() on its own
     * skips the block.
     */
    public Category() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * @return The categoryId
     */
    public int getCategoryId() {
        // Delegates to realmGet$categoryId so a managed proxy answers from the database instead of
        // the field.
        return realmGet$categoryId();
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(int categoryId) {
        realmSet$categoryId(categoryId);
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return realmGet$categoryName();
    }

    /**
     * @param categoryName The categoryName
     */
    public void setCategoryName(String categoryName) {
        realmSet$categoryName(categoryName);
    }

    protected Category(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The read order, int then String, has to mirror writeToParcel exactly.
        realmSet$categoryId(in.readInt());
        realmSet$categoryName(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; only the id and the name are written.
        dest.writeInt(realmGet$categoryId());
        dest.writeString(realmGet$categoryName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel hands off to the protected Parcel constructor; newArray returns an array of
     * the given size with every slot null.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Plain field access for unmanaged objects; Realm's proxy overrides these.
     */
    @Override
    public int realmGet$categoryId() {
        return categoryId;
    }

    @Override
    public void realmSet$categoryId(int value) {
        this.categoryId = value;
    }

    @Override
    public String realmGet$categoryName() {
        return categoryName;
    }

    @Override
    public void realmSet$categoryName(String value) {
        this.categoryName = value;
    }
}
