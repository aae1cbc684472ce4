/*
 * Builds activities from the intents Android would deliver, because Robolectric only records
 * startActivity calls, then finds views on a built screen to read or click them. Rows are built
 * through the adapter, so they show the adapter's current data, not what the ListView last drew.
 */
package com.briribex.duarizk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Starts the app's screens as Android joins them, and reads and taps what they show.
 */
final class Screens {

    /** Starts the activity that the manifest names for MAIN / LAUNCHER, as the launcher would. */
    static ShortDuaList launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity reads the manifest's MAIN/LAUNCHER entry, so moving the launcher in the
        // manifest moves every test along with it.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The cast throws ClassCastException if the launcher activity is not a ShortDuaList.
        return (ShortDuaList) Robolectric.buildActivity(type, main).setup().get();
    }

    /** Starts the screen that the given one asked for, and checks that it is of the given type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest intent this screen started; when nothing was started it is null, and
        // the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the index-th view whose text holds the given string. */
    static void tap(Activity screen, int stringId, int index) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is case-insensitive and finds the string inside longer text, so index chooses
        // among several matches, such as the change buttons.
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        found.get(index).performClick();
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.listview_item_global);
    }

    static View row(Activity screen, int position) {
        // A null convertView makes the adapter build a new row on each call.
        return list(screen).getAdapter().getView(position, null, list(screen));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The drawable resource that an ImageView shows. */
    static int icon(View view, int id) {
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
