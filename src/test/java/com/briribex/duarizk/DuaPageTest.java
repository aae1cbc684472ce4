/*
 * Drives DuaPage from the list screens. open taps a row's text and builds the page that the tap
 * asked for. The tests check what the page shows and how forward and back move through the list it
 * came from. They also cover the text-size buttons, sharing, and the up arrow on every screen.
 * Robolectric only records the activities a tap starts, so every step calls next to build the one
 * that was asked for.
 */
package com.briribex.duarizk;

import static com.briribex.duarizk.ListsTest.DUA;
import static com.briribex.duarizk.ListsTest.STAR;
import static com.briribex.duarizk.Screens.launch;
import static com.briribex.duarizk.Screens.list;
import static com.briribex.duarizk.Screens.next;
import static com.briribex.duarizk.Screens.row;
import static com.briribex.duarizk.Screens.tap;
import static com.briribex.duarizk.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class DuaPageTest {

    /** Taps the text of a list's row, as a reader opens a dua. */
    static DuaPage open(Activity list, int position) {
        // Clicks the dua's TextView inside the row; next then fails unless that click started
        // DuaPage.
        row(list, position).findViewById(DUA).performClick();
        return next(list, DuaPage.class);
    }

    @Test
    public void tappingARowShowsItsDuaAndReferenceWithNoAdOverIt() throws Exception {
        ShortDuaList global = launch();
        DuaPage page = open(global, 3);
        assertEquals(text(row(global, 3), DUA), page.duatext.getText().toString());
        assertEquals("رواه البخاري", page.reftext.getText().toString());
        // next already took the page's intent, so null here means the tap started the page and
        // nothing else.
        assertNull(shadowOf(global).getNextStartedActivity());
    }

    @Test
    public void forwardAndBackStepThroughTheListThePageCameFrom() throws Exception {
        ShortDuaList from = launch();
        // Stars rows 1 and 4 of the global list, which is why the favorite list below has 2 rows.
        row(from, 1).findViewById(STAR).performClick();
        row(from, 4).findViewById(STAR).performClick();
        int[] buttons = {R.string.global_list, R.string.favorite_list, R.string.long_list, R.string.short_list};
        Class<?>[] lists = {GlobalList.class, FavoriteList.class, LongDuaList.class, ShortDuaList.class};
        // Expected counts: 6 rows in all, the 2 starred above, and 3 each of long and short.
        int[] sizes = {6, 2, 3, 3};
        for (int b = 0; b < buttons.length; b++) {
            // Each button is tapped on the list opened last, so every list screen must offer all
            // four list buttons.
            tap(from, buttons[b], 0);
            ShortDuaList list = next(from, lists[b].asSubclass(ShortDuaList.class));
            assertEquals(sizes[b], list(list).getAdapter().getCount());
            DuaPage page = open(list, 0);
            // Walks forward from row 0. Each page must show that row's text, hide back only on the
            // first row, and show forward on every row but the last.
            for (int i = 0; ; i++) {
                assertEquals(text(row(list, i), DUA), page.duatext.getText().toString());
                assertEquals(i == 0 ? View.GONE : View.VISIBLE, page.btnGoBack.getVisibility());
                if (i == sizes[b] - 1) {
                    break;
                }
                assertEquals(View.VISIBLE, page.btnGoFarward.getVisibility());
                page.btnGoFarward.performClick();
                // Forward finishes the current page and starts a new DuaPage for the next row
                // instead of updating this one.
                assertTrue(page.isFinishing());
                page = next(page, DuaPage.class);
            }
            assertEquals(View.GONE, page.btnGoFarward.getVisibility());
            page.btnGoBack.performClick();
            page = next(page, DuaPage.class);
            // Back from the last row opens the row before it, sizes[b] - 2: row 4 of the global
            // list's 6, or row 0 of the favorite list's 2.
            assertEquals(text(row(list, sizes[b] - 2), DUA), page.duatext.getText().toString());
            from = list;
        }
    }

    @Test
    public void theSizeButtonsStepTheTextBy2spAndTheNextPageKeepsIt() throws Exception {
        DuaPage page = open(launch(), 0);
        float sp = page.getResources().getDisplayMetrics().scaledDensity;
        // 20sp is the starting size; two text_big taps and one text_small give 20 + 2 + 2 - 2 =
        // 22sp.
        assertEquals(20 * sp, page.duatext.getTextSize(), 0.01);
        tap(page, R.string.text_big, 0);
        tap(page, R.string.text_big, 0);
        assertEquals(24 * sp, page.duatext.getTextSize(), 0.01);
        tap(page, R.string.text_small, 0);
        assertEquals(22 * sp, page.duatext.getTextSize(), 0.01);
        page.btnGoFarward.performClick();
        // The page opened by forward starts at 22sp, so the size outlives the page that set it.
        assertEquals(22 * sp, next(page, DuaPage.class).duatext.getTextSize(), 0.01);
    }

    @Test
    public void shareSendsTheDuaTheTitleAndTheStoreLink() throws Exception {
        DuaPage page = open(launch(), 0);
        RoboMenu menu = new RoboMenu(page);
        // RoboMenu is Robolectric's Menu; onCreateOptionsMenu fills it so menu_share can be found
        // and selected directly.
        page.onCreateOptionsMenu(menu);
        page.onOptionsItemSelected(menu.findItem(R.id.menu_share));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND intent, which is read from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with row 0's dua, a blank line and the share title, and ends with the
        // app's store page address.
        assertTrue(body.startsWith("رَبِّ زِدْنِي عِلْمًا\n\n" + page.getString(R.string.share_dua_title)));
        assertTrue(body.endsWith("https://play.google.com/store/apps/details?id=com.briribex.duarizk"));
    }

    @Test
    public void theUpArrowClosesEachScreen() throws Exception {
        ShortDuaList global = launch();
        // Covers a page, the launched global list, every other list screen and both reminder
        // screens, each built directly.
        AppCompatActivity[] screens = {
                open(global, 0), global,
                Robolectric.buildActivity(FavoriteList.class).setup().get(),
                Robolectric.buildActivity(LongDuaList.class).setup().get(),
                Robolectric.buildActivity(ShortDuaList.class).setup().get(),
                Robolectric.buildActivity(Reminder.class).setup().get(),
                Robolectric.buildActivity(reminder_change.class).setup().get()};
        for (AppCompatActivity screen : screens) {
            int options = screen.getSupportActionBar().getDisplayOptions();
            // Each screen must show the up arrow in its action bar, and selecting
            // android.R.id.home must finish that screen.
            assertEquals(ActionBar.DISPLAY_HOME_AS_UP, options & ActionBar.DISPLAY_HOME_AS_UP);
            shadowOf(screen).clickMenuItem(android.R.id.home);
            // The class name is the failure message, so a failing assert names the screen.
            assertTrue(screen.getClass().getName(), screen.isFinishing());
        }
    }
}
