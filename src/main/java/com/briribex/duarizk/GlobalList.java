/*
 * Fills ShortDuaList's list screen with every row, reading each column through db's unfiltered
 * queries. It uses its own layout, activity_global_list, while FavoriteList and LongDuaList keep
 * the base class's layout. goReminder opens Reminder on top of this list.
 */
package com.briribex.duarizk;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * The first screen: lists every row of the database, which ShortDuaList's onCreate copies from the
 * assets on the first start. Tapping a row opens DuaPage with category "global".
 */
public class GlobalList extends ShortDuaList {

    @Override
    int layout() {
        return R.layout.activity_global_list;
    }

    @Override
    ArrayList<Integer> ids() {
        return db.get_All_ids();
    }

    @Override
    ArrayList<String> duas() {
        return db.get_All_duas();
    }

    @Override
    ArrayList<Integer> favorites() {
        return db.get_All_favorite();
    }

    @Override
    ArrayList<Integer> lengths() {
        return db.get_All_length();
    }

    @Override
    String category() {
        return "global";
    }

    /**
     * Public, returning void and taking a View, the form a layout's android:onClick calls. It does
     * not finish this list, so the list stays under Reminder.
     */
    public void goReminder(View view) {
        Intent intent = new Intent(getApplicationContext(), Reminder.class);
        startActivity(intent);
    }
}
