/*
 * Launches the manifest's launcher activity through Screens.launch and prints its class name and
 * title. For each adapter position it then prints the favorite and length icons' resource names
 * and the dua text, numbered from 1.
 */
package com.briribex.duarizk;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, not a test (the test run leaves it out): it launches the
 * manifest's launcher activity as Android would and prints what its screen shows. Run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShortDuaList screen = Screens.launch();
        System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
        // Counts adapter items, not child views, so rows the ListView has not laid out are printed
        // too.
        for (int i = 0; i < Screens.list(screen).getAdapter().getCount(); i++) {
            View row = Screens.row(screen, i);
            // getResourceEntryName turns the drawable id into its name, for example
            // ic_star_white_24dp_none for a row that is not starred.
            String star = screen.getResources().getResourceEntryName(Screens.icon(row, R.id.imageView_row_global_list_favorite));
            String length = screen.getResources().getResourceEntryName(Screens.icon(row, R.id.imageView_row_global_list_length));
            System.out.println((i + 1) + ". [" + star + ", " + length + "] " + Screens.text(row, R.id.textview_row_global_list_dua));
        }
    }
}
