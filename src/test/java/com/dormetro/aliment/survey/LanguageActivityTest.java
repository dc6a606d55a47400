/*
 * Checks that picking the second language row shows Arabic, puts "2" on the survey request and
 * switches the next activity's locale to ar.
 */
package com.dormetro.aliment.survey;

import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.ui.IdentificationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LanguageActivityTest extends SurveySteps {

    @Test
    public void pickedLanguageGoesOnTheRequestAndTheLocaleFollows() throws Exception {
        logIn("manager", "manager123");
        entry().click("tv_pick_lang");
        device.tapRow("rv_list", 1);
        // The regex keeps only the bracketed value after et_language in the screen dump.
        assertEquals("Arabic", device.screen().replaceAll("(?s).*et_language \\[([^]]*)].*", "$1"));
        device.click("tv_proceed");
        assertEquals(IdentificationActivity.class, device.current().getClass());
        assertEquals("2", AppState.getInstance().getmSendSurveyRequest().getLang());
        assertEquals("ar", device.current().getResources().getConfiguration().locale.getLanguage());
    }
}
