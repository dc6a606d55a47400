/*
 * Realm-stored survey data for one language: a success code, a message, a token and a list of
 * QuestionModel entries, keyed by langId. Because langId is the primary key, saving another
 * response with the same langId through copyToRealmOrUpdate replaces the stored row instead of
 * adding one. Unlike the other response classes it has no Gson annotations and is not Parcelable.
 * As in those classes, the public accessors route through realmGet$ and realmSet$ so Realm's proxy
 * can serve managed values.
 */
package com.dormetro.aliment.web.response;

import com.dormetro.aliment.model.QuestionModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SurveyFeedbackResponseRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SurveyFeedbackResponse extends RealmObject implements SurveyFeedbackResponseRealmProxyInterface {

    /**
     * A boxed Integer, so an unset langId is null rather than 0.
     */
    @PrimaryKey
    private Integer langId;
    /**
     * Boxed, so a missing value reads as null; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer success;
    private RealmList<QuestionModel> questions;
    private String msg;
    private String token;

    /**
     * After any proxy context injection, questions is set to null. On an unmanaged object,
     * getQuestions therefore returns null until setQuestions supplies a list.
     */
    public SurveyFeedbackResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$questions(null);
    }

    /**
     * @return The langId
     */
    public Integer getLangId() {
        return realmGet$langId();
    }

    /**
     * @param langId The langId
     */
    public void setLangId(Integer langId) {
        realmSet$langId(langId);
    }

    /**
     * @return The success
     */
    public Integer getSuccess() {
        return realmGet$success();
    }

    /**
     * @param success The success
     */
    public void setSuccess(Integer success) {
        realmSet$success(success);
    }

    /**
     * @return The questions
     */
    public RealmList<QuestionModel> getQuestions() {
        // Can be null on an unmanaged instance, so callers should check before iterating.
        return realmGet$questions();
    }

    /**
     * @param questions The questions
     */
    public void setQuestions(RealmList<QuestionModel> questions) {
        realmSet$questions(questions);
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return realmGet$msg();
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        realmSet$msg(msg);
    }

    /**
     * @return The token
     */
    public String getToken() {
        return realmGet$token();
    }

    /**
     * @param token The token
     */
    public void setToken(String token) {
        realmSet$token(token);
    }

    @Override
    public Integer realmGet$langId() {
        return langId;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    /**
     * The raw RealmList type follows the proxy interface signature; getQuestions hands it back as
     * RealmList<QuestionModel> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$questions() {
        return questions;
    }

    @Override
    public Integer realmGet$success() {
        return success;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    /**
     * On an unmanaged object this only assigns the field; the primary-key rules come into play
     * once Realm copies the object.
     */
    @Override
    public void realmSet$langId(Integer value) {
        this.langId =value;

    }

    @Override
    public void realmSet$msg(String value) {
        this.msg =value;
    }

    @Override
    public void realmSet$questions(RealmList value) {
        this.questions =value;
    }

    @Override
    public void realmSet$success(Integer value) {
        this.success =value;
    }

    @Override
    public void realmSet$token(String value) {
        this.token =value;
    }
}
