/*
 * Stores one survey question as a Realm object: its id, text, type and a RealmList of answer
 * options, parsed by Gson under the same keys. Public access is read-only and goes through
 * realmGet$ methods, which a managed proxy overrides to read the stored row. With no primary key,
 * storing the same question twice makes two rows, so replacing questions means deleting the old
 * ones or storing them through their owning object.
 */
package com.dormetro.aliment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.QuestionModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row for one survey question, stored inside SurveyFeedbackResponse's questions. queType is
 * "rating" or "radio"; option holds the choices. It has no primary key.
 */
public class QuestionModel extends RealmObject implements QuestionModelRealmProxyInterface {

    /**
     * Not a primary key, so Realm does not keep queId unique.
     */
    @SerializedName("queId")
    @Expose
    private int queId;
    @SerializedName("que")
    @Expose
    private String que;
    @SerializedName("queType")
    @Expose
    private String queType;
    /**
     * Stays null when the JSON has no option key. On a managed row it is a live list backed by the
     * database.
     */
    @SerializedName("option")
    @Expose
    private RealmList<OptionModel> option;

    public QuestionModel() {
        // Managed proxies need their Realm context before any field access.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getQueId() {
        return realmGet$queId();
    }

    public String getQue() {
        return realmGet$que();
    }

    public String getQueType() {
        return realmGet$queType();
    }

    /**
     * Returns the list itself, not a copy; on a managed object it can only be changed inside a
     * write transaction.
     */
    public RealmList<OptionModel> getOption() {
        return realmGet$option();
    }

    @Override
    public int realmGet$queId() {
        return queId;
    }

    @Override
    public void realmSet$queId(int value) {
        this.queId = value;
    }

    @Override
    public String realmGet$que() {
        return que;
    }

    @Override
    public void realmSet$que(String value) {
        this.que = value;
    }

    @Override
    public String realmGet$queType() {
        return queType;
    }

    @Override
    public void realmSet$queType(String value) {
        this.queType = value;
    }

    @Override
    public RealmList<OptionModel> realmGet$option() {
        return option;
    }

    /**
     * Only the proxy and Realm code set fields; the class offers no public setters.
     */
    @Override
    public void realmSet$option(RealmList<OptionModel> value) {
        this.option = value;
    }
}
