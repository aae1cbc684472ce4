/*
 * Wraps the duas table for inserting rows, dumping them as text, listing dua texts, and finding,
 * renaming or deleting rows by ref. Most methods get a handle from DBconnection's
 * getWritableDatabase or getReadableDatabase. get_All_Duas instead goes through DBconnection's own
 * static handle, opened by path and closed after the read. The helper's onCreate and onUpgrade are
 * empty, so the database file must already hold a duas table with id, dua, ref, favorite and
 * length columns.
 */
package com.briribex.duarizk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.Toast;

import java.util.ArrayList;

public class DB {
    /**
     * One helper per DB instance, used by every method here.
     */
    DBconnection dBconnection;

    public DB(Context context){
        dBconnection=new DBconnection(context);
    }

    /**
     * Sets only dua and ref, leaving the other columns unset by this call; returns the new row id,
     * or -1 when SQLite rejects the insert.
     */
    public long dataInsert(String dua, String ref){
        SQLiteDatabase sqLiteDatabase =dBconnection.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("dua",dua);
        contentValues.put("ref",ref);
        long id=sqLiteDatabase.insert("duas",null,contentValues);
        return id;
    }
    /**
     * Returns one string for all rows, with three lines per row. For example, id 3, dua "x", ref
     * "y", favorite 1 and length 0 give "3) - x by y\n1\n0\n". An empty table gives "".
     */
    public String getData(){
        SQLiteDatabase sqLiteDatabase =dBconnection.getWritableDatabase();
        String[] columns={"id","dua","ref","favorite","length"};
        Cursor cursor=sqLiteDatabase.query("duas",columns,null,null,null,null,null);
        StringBuffer stringBuffer=new StringBuffer();
        // Values are read by position, so they follow the order of the columns array above.
        while(cursor.moveToNext()){
            int id=cursor.getInt(0);
            String dua=cursor.getString(1);
            String ref=cursor.getString(2);
            int favorite=cursor.getInt(3);
            int length=cursor.getInt(4);
            stringBuffer.append(id+") - "+dua+" by "+ref+"\n"+favorite+"\n"+length+"\n");
        }
        cursor.close();
        return stringBuffer.toString();
    }
    /**
     * Collects the dua column of every row, finding the column by name rather than position; an
     * empty table gives an empty list.
     */
    public ArrayList<String> getAllPlayers() {
        Cursor cur;
        SQLiteDatabase db = dBconnection.getReadableDatabase();
        cur = db.rawQuery("SELECT * FROM duas", null);
        ArrayList<String> array = new ArrayList<>();
        while (cur.moveToNext()) {
            String dua = cur.getString(cur.getColumnIndex("dua"));
            array.add(dua);
        }
        cur.close();

        return array;
    }
    /**
     * Matches ref exactly, passing it as a bound argument. Rows format as in getData but without
     * favorite and length, and no match gives "".
     */
    public String searchData(String searchedRef){
        SQLiteDatabase sqLiteDatabase =dBconnection.getWritableDatabase();
        String[] columns={"id","dua","ref"};
        Cursor cursor=sqLiteDatabase.query("duas",columns,"ref=?",new String[]{searchedRef},null,null,null);
        StringBuffer stringBuffer=new StringBuffer();
        while  (cursor.moveToNext()){
            int id=cursor.getInt(0);
            String dua=cursor.getString(1);
            String ref=cursor.getString(2);
            stringBuffer.append(id+") - "+dua+" by "+ref+"\n");
        }
        cursor.close();
        return  stringBuffer.toString();
    }
    public int updateData(String oldRef,String newRef){
        SQLiteDatabase sqLiteDatabase =dBconnection.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("ref",newRef);
        String slct[]={oldRef};
        // Renames ref on every row whose ref equals oldRef and returns how many rows changed, 0
        // when none match.
        int count=sqLiteDatabase.update("duas",contentValues,"ref =? ",slct);
        return count;
    }
    /**
     * Removes every row whose ref equals ref and returns the number removed, 0 when none match.
     */
    public int deleteData(String ref){
        SQLiteDatabase sqLiteDatabase=dBconnection.getWritableDatabase();
        String slct[]={ref};
        int count=sqLiteDatabase.delete("duas","ref =? ",slct);
        return count;
    }
    /**
     * Reads through DBconnection's static handle rather than this object's helper handle.
     */
    public ArrayList<String> get_All_Duas(){
        return dBconnection.get_All_Duas();
    }
    /**
     * Opens database.db at version 2, as DatabaseHelper does. onCreate and onUpgrade do nothing, so
     * the file must already hold the duas table.
     */
    static class DBconnection extends SQLiteOpenHelper{

        private Context context;
        private static final String database_name="database.db";
        public static final String database_tablename="duas";
        private static final int database_version=2;
        /**
         * Static, so all DBconnection instances share one handle; openDatabase reuses it while it
         * is open.
         */
        private static SQLiteDatabase sqLiteDatabase;
        public static final String dbLocation = Environment.getDataDirectory() + "/data/com.bivooo.duaa/databases/";


        public static final String tablerow_id = "id";
        public static final String tablerow_dua="dua";
        public static final String tablerow_ref="ref";
        public static final String tablerow_favorite="favorite";
        public static final String tablerow_length="length";


        public DBconnection(Context context) {
            super(context, database_name, null, database_version);
            this.context=context;
            // Shows a toast each time a DB is constructed.
            Toast.makeText(context, "Constructor", Toast.LENGTH_SHORT).show();
        }

        /**
         * Opens the existing file at the helper's database path directly, bypassing onCreate and
         * onUpgrade. No create flag is passed, so a missing file is not created.
         */
        public void openDatabase() {
            String dbPath = context.getDatabasePath(database_name).getPath();
            if (sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
                sqLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            }
        }

        /**
         * The reference is kept after closing, and openDatabase's isOpen check reopens it on the
         * next call.
         */
        public void closeDatabase() {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }

        }


        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        public ArrayList<String> get_All_Duas() {

            ArrayList<String> arrayList = new ArrayList<String>();

            openDatabase();
            Cursor res = sqLiteDatabase.query(database_tablename, null, null, null, null,
                    null, null);

            // On an empty table moveToFirst leaves isAfterLast true, so the loop is skipped and
            // the list comes back empty.
            res.moveToFirst();

            /*to get all duas from the table 'duas' and store them in array list*/
            while (res.isAfterLast() == false) {
                arrayList.add(res.getString(res.getColumnIndex(tablerow_dua)));
                res.moveToNext();
            }
            res.close();

            closeDatabase();
            return arrayList;
        }
    }

}
