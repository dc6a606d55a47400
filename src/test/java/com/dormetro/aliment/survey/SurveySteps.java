package com.dormetro.aliment.survey;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.Device;
import com.dormetro.aliment.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The steps a survey's tests share: the log-in (with the SOAP settings pointed at the stand-in where the survey
 * reaches the loyalty service), the waiter's entry, the language, and what the screen and the stand-in show.
 */
abstract class SurveySteps extends AppTestBase {

    /** Saves the SOAP settings on the login screen's settings page (the stand-in's seed user), then logs in. */
    Device logInWithSoap() throws Exception {
        device.launch().waitSeconds(2);
        device.click("tv_soap_setting").type("et_url", "http://127.0.0.1:" + backEnd.port() + "/soap/MemberMgmt")
                .type("et_username", "Administrator").type("et_password", "navpass").click("tv_save").waitSeconds(1);
        return device.type("et_user_name", "manager").type("et_password", "manager123").click("tv_login");
    }

    /** Waiter Maria Santos (found by typing), her code 5678, table T2, invoice INV-1 and 120.50, Proceed. */
    Device entry() {
        device.click("tv_pick_name").type("search_src_text", "mar").tapRow("rv_list", 0).type("et_code", "5678");
        device.click("tv_pick_table").tapRow("rv_list", 1).type("et_invoice", "INV-1").type("et_amount", "120.50");
        return device.click("tv_proceed");
    }

    /** The entry, English, then a mobile number with the UAE dial code, Proceed. */
    Device identify(String mobile) {
        entry().click("tv_pick_lang").tapRow("rv_list", 0).click("tv_proceed");
        return device.click("tv_country_code").tap("United Arab Emirates (+971)").type("et_mobile", mobile).click("tv_proceed");
    }

    String text(int resId) {
        return device.current().getString(resId);
    }

    /** The text of the latest snackbar on the screen (the app's error messages), or null. */
    String snackbar() {
        return snackbar(device.current().getWindow().getDecorView(), null);
    }

    private String snackbar(View view, String found) {
        if (view.getId() == R.id.snackbar_text) {
            found = ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = snackbar(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The last survey the stand-in stored. */
    JsonObject lastSurvey() {
        JsonArray surveys = backEnd.data("surveys");
        return surveys.get(surveys.size() - 1).getAsJsonObject();
    }
}
