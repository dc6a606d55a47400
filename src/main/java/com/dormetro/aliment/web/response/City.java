/*
 * City record with an id and a name, populated from JSON by Gson, persisted through Realm as a
 * RealmObject, and shipped between components as a Parcelable. Getters and setters go through
 * realmGet$ and realmSet$, so Realm's proxy subclass can redirect them to the database for managed
 * objects. Parceling writes cityId and then cityName, and the Parcel constructor reads them back
 * in that order.
 */
package com.dormetro.aliment.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.CityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class City extends RealmObject implements Parcelable, CityRealmProxyInterface {

    /**
     * A primitive int, so cityId defaults to 0 when JSON omits it.
     */
    @SerializedName("cityId")
    @Expose
    private int cityId;
    @SerializedName("cityName")
    @Expose
    private String cityName;

    /**
     * @return The cityId
     */
    public int getCityId() {
        // Goes through realmGet$cityId so managed proxies answer from storage.
        return realmGet$cityId();
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(int cityId) {
        realmSet$cityId(cityId);
    }

    /**
     * @return The cityName
     */
    public String getCityName() {
        return realmGet$cityName();
    }

    /**
     * @param cityName The cityName
     */
    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }

    /**
     * Only a Realm proxy gets its object context injected here.
     */
    public City() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    protected City(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The int and then String read order must match writeToParcel.
        realmSet$cityId(in.readInt());
        realmSet$cityName(in.readString());
    }

    /**
     * newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id, then the name; the flags are ignored.
        dest.writeInt(realmGet$cityId());
        dest.writeString(realmGet$cityName());
    }

    /**
     * Direct field access on unmanaged objects; overridden in Realm's proxy.
     */
    @Override
    public int realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public void realmSet$cityId(int value) {
        this.cityId = value;
    }

    @Override
    public void realmSet$cityName(String value) {
        this.cityName = value;
    }
}
