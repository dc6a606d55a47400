package io.realm;

import com.dormetro.aliment.model.QuestionModel;

/**
 * langId and success are boxed Integers and can be null. questions is a RealmList of QuestionModel.
 */
public interface SurveyFeedbackResponseRealmProxyInterface {
    public Integer realmGet$langId();
    public void realmSet$langId(Integer value);
    public Integer realmGet$success();
    public void realmSet$success(Integer value);
    public RealmList<QuestionModel> realmGet$questions();
    public void realmSet$questions(RealmList<QuestionModel> value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
}
