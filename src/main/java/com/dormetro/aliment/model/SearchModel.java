package com.dormetro.aliment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of SearchActivity, returned to the caller as the "search" extra. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
public class SearchModel implements Parcelable {

    private int id;
    private String name;
    /**
     * The list the row came from, such as "waiter_name" or "orgs".
     */
    private String listType;
    /**
     * Set only for waiters: the code the waiter must enter.
     */
    private String code;

    public SearchModel() {
    }

    protected SearchModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        listType = in.readString();
        code = in.readString();
    }

    public static final Creator<SearchModel> CREATOR = new Creator<SearchModel>() {
        @Override
        public SearchModel createFromParcel(Parcel in) {
            return new SearchModel(in);
        }

        @Override
        public SearchModel[] newArray(int size) {
            return new SearchModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(listType);
        dest.writeString(code);
    }
}
