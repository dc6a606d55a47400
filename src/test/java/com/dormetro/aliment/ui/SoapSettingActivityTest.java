/*
 * Tests the SOAP settings screen opened from login. Values typed into its five fields are saved,
 * shown again when the screen reopens, and stored in PreferenceData. Fields left empty fall back
 * to the defaults the screen showed the first time.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.preferences.PreferenceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SoapSettingActivityTest extends AppTestBase {
    /**
     * Only the URL, the first field, is also checked through getSoapSetting.
     */
    private static final String[] FIELDS = {"et_url", "et_namespace", "et_method", "et_username", "et_password"};
    private final Context app = RuntimeEnvironment.getApplication();

    private String shown(String field) {
        return ((TextView) device.find(field)).getText().toString();
    }

    @Test
    public void savedSettingsShowAgainWhenTheScreenReopens() throws Exception {
        // The splash screen takes about two seconds before the login screen with the settings link
        // appears.
        device.launch().waitSeconds(2).click("tv_soap_setting");
        for (String field : FIELDS) {
            device.type(field, "new " + field);
        }
        device.click("tv_save").waitSeconds(1);
        assertEquals("Setting saved", device.latestToast());
        // Saving closes the settings screen and returns to login.
        assertEquals(LoginActivity.class, device.current().getClass());
        device.click("tv_soap_setting");
        for (String field : FIELDS) {
            assertEquals("new " + field, shown(field));
        }
        assertEquals("new et_url", new PreferenceData().getSoapSetting(app).getUrl());
    }

    @Test
    public void emptiedFieldsAreSavedWithTheirDefaults() throws Exception {
        device.launch().waitSeconds(2).click("tv_soap_setting");
        // Each default is recorded before its field is cleared; after saving, the stored URL and
        // every reshown field must equal these values.
        String[] defaults = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            defaults[i] = shown(FIELDS[i]);
            device.type(FIELDS[i], "");
        }
        device.click("tv_save").waitSeconds(1);
        assertEquals("Setting saved", device.latestToast());
        assertEquals(defaults[0], new PreferenceData().getSoapSetting(app).getUrl());
        device.click("tv_soap_setting");
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(defaults[i], shown(FIELDS[i]));
        }
    }
}
