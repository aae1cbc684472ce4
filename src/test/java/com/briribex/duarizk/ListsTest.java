/*
 * Checks the list screens against the bundled database. It covers what the first start shows and
 * what a later start keeps, how the list buttons move between screens, and how a row's star writes
 * the favorite flag and changes the favorite list. STAR, LENGTH and DUA are the view ids inside
 * one row, and DuaPageTest and DBTest use them too.
 */
package com.briribex.duarizk;

import static com.briribex.duarizk.Screens.icon;
import static com.briribex.duarizk.Screens.launch;
import static com.briribex.duarizk.Screens.list;
import static com.briribex.duarizk.Screens.next;
import static com.briribex.duarizk.Screens.row;
import static com.briribex.duarizk.Screens.tap;
import static com.briribex.duarizk.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    static final int STAR = R.id.imageView_row_global_list_favorite;
    static final int LENGTH = R.id.imageView_row_global_list_length;
    static final int DUA = R.id.textview_row_global_list_dua;

    @Test
    public void firstStartListsTheBundledDuasAndALaterStartKeepsThem() throws Exception {
        ShortDuaList first = launch();
        assertTrue(first instanceof GlobalList);
        assertEquals(6, list(first).getAdapter().getCount());
        // Child views exist only once the ListView has been laid out, so this checks that rows
        // were drawn, not only that the adapter holds items.
        assertTrue(list(first).getChildCount() > 0);
        View row = row(first, 0);
        assertEquals("رَبِّ زِدْنِي عِلْمًا", text(row, DUA));
        assertEquals(R.drawable.ic_star_white_24dp_none, icon(row, STAR));
        // Row 0 is short and not starred, and row 1 is long.
        assertEquals(R.drawable.ic_length_24dp_short, icon(row, LENGTH));
        assertEquals(R.drawable.ic_length_24dp_long, icon(row(first, 1), LENGTH));
        row.findViewById(STAR).performClick();

        // A second launch builds a new GlobalList over the same database; it must still list 6
        // rows and show row 0's star.
        ShortDuaList later = launch();
        assertEquals(6, list(later).getAdapter().getCount());
        assertEquals(R.drawable.ic_star_white_24dp, icon(row(later, 0), STAR));
        assertEquals(R.drawable.ic_star_white_24dp_none, icon(row(later, 1), STAR));
    }

    @Test
    public void eachListButtonOpensItsListAndClosesTheOneItCameFrom() throws Exception {
        int[] buttons = {R.string.long_list, R.string.short_list, R.string.favorite_list, R.string.global_list};
        Class<?>[] lists = {LongDuaList.class, ShortDuaList.class, FavoriteList.class, GlobalList.class};
        // Expected counts: 3 long, 3 short, 0 favorites because nothing is starred in this test,
        // and 6 in all. A 0 in lengths skips the icon check for lists with mixed rows or no rows.
        int[] sizes = {3, 3, 0, 6};
        int[] lengths = {R.drawable.ic_length_24dp_long, R.drawable.ic_length_24dp_short, 0, 0};
        ShortDuaList from = launch();
        for (int b = 0; b < buttons.length; b++) {
            tap(from, buttons[b], 0);
            // Every list button finishes the screen it was tapped on.
            assertTrue(from.isFinishing());
            ShortDuaList list = next(from, lists[b].asSubclass(ShortDuaList.class));
            assertEquals(sizes[b], list(list).getAdapter().getCount());
            for (int i = 0; lengths[b] != 0 && i < sizes[b]; i++) {
                assertEquals(lengths[b], icon(row(list, i), LENGTH));
            }
            from = list;
        }
    }

    @Test
    public void aStarFlipsTheFavoriteAndTheFavoriteListFollows() throws Exception {
        ShortDuaList global = launch();
        tap(global, R.string.short_list, 0);
        ShortDuaList shortList = next(global, ShortDuaList.class);
        View row = row(shortList, 1);
        row.findViewById(STAR).performClick();
        // The star changes the row on screen at once. A row built fresh from the adapter shows the
        // same, and the database holds favorite 1 for id 3, the id of row 1 of the short list.
        assertEquals(R.drawable.ic_star_white_24dp, icon(row, STAR));
        assertEquals(R.drawable.ic_star_white_24dp, icon(row(shortList, 1), STAR));
        assertEquals(1, new DatabaseHelper(shortList).check_favorite(3));

        tap(shortList, R.string.favorite_list, 0);
        FavoriteList favorites = next(shortList, FavoriteList.class);
        // Only the one row starred above is listed.
        assertEquals(1, list(favorites).getAdapter().getCount());
        View favorite = row(favorites, 0);
        assertEquals(text(row, DUA), text(favorite, DUA));
        assertEquals(R.drawable.ic_star_white_24dp, icon(favorite, STAR));

        favorite.findViewById(STAR).performClick();
        assertEquals(R.drawable.ic_star_white_24dp_none, icon(favorite, STAR));
        // Taking the star off inside the favorite list changes the icon but leaves the row in the
        // adapter. The row is gone only when the favorite list is opened again.
        assertEquals(R.drawable.ic_star_white_24dp_none, icon(row(favorites, 0), STAR));
        assertEquals(0, new DatabaseHelper(favorites).check_favorite(3));
        tap(favorites, R.string.favorite_list, 0);
        assertEquals(0, list(next(favorites, FavoriteList.class)).getAdapter().getCount());
    }
}
