/*
 * Reads the duas table from database.db for list and detail screens, and sets or clears a row's
 * favorite flag. Each reader opens the file by path into mDatabase, runs one query, copies one
 * column of every row into a list and closes the handle again. Three row sets are read: all rows,
 * rows with favorite = 1, and rows whose length equals an argument; favorite and length values
 * come back as drawable ids. The two favorite writers use getWritableDatabase instead of
 * mDatabase. Since onCreate and onUpgrade are empty, the file must already hold the table.
 */
package com.briribex.duarizk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DBNAME = "database.db";
    public static final String DBLOCATION = Environment.getDataDirectory() + "/data/com.briribex.duarizk/databases/";


    /**
     * Per-instance handle filled by openDatabase and reused while still open.
     */
    private SQLiteDatabase mDatabase;
    private Context mContext;

    public DatabaseHelper(Context context) {
        // Version 2, as in DB.DBconnection; the empty callbacks leave the schema as it already is
        // in the file.
        super(context, DBNAME, null, 2);
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Opens the file read-write without a create flag, so a missing file makes
     * SQLiteDatabase.openDatabase throw instead of creating an empty database.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes but keeps the reference; the isOpen check in openDatabase then reopens it on the next
     * read.
     */
    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }

    }

    /**
     * Returns every row's id in cursor order, and an empty list for an empty table.
     */
    public ArrayList<Integer> get_All_ids() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas", null);

        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never runs; the
        // same holds for every reader below.
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getInt(res.getColumnIndex("id")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * Runs the same unordered query as get_All_ids, so callers that pair these lists by index rely
     * on SQLite returning rows in the same order on each call.
     */
    public ArrayList<String> get_All_duas() {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("dua")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * Reads the ref column with the same query and walk.
     */
    public ArrayList<String> get_All_ref() {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("ref")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * Maps favorite 1 to the filled star drawable and any other value to the outline one; for
     * example, 0 and 2 both give ic_star_white_24dp_none.
     */
    public ArrayList<Integer> get_All_favorite() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("favorite")) == 1) {
                arrayList.add(R.drawable.ic_star_white_24dp);
            } else {
                arrayList.add(R.drawable.ic_star_white_24dp_none);
            }

            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * Maps length 1 to the short icon and any other value to the long one, so a row with length 0
     * shows ic_length_24dp_long.
     */
    public ArrayList<Integer> get_All_length() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("length")) == 1) {
                arrayList.add(R.drawable.ic_length_24dp_short);
            } else {
                arrayList.add(R.drawable.ic_length_24dp_long);
            }
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    /**
     * Same walk restricted to rows with favorite = 1; the four readers that follow use the same
     * filter.
     */
    public ArrayList<Integer> get_All_ids_fav() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where favorite = 1", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getInt(res.getColumnIndex("id")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    public ArrayList<String> get_All_duas_fav() {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where favorite = 1", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("dua")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    public ArrayList<String> get_All_ref_fav() {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where favorite = 1", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("ref")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * The filter keeps only favorite = 1, so every entry here is the filled star.
     */
    public ArrayList<Integer> get_All_favorite_fav() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where favorite = 1", null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("favorite")) == 1) {
                arrayList.add(R.drawable.ic_star_white_24dp);
            } else {
                arrayList.add(R.drawable.ic_star_white_24dp_none);
            }

            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    public ArrayList<Integer> get_All_length_fav() {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where favorite = 1",null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("length")) == 1) {
                arrayList.add(R.drawable.ic_length_24dp_short);
            } else {
                arrayList.add(R.drawable.ic_length_24dp_long);
            }
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }

    /**
     * The int is appended to the SQL; for example, get_All_ids_long(1) runs "select * from duas
     * where length =1". DuaPage passes 0 for its long list and 1 for its short list.
     */
    public ArrayList<Integer> get_All_ids_long(int length) {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where length ="+length, null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getInt(res.getColumnIndex("id")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    public ArrayList<String> get_All_duas_long(int length) {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where length ="+length, null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("dua")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    public ArrayList<String> get_All_ref_long(int length) {

        ArrayList<String> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where length ="+length, null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            arrayList.add(res.getString(res.getColumnIndex("ref")));
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    public ArrayList<Integer> get_All_favorite_long(int length) {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where length ="+length, null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("favorite")) == 1) {
                arrayList.add(R.drawable.ic_star_white_24dp);
            } else {
                arrayList.add(R.drawable.ic_star_white_24dp_none);
            }

            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    /**
     * With length 1 every entry is the short icon, and with any other argument every entry is the
     * long icon.
     */
    public ArrayList<Integer> get_All_length_long(int length) {

        ArrayList<Integer> arrayList = new ArrayList<>();

        openDatabase();
        Cursor res = mDatabase.rawQuery("select * from duas where length ="+length,null);

        res.moveToFirst();

        while (res.isAfterLast() == false) {
            if (res.getInt(res.getColumnIndex("length")) == 1) {
                arrayList.add(R.drawable.ic_length_24dp_short);
            } else {
                arrayList.add(R.drawable.ic_length_24dp_long);
            }
            res.moveToNext();
        }
        res.close();

        closeDatabase();
        return arrayList;
    }
    /**
     * Matches the id as text with LIKE; for example, id 7 gives "where id like '7'", which has no
     * wildcards and matches only the row whose id is 7. The id must exist: with no row,
     * moveToFirst leaves no current row and getString throws.
     */
    public String get_full_dua(int id) {

        openDatabase();

        Cursor res = mDatabase.rawQuery("select * from duas where id like '" + id + "'", null);
        res.moveToFirst();

        String full_dua = res.getString(res.getColumnIndex("dua"));

        res.close();

        closeDatabase();

        return full_dua;
    }

    /**
     * Same lookup as get_full_dua for the ref column, with the same requirement that the row
     * exists.
     */
    public String get_full_ref(int id) {

        openDatabase();


        Cursor res = mDatabase.rawQuery("select * from duas where id like '" + id + "'", null);
        res.moveToFirst();

        String full_ref = res.getString(res.getColumnIndex("ref"));

        res.close();

        closeDatabase();

        return full_ref;
    }

    //function to add_to_favorite
    public void add_favorite(int id) {
        // Uses the helper's writable handle, separate from mDatabase, and leaves it open; an id
        // with no row updates nothing and raises no error.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favorite", 1);

        db.update("duas", cv, "id= ?", new String[]{String.valueOf(id)});
    }


    //function to remove_from_favorite
    public void remove_favorite(int id) {
        // Writing 0 drops the row from the favorite = 1 queries and makes the icon readers show
        // the outline star.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("favorite", 0);
        db.update("duas", cv, "id= ?", new String[]{String.valueOf(id)});
    }

    /**
     * Returns the raw favorite value rather than a drawable id, with the same lookup and
     * must-exist rule as get_full_dua.
     */
    public int check_favorite(int id) {

        openDatabase();

        Cursor res = mDatabase.rawQuery("select * from duas where id like '" + id + "'", null);
        res.moveToFirst();

        int favorite = res.getInt(res.getColumnIndex("favorite"));

        res.close();

        closeDatabase();

        return favorite;
    }

}
