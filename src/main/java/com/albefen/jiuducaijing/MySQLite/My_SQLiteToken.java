/*
 * Keeps the login token, its type and its expiry in TokenDB. add inserts a row, updateContent
 * overwrites every row with a new Tokens value, and queryTheCursor reads the rows back.
 */
package com.albefen.jiuducaijing.MySQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.albefen.jiuducaijing.Bean.Tokens;

public class My_SQLiteToken {
    private My_SQLite mySqLite;
    private SQLiteDatabase db;
    public My_SQLiteToken(Context context) {
        mySqLite = new My_SQLite(context);
        db = mySqLite.getWritableDatabase();
        Log.d("TAG", "db");
    }
    /*
    *
    * 添加Token数据*/
    public void add(Tokens s)
    {
        try {
            db.beginTransaction();
            // With null for _id, SQLite numbers the row itself. Calling add twice leaves two token
            // rows, and updateContent would then overwrite both.
            db.execSQL("insert into TokenDB values(null,?,?,?)",
                    new String[]{s.getToken(),s.getType(),s.getExpires()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /*
    * 删除表中所有数据*/
    public void deleteOldData()
    {
        db.delete("TokenDB", null, null);
    }
    /*
    * 遍历所有数据*/
    public Cursor queryTheCursor() {
        // Returns all rows in _id, token, type, expires order; the caller must close the cursor.
        return db.rawQuery("select * from TokenDB", null);
    }
    //更新Token数据
    public void updateContent(Tokens myData) {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("token",myData.getToken());//添加要更改的字段及内容
        cv.put("type",myData.getType());
        cv.put("expires",myData.getExpires());
        // With no WHERE clause an empty table stays empty, so add must run before this has any
        // effect.
        db.update("TokenDB", cv, null, null);//更新数据
    }
    public void closeDB() {
        db.close();
    }
}
