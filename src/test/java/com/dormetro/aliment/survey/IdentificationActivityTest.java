/*
 * Drives the identification step of the survey through the shared SurveySteps helpers. Each test
 * logs in, fills the waiter entry and the language, then types a mobile number. It then checks
 * which screen follows, what lands on the shared survey request in AppState, and what the back end
 * stores under "surveys". The cases are a known customer declining, rejected numbers, the dial
 * code deciding the lookup, a rotation during the lookup, and expired tokens renewed mid-flow.
 */
package com.dormetro.aliment.survey;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.ui.CustomerInfoActivity;
import com.dormetro.aliment.ui.FeedbackActivity;
import com.dormetro.aliment.ui.IdentificationActivity;
import com.dormetro.aliment.ui.MainActivity;
import com.dormetro.aliment.ui.ThanksActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IdentificationActivityTest extends SurveySteps {

    @Test
    public void existingCustomerAnsweringNoSendsTheSurveyAtOnce() throws Exception {
        logIn("manager", "manager123");
        identify("501234567");
        // The lookup has already put the found customer's first name on the shared request before
        // the survey question is answered.
        assertEquals("Layla", AppState.getInstance().getmSendSurveyRequest().getFirstName());
        device.answer("No");
        assertEquals(ThanksActivity.class, device.current().getClass());
        JsonObject survey = lastSurvey();
        // One joined string checks six fields and the answer count at once. customerId is printed
        // raw, so the expected 1 means it is stored as a JSON number. The others go through
        // getAsString, so they appear without quotes. The count is 0 because answering No skips
        // the questions.
        assertEquals("1 501234567 Layla Haddad INV-1 T2 0", survey.get("customerId") + " " + survey.get("mobileNumber").getAsString()
                + " " + survey.get("firstName").getAsString() + " " + survey.get("familyName").getAsString() + " "
                + survey.get("invoiceNumber").getAsString() + " " + survey.get("tableNumber").getAsString() + " "
                + survey.getAsJsonArray("answers").size());
        // After the thanks screen, three seconds with no input are expected to bring the app back
        // to MainActivity by itself.
        device.waitSeconds(3);
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void mobileNumberIsChecked() throws Exception {
        logIn("manager", "manager123");
        identify("");
        assertEquals(text(R.string.error_empty_phone), snackbar());
        for (String wrong : new String[]{"abcdefg", "12345", "12345678901234"}) {
            device.type("et_mobile", wrong).click("tv_proceed");
            // Passing the typed value as the assertion message makes a failure name the input that
            // slipped through.
            assertEquals(wrong, text(R.string.error_incorrect_phone), snackbar());
        }
        assertEquals(IdentificationActivity.class, device.current().getClass());
        // No survey may reach the back end while the number is refused.
        assertTrue(backEnd.data("surveys").size() == 0);
    }

    @Test
    public void theDialCodeAndNumberTellAnExistingFromAnUnknownCustomer() throws Exception {
        logIn("manager", "manager123");
        identify("501234567");
        assertTrue(device.screen().contains(text(R.string.ask_fill_servey)));
        device.answer("Yes");
        assertEquals(FeedbackActivity.class, device.current().getClass());
        // The same number under +91 no longer matches a customer, so the flow goes to
        // CustomerInfoActivity and the request carries no customer id.
        device.back().click("tv_country_code").tap("India (+91)").click("tv_proceed");
        assertEquals(CustomerInfoActivity.class, device.current().getClass());
        assertNull(AppState.getInstance().getmSendSurveyRequest().getCustomerId());
        device.back().type("et_mobile", "0551112233").click("tv_proceed");
        assertEquals(CustomerInfoActivity.class, device.current().getClass());
    }

    @Test
    public void turningTheDeviceWhileTheLookupIsOnItsWayKeepsTheScreen() throws Exception {
        logIn("manager", "manager123");
        entry().click("tv_pick_lang").tapRow("rv_list", 0).click("tv_proceed");
        device.click("tv_country_code").tap("United Arab Emirates (+971)").type("et_mobile", "501234567");
        synchronized (backEnd) { // the stand-in answers no call meanwhile
            // Clicking the view directly starts the lookup without the helper's settling, and the
            // rotation then recreates the activity while that call is still pending.
            device.find("tv_proceed").performClick();
            device.rotate();
        }
        // The test does not rely on the typed values surviving the rotation; it re-enters the dial
        // code and number before proceeding.
        assertEquals(IdentificationActivity.class, device.current().getClass());
        device.click("tv_country_code").tap("United Arab Emirates (+971)").type("et_mobile", "501234567").click("tv_proceed");
        assertTrue(device.screen().contains(text(R.string.ask_fill_servey)));
    }

    @Test
    public void expiredTokenIsReplacedAndTheCallRetried() throws Exception {
        // This log-in saves the SOAP settings first, so the lookup goes through the
        // loyalty-service settings as well.
        logInWithSoap();
        // Tokens are expired before the lookup, before the answers and before the submit, so each
        // call must get a new token and retry for the flow to finish.
        backEnd.expireTokens();
        identify("501234567");
        assertTrue(device.screen().contains(text(R.string.ask_fill_servey)));
        backEnd.expireTokens();
        device.answer("Yes").rate("rv_list", 0, 2);
        backEnd.expireTokens();
        device.click("tv_submit");
        assertEquals(ThanksActivity.class, device.current().getClass());
        assertEquals(1, backEnd.data("surveys").size());
        // Row 0 rated 2 is stored as questionId 1 with answer 2, and exactly one survey exists, so
        // the retried submit posted only once.
        assertEquals("[{\"questionId\":1,\"answer\":2}]", lastSurvey().get("answers").toString());
    }
}
