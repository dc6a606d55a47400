/*
 * Drives the pending checklist list through a scripted device against a local back end. A first
 * load made offline shows a connection error and a single placeholder row with an empty name, and
 * a pull then loads the brand's checklists. Tapping a row stores that checklist and opens
 * supervisor selection, and choosing a supervisor opens the checklist's sections and records both
 * ids in the preferences. The second test empties the back end's checklists and checks that a
 * refresh falls back to the placeholder row, which opens nothing.
 */
package com.dormetro.aliment.ui;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.checklist.PendingChecklistModel;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PendingChecklistFragmentTest extends ChecklistTestBase {

    @Test
    public void pulledListStoresTappedChecklistAndOpensItsSectionsOnceASupervisorIsPicked() throws Exception {
        logIn("auditor", "auditor123").network(false).waitSeconds(1);
        assertTrue(device.screen().contains(context.getString(R.string.connection_error)));
        // The failed load still leaves one row, so the name column holds one empty string rather
        // than being empty.
        assertEquals(Arrays.asList(""), column("rv_pending", "tv_name"));

        device.network(true).pull("rv_pending");
        assertEquals(Arrays.asList("Kitchen Hygiene Audit", "Front of House Check"), column("rv_pending", "tv_name"));
        assertEquals(Arrays.asList("2024-06-24 09:45", "2024-07-01 11:00"), column("rv_pending", "tv_date"));

        // Row 1 is the second checklist, whose id turns out to be 2 in the preferences below.
        device.tapRow("rv_pending", 1);
        assertEquals(StaffSelectionActivity.class, device.current().getClass());
        PendingChecklistModel stored = stored(PendingChecklistModel.class).get(0);
        assertEquals("Front of House Check", stored.getChecklistName());
        assertEquals(2, stored.getList_sections().size());

        // Proceeding before a supervisor is picked keeps the staff selection screen open.
        device.click("tv_proceed");
        assertEquals(StaffSelectionActivity.class, device.current().getClass());
        device.click("tv_pick_name");
        assertEquals(Arrays.asList("Khalid Nasser", "Fatima Saeed"), column("rv_list", "tv_name"));
        device.tapRow("rv_list", 1);
        assertEquals("Fatima Saeed", text("et_name"));

        device.click("tv_proceed");
        assertEquals(SectionsActivity.class, device.current().getClass());
        assertEquals(Arrays.asList("Dining Area", "Restrooms"), column("rv_list", "tv_name"));
        assertEquals("2", prefs.getSupervisorId(context));
        // The checklist id comes back boxed, so it is cast to int to compare it with the int 2.
        assertEquals(2, (int) prefs.getchecklistId(context));
    }

    @Test
    public void refreshWithNoChecklistLeftShowsNoneAndItsPlaceholderOpensNothing() throws Exception {
        openChecklists();
        assertEquals(Arrays.asList("Kitchen Hygiene Audit", "Front of House Check"), column("rv_pending", "tv_name"));

        // The back end has no checklist for the brand any more.
        ReflectionHelpers.<JsonObject>getField(backEnd, "mData").remove("checklists");
        device.pull("rv_pending");
        assertEquals(Arrays.asList(""), column("rv_pending", "tv_name"));
        // With only the placeholder shown, the tap leaves MainActivity in front, and no checklist
        // screen opens.
        device.tapRow("rv_pending", 0);
        assertEquals(MainActivity.class, device.current().getClass());
    }
}
