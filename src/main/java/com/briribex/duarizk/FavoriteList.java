/*
 * Supplies ShortDuaList's list screen with the rows whose favorite flag is set, reading each
 * column through db's favorite-only queries; db is the field inherited from ShortDuaList.
 */
package com.briribex.duarizk;

import java.util.ArrayList;

/**
 * Lists the rows marked favorite. Tapping a row opens DuaPage with category "favorite".
 */
public class FavoriteList extends ShortDuaList {

    @Override
    ArrayList<Integer> ids() {
        return db.get_All_ids_fav();
    }

    @Override
    ArrayList<String> duas() {
        return db.get_All_duas_fav();
    }

    @Override
    ArrayList<Integer> favorites() {
        return db.get_All_favorite_fav();
    }

    @Override
    ArrayList<Integer> lengths() {
        return db.get_All_length_fav();
    }

    @Override
    String category() {
        return "favorite";
    }
}
