/*
 * Stores and reads the search history in SearchDB. The constructor opens a writable database once,
 * and every method reuses it until closeDB is called.
 */
package com.albefen.jiuducaijing.MySQLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class My_SQLiteManager {
    private My_SQLite mySqLite;
    private SQLiteDatabase db;
    public My_SQLiteManager(Context context) {
        mySqLite = new My_SQLite(context);
        db = mySqLite.getWritableDatabase();
        Log.d("TAG", "db");
    }
    /*
     *
     * 添加历史搜索数据*/
    public void add(String str)
    {
        try {
            db.beginTransaction();
            // Passing null for _id lets SQLite assign the next id, so each call adds a new row,
            // even when the same text is already stored.
            db.execSQL("insert into SearchDB values(null,?)",new String[]{str});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /*
    * 删除表中所有数据*/
    public void deleteOldData()
    {
        db.delete("SearchDB", null, null);
    }
    /*
    * 遍历所有数据*/
    public Cursor queryTheCursor() {
        // The caller owns the returned cursor and must close it. With no ORDER BY, row order is
        // left to SQLite.
        return db.rawQuery("select * from SearchDB", null);
    }
    public void closeDB() {
        db.close();
    }
}
