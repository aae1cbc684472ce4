/*
 * Supplies ShortDuaList's list screen from db's *_long queries, each called with 0; ListsTest
 * shows every row of this list carrying the long length icon.
 */
package com.briribex.duarizk;

import java.util.ArrayList;

/**
 * Lists the rows of length 0. Tapping a row opens DuaPage with category "long".
 */
public class LongDuaList extends ShortDuaList {

    /**
     * All four hooks pass the same 0, so each column is read with the same filter; a different
     * value in one hook would filter that column on other rows.
     */
    @Override
    ArrayList<Integer> ids() {
        return db.get_All_ids_long(0);
    }

    @Override
    ArrayList<String> duas() {
        return db.get_All_duas_long(0);
    }

    @Override
    ArrayList<Integer> favorites() {
        return db.get_All_favorite_long(0);
    }

    @Override
    ArrayList<Integer> lengths() {
        return db.get_All_length_long(0);
    }

    @Override
    String category() {
        return "long";
    }
}
