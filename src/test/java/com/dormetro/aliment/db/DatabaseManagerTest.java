/*
 * Checks that DatabaseManager, built on the app's Realm instance, writes table rows with
 * copy-or-update behaviour and that getAllTables emits them ordered by id. The test writes three
 * rows out of order, then writes id 3 again with a new name, and reads the first emission of the
 * stream.
 */
package com.dormetro.aliment.db;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.model.TablesModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DatabaseManagerTest extends AppTestBase {

    private static TablesModel table(int id, String name) {
        TablesModel table = new TablesModel();
        table.setTableId(id);
        table.setTablesName(name);
        return table;
    }

    @Test
    public void storesListsReplacesOnTheSameKeyAndReadsThemBackSorted() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication(), AlimentApp.getRealmDatabaseInstance());
        db.copyOrUpdateTables(Arrays.asList(table(3, "Terrace"), table(1, "Window"), table(2, "Bar")));
        // This reuses id 3 from the first write, so the row is replaced and the list still has
        // three entries, the third now named Garden.
        db.copyOrUpdateTables(Collections.singletonList(table(3, "Garden")));
        List<String> read = new ArrayList<>();
        for (TablesModel table : db.getAllTables().blockingFirst()) {
            read.add(table.getTableId() + " " + table.getTablesName());
        }
        // The expected order follows the ids 1, 2, 3 rather than the insertion order or the names.
        assertEquals(Arrays.asList("1 Window", "2 Bar", "3 Garden"), read);
    }
}
