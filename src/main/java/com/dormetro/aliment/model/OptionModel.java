package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.OptionModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for one answer option of a survey question. It has no primary key; it is stored
 * inside its question's option list.
 */
public class OptionModel extends RealmObject implements OptionModelRealmProxyInterface {

    @SerializedName("optionId")
    @Expose
    private int optionId;
    @SerializedName("optionName")
    @Expose
    private String optionName;

    public OptionModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getOptionId() {
        return realmGet$optionId();
    }

    public String getOptionName() {
        return realmGet$optionName();
    }

    @Override
    public int realmGet$optionId() {
        return optionId;
    }

    @Override
    public void realmSet$optionId(int value) {
        this.optionId = value;
    }

    @Override
    public String realmGet$optionName() {
        return optionName;
    }

    @Override
    public void realmSet$optionName(String value) {
        this.optionName = value;
    }
}
