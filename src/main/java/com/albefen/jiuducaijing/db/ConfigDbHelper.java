package com.albefen.jiuducaijing.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The older version's push settings: the JPush registration id, kept for the device upload. */
public class ConfigDbHelper extends SQLiteOpenHelper {
    private String registrationId;

    public ConfigDbHelper(Context context) {
        super(context, "config.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ConfigDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, registrationid VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    /** Keeps the one registration id row. */
    public void save() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("ConfigDB", null, null);
        ContentValues cv = new ContentValues();
        cv.put("registrationid", registrationId);
        db.insert("ConfigDB", null, cv);
    }

    /** Columns: _id, registrationid. The caller closes the cursor. */
    public Cursor queryAll() {
        return getReadableDatabase().rawQuery("select * from ConfigDB", null);
    }
}
