/*
 * Keeps navigation label lists in NavigationDB, each tagged with a type string, so callers can
 * store several groups side by side and fetch one group at a time.
 */
package com.albefen.jiuducaijing.MySQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class My_SQLiteNavigation {
    private My_SQLite mySqLite;
    private SQLiteDatabase db;
    public My_SQLiteNavigation(Context context) {
        mySqLite = new My_SQLite(context);
        db = mySqLite.getWritableDatabase();
        Log.d("TAG", "db");
    }
    public void add(String navigation,String type)
    {
        try {
            db.beginTransaction();
            db.execSQL("insert into NavigationDB values(null,?,?)",new String[]{navigation,type});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    public void deleteOldData()
    {
        // Clears rows of every type at once, not just one group.
        db.delete("NavigationDB", null, null);
    }
    public Cursor queryTheCursor(String type) {
        // Returns only rows whose type matches exactly; the caller must close the cursor.
        return db.rawQuery("select * from NavigationDB where type = ?", new String[] { type});
    }
    public void closeDB() {
        db.close();
    }
}
