/*
 * Exercises the waiter-entry screen that opens first for the manager. The waiter, code, table,
 * invoice and amount go onto the shared survey request before LanguageActivity opens. The barcode
 * button asks for the camera and feeds a scan into the invoice field. Proceed rejects a missing or
 * wrong entry one at a time.
 */
package com.dormetro.aliment.survey;

import com.dormetro.aliment.R;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.ui.LanguageActivity;
import com.dormetro.aliment.ui.MainActivity;
import com.dormetro.aliment.ui.ScanActivity;
import com.dormetro.aliment.web.request.SendSurveyRequest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SurveyFragmentTest extends SurveySteps {

    @Test
    public void entryGoesOnTheSurveyRequestAndOpensLanguage() throws Exception {
        logIn("manager", "manager123");
        device.click("tv_pick_name");
        // The unfiltered waiter list includes a waiter entry() never picks; back closes it so
        // entry() starts from the main screen.
        assertTrue(device.screen().contains("John Silva"));
        device.back();
        entry();
        assertEquals(LanguageActivity.class, device.current().getClass());
        SendSurveyRequest request = AppState.getInstance().getmSendSurveyRequest();
        // Maria Santos carries waiter id 2 and code 5678, and table row 1 is T2. The amount prints
        // as 120.50 with its trailing zero kept.
        assertEquals("2 5678 T2 INV-1 120.50", request.getWaiterId() + " " + request.getWaiterCode() + " "
                + request.getTableNumber() + " " + request.getInvoiceNumber() + " " + request.getInvoiceAmount());
    }

    @Test
    public void barcodeAsksForTheCameraThenTheScanFillsTheInvoice() throws Exception {
        logIn("manager", "manager123").click("barcodeImageId").permission(true, false);
        assertEquals(ScanActivity.class, device.current().getClass());
        device.scan("INV-2024-0042");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("INV-2024-0042", device.screen().replaceAll("(?s).*et_invoice \\[([^]]*)].*", "$1"));
    }

    @Test
    public void cameraDeniedForGoodShowsTheSettingsDialog() throws Exception {
        // Denying the camera for good, the second flag, keeps MainActivity. A second tap then
        // shows the settings message instead of asking again.
        logIn("manager", "manager123").click("barcodeImageId").permission(false, true);
        assertEquals(MainActivity.class, device.current().getClass());
        device.click("barcodeImageId");
        assertTrue(device.screen().contains("please give camera permission from app setting"));
    }

    @Test
    public void proceedChecksTheEntriesInScreenOrder() throws Exception {
        // Each Proceed reports only the first failing check, so the fields are filled in screen
        // order. The code 1234 passes the presence check but fails the match with waiter row 1,
        // whose code is 5678. That check runs only after every field is filled.
        logIn("manager", "manager123").click("tv_proceed");
        assertEquals(text(R.string.error_empty_waiter), snackbar());
        device.click("tv_pick_name").tapRow("rv_list", 1).click("tv_proceed");
        assertEquals(text(R.string.error_verify_code), snackbar());
        device.type("et_code", "1234").click("tv_proceed");
        assertEquals(text(R.string.error_empty_table), snackbar());
        device.click("tv_pick_table").tapRow("rv_list", 0).click("tv_proceed");
        assertEquals(text(R.string.error_empty_invoice), snackbar());
        device.type("et_invoice", "INV-7").click("tv_proceed");
        assertEquals(text(R.string.error_empty_amount), snackbar());
        device.type("et_amount", "55").click("tv_proceed");
        assertEquals(text(R.string.error_mismatch_code), snackbar());
        assertEquals(MainActivity.class, device.current().getClass());
        device.type("et_code", "5678").click("tv_proceed");
        assertEquals(LanguageActivity.class, device.current().getClass());
    }
}
