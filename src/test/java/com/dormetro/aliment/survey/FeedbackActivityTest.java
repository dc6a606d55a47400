/*
 * Covers the feedback screen. Rating and choice answers are sent as one survey together with a
 * comment, and the thanks screen later returns to the survey fragment on the main screen. Other
 * tests check that a failed send or a repeated submit leaves the screen in the expected state.
 * Questions are kept in Realm per language as SurveyFeedbackResponse. One test seeds that store
 * directly to get a list long enough that rows scroll out of sight. Answers are then read back
 * from the widget in each RecyclerView row.
 */
package com.dormetro.aliment.survey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.dormetro.aliment.R;
import com.dormetro.aliment.ui.FeedbackActivity;
import com.dormetro.aliment.ui.MainActivity;
import com.dormetro.aliment.ui.SurveyFragment;
import com.dormetro.aliment.ui.ThanksActivity;
import com.dormetro.aliment.web.response.SurveyFeedbackResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends SurveySteps {

    @Test
    public void answersAndCommentAreSentAndThanksReturnsToTheSurvey() throws Exception {
        logInWithSoap();
        // Submitting with no answer is refused with a snackbar.
        identify("501234567").answer("Yes").click("tv_submit");
        assertEquals(text(R.string.error_empty_feedback), snackbar());
        // Three questions are stored for langId 1, English.
        assertEquals(3, Realm.getDefaultInstance().where(SurveyFeedbackResponse.class).equalTo("langId", 1)
                .findFirst().getQuestions().size());
        // Rows 0 and 1 are ratings; row 2 is a choice that has to be scrolled into view before its
        // Maybe option can be tapped.
        device.rate("rv_list", 0, 4).rate("rv_list", 1, 5).scroll("rv_list", 2).tap("Maybe").type("et_comment", "Lovely grill").click("tv_submit");
        assertEquals(ThanksActivity.class, device.current().getClass());
        assertTrue(device.screen().contains(text(R.string.thank_you)));
        JsonObject survey = lastSurvey();
        // A choice answer is sent as its option id, so Maybe becomes 102, while a rating is sent
        // as its number of stars.
        assertEquals("1 Lovely grill [{\"questionId\":1,\"answer\":4},{\"questionId\":2,\"answer\":5},{\"questionId\":3,\"answer\":102}]",
                survey.get("customerId") + " " + survey.get("comment").getAsString() + " " + survey.get("answers"));
        // The identified customer is stored as a loyalty member.
        assertTrue(backEnd.data("customers").get(0).getAsJsonObject().get("loyaltyMember").getAsBoolean());
        // After three seconds the thanks screen closes by itself.
        device.waitSeconds(3);
        assertEquals(MainActivity.class, device.current().getClass());
        assertTrue(((MainActivity) device.current()).getSupportFragmentManager().findFragmentByTag(SurveyFragment.TAG).isVisible());
    }

    @Test
    public void answersScrolledOutOfSightShowAgainWhenScrolledBack() throws Exception {
        logInWithSoap();
        // The questions an earlier survey stored for English: a choice, then eleven ratings.
        StringBuilder questions = new StringBuilder("{\"queId\":1,\"que\":\"Visit again?\",\"queType\":\"radio\",\"option\":"
                + "[{\"optionId\":101,\"optionName\":\"Yes\"},{\"optionId\":102,\"optionName\":\"Maybe\"}]}");
        // Ids 2 to 12 add eleven rating rows, so scrolling to row 6 takes rows 0 and 1 off screen
        // and their views can be recycled.
        for (int id = 2; id <= 12; id++) {
            questions.append(",{\"queId\":").append(id).append(",\"que\":\"Rate ").append(id).append("\",\"queType\":\"rating\"}");
        }
        SurveyFeedbackResponse stored = new Gson().fromJson("{\"langId\":1,\"questions\":[" + questions + "]}", SurveyFeedbackResponse.class);
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(stored));

        // Both answered rows are scrolled away and back to the top, so they have to be bound again
        // from the stored answers.
        identify("501234567").answer("Yes").tap("Maybe").rate("rv_list", 1, 4).scroll("rv_list", 6).scroll("rv_list", -1).scroll("rv_list", 0);
        RecyclerView list = (RecyclerView) device.find("rv_list");
        assertEquals(102, ((RadioGroup) answerView(list, 0)).getCheckedRadioButtonId());
        // The rating is read from the view's private mRating field and must still be 4 after the
        // row is bound again.
        assertEquals(4f, ReflectionHelpers.<Float>getField(answerView(list, 1), "mRating"), 0);
    }

    /**
     * Returns the first child of the row's ll_child container, the answer widget for that
     * question; findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private static View answerView(RecyclerView list, int row) {
        return ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_child)).getChildAt(0);
    }

    @Test
    public void inArabicTheStarsSitAtTheRightAndTheTouchedStarsAreSent() throws Exception {
        logInWithSoap();
        entry().click("tv_pick_lang").tapRow("rv_list", 1).click("tv_proceed");
        device.click("tv_country_code").tap("الإمارات العربية المتحدة (+971)").type("et_mobile", "501234567").click("tv_proceed");
        device.answer("Yes").rate("rv_list", 0, 5).rate("rv_list", 1, 2).click("tv_submit");
        assertEquals(ThanksActivity.class, device.current().getClass());
        // Five and two stars are sent as touched, even though the stars sit at the right in
        // Arabic.
        assertEquals("[{\"questionId\":1,\"answer\":5},{\"questionId\":2,\"answer\":2}]", lastSurvey().get("answers").toString());
    }

    @Test
    public void aSendThatFailsLeavesTheScreenTouchable() throws Exception {
        logInWithSoap();
        identify("501234567").answer("Yes").rate("rv_list", 0, 4);
        // With the back end stopped, the submit fails.
        backEnd.stop();
        device.click("tv_submit");
        assertEquals(text(R.string.api_retry_error), snackbar());
        // FLAG_NOT_TOUCHABLE must be cleared after the failure so the user can try again.
        assertEquals(0, device.current().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void backFromThanksTheSentSurveyIsNotSentAgain() throws Exception {
        logInWithSoap();
        identify("501234567").answer("Yes").rate("rv_list", 0, 4).click("tv_submit").back();
        assertEquals(FeedbackActivity.class, device.current().getClass());
        // A second submit after going back stays on the feedback screen, and the back end still
        // holds only one survey.
        device.click("tv_submit").waitSeconds(3);
        assertEquals(FeedbackActivity.class, device.current().getClass());
        assertEquals(1, backEnd.data("surveys").size());
    }
}
