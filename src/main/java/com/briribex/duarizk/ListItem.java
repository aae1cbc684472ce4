/*
 * Value holder for one row: the constructor copies its four arguments unchecked, and the
 * package-private fields are read directly.
 */
package com.briribex.duarizk;

/**
 * One row of a list screen: the dua's id and text, and the drawable ids of its favorite and length
 * icons.
 */
public class ListItem {

    int id;
    String dua;
    int favorite;
    int length;

    public ListItem(int id, String dua, int favorite, int length) {
        this.id = id;
        this.dua = dua;
        this.favorite = favorite;
        this.length = length;
    }
}
