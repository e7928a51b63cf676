package com.albefen.jiuducaijing.account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.albefen.jiuducaijing.MySQLite.My_SQLite;

/**
 * The signed-in user's profile row (table PersonalDB: _id, token, type, expires, username, email,
 * nickname, headimage, phone, ...), as the older screens read and edit it.
 */
public class UserDbHelper {
    private final My_SQLite helper;
    private final SQLiteDatabase db;

    public UserDbHelper(Context context) {
        helper = new My_SQLite(context);
        db = helper.getWritableDatabase();
    }

    /** The caller closes the cursor. */
    public Cursor queryAll() {
        return db.rawQuery("select * from PersonalDB", null);
    }

    public Cursor queryUserInfo() {
        return queryAll();
    }

    public Cursor queryUser() {
        return queryAll();
    }

    private void update(String column, String value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        db.update("PersonalDB", cv, null, null);
    }

    public void updateName(String nickname) {
        update("nickname", nickname);
    }

    public void updateSignature(String signature) {
        update("signature", signature);
    }

    public void updateEmail(String email) {
        update("email", email);
    }

    /** Signing out: the profile row goes. */
    public void clearCache() {
        db.delete("PersonalDB", null, null);
    }

    public void close() {
        helper.close();
    }

    public void closeDatabase() {
        close();
    }
}
