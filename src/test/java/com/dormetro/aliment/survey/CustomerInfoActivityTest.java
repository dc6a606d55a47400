/*
 * Covers registering a new customer: after identifying by mobile number, CustomerInfoActivity
 * opens, its form is filled through pickers and typed fields, and submitting sends the customer
 * over SOAP before the survey goes out. The shared steps come from SurveySteps, and backEnd.data
 * returns what the fake back end has stored, so the tests compare the stored records with the
 * values picked on screen.
 */
package com.dormetro.aliment.survey;

import com.dormetro.aliment.R;
import com.dormetro.aliment.ui.CustomerInfoActivity;
import com.dormetro.aliment.ui.ThanksActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CustomerInfoActivityTest extends SurveySteps {

    @Test
    public void newCustomerIsRegisteredOverSoapAndTheSurveySent() throws Exception {
        logInWithSoap();
        identify("0551112233");
        assertEquals(CustomerInfoActivity.class, device.current().getClass());
        // The code field stays hidden in this flow.
        assertFalse(device.find("et_code").isShown());
        device.type("et_fName", "Nadia").type("et_lName", "Karim").type("et_email", "nadia@example");
        device.click("tv_pick_gender").tapRow("rv_list", 1).click("tv_pick_dob").date("1992-03-14");
        device.click("tv_pick_nationality").tapRow("rv_list", 2).click("tv_view_org").tapRow("rv_list", 1);
        device.type("et_card", "DP-77").click("tv_submit");
        // An email with no domain suffix is refused with a snackbar, and the form stays open.
        assertEquals(text(R.string.error_invalid_email), snackbar());
        // Answering No to the prompt that follows a valid submit leads straight to the thanks
        // screen.
        device.type("et_email", "nadia@example.com").click("tv_submit").answer("No");
        assertEquals(ThanksActivity.class, device.current().getClass());
        JsonArray customers = backEnd.data("customers");
        JsonObject customer = customers.get(customers.size() - 1).getAsJsonObject();
        // The picked rows turn into stored values: gender row 1 is Female, nationality row 2 is
        // British and organisation row 1 is Dubai Police.
        assertEquals("0551112233 Nadia Karim nadia@example.com 1992-03-14 British Female Dubai Police",
                customer.get("mobileNumber").getAsString() + " " + customer.get("firstName").getAsString() + " "
                        + customer.get("familyName").getAsString() + " " + customer.get("emailId").getAsString() + " "
                        + customer.get("dateOfBirth").getAsString() + " " + customer.get("nationality").getAsString() + " "
                        + customer.get("gender").getAsString() + " " + customer.get("organization").getAsString());
        // The survey is linked to the customerId that the registration stored.
        assertEquals(customer.get("customerId"), lastSurvey().get("customerId"));
        assertTrue(customer.get("loyaltyMember").getAsBoolean());
    }

    @Test
    public void inArabicTheDateOfBirthIsSentAsYearMonthDayAndBackFromThanksNothingMoreIsSent() throws Exception {
        logInWithSoap();
        // Language row 1 switches the following screens to Arabic.
        entry().click("tv_pick_lang").tapRow("rv_list", 1).click("tv_proceed");
        device.click("tv_country_code").tap("الإمارات العربية المتحدة (+971)").type("et_mobile", "0551112233").click("tv_proceed");
        device.type("et_fName", "Nadia").type("et_lName", "Karim").type("et_email", "nadia@example.com");
        device.click("tv_pick_gender").tapRow("rv_list", 1).click("tv_pick_dob").date("1992-03-14");
        device.click("tv_pick_nationality").tapRow("rv_list", 2).click("tv_view_org").tapRow("rv_list", 1);
        device.type("et_card", "DP-77").click("tv_submit").answer("No");
        assertEquals(ThanksActivity.class, device.current().getClass());
        // The date of birth is still sent as year-month-day after a date picked in Arabic.
        assertEquals("1992-03-14", lastSurvey().get("dateofbirth").getAsString());
        // Going back from thanks and submitting again must neither show the survey prompt nor
        // store a second survey.
        device.back().click("tv_submit");
        assertFalse(device.screen().contains(text(R.string.ask_fill_servey)));
        assertEquals(1, backEnd.data("surveys").size());
    }
}
