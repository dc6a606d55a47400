/*
 * Pairs a realmGet$ reader and realmSet$ writer for a question's int id, its text, its type as
 * text and its options, so Realm reads and writes each field.
 */
package io.realm;

import com.dormetro.aliment.model.OptionModel;

/**
 * Accessors of QuestionModel. option is a RealmList of OptionModel.
 */
public interface QuestionModelRealmProxyInterface {
    public int realmGet$queId();
    public void realmSet$queId(int value);
    public String realmGet$que();
    public void realmSet$que(String value);
    public String realmGet$queType();
    public void realmSet$queType(String value);
    public RealmList<OptionModel> realmGet$option();
    public void realmSet$option(RealmList<OptionModel> value);
}
