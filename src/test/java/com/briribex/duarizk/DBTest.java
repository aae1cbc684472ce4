/*
 * Checks the DB wrapper, opened on the launched screen's context, against the bundled database.
 * getData and searchData are expected to write each row as "id) - dua by reference", and getData
 * adds two numeric lines after each row. updateData and deleteData return how many rows they
 * changed.
 */
package com.briribex.duarizk;

import static com.briribex.duarizk.Screens.launch;
import static com.briribex.duarizk.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

    @Test
    public void theWrappersCallsWorkOnTheAppsDatabase() throws Exception {
        ShortDuaList global = launch();
        // Stars row 0 before DB reads anything, and the expected first entry of getData depends on
        // that.
        row(global, 0).findViewById(ListsTest.STAR).performClick();
        DB db = new DB(global);

        // The expected 7 follows the six bundled rows.
        assertEquals(7, db.dataInsert("دعاء", "مرجع"));
        String all = db.getData();
        assertTrue(all.startsWith("1) - رَبِّ زِدْنِي عِلْمًا by سورة طه: 114\n1\n1\n"));
        assertTrue(all.endsWith("7) - دعاء by مرجع\n0\n0\n"));
        assertEquals("7) - دعاء by مرجع\n", db.searchData("مرجع"));
        assertEquals(1, db.updateData("مرجع", "مرجع آخر"));
        // After the update, searching for the old reference finds nothing and returns an empty
        // string.
        assertEquals("", db.searchData("مرجع"));
        assertEquals("7) - دعاء by مرجع آخر\n", db.searchData("مرجع آخر"));
        assertEquals(1, db.deleteData("مرجع آخر"));
        // A second delete of the same reference finds no row and returns 0.
        assertEquals(0, db.deleteData("مرجع آخر"));

        // After the delete only the six bundled rows remain, in bundled order, and both list
        // readers return the same texts.
        ArrayList<String> duas = db.getAllPlayers();
        assertEquals(6, duas.size());
        assertEquals("رَبِّ زِدْنِي عِلْمًا", duas.get(0));
        assertEquals(duas, db.get_All_Duas());
    }
}
