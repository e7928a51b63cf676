/*
 * Keeps the login session in the TokenDB table of session.db. saveTokens replaces the table's
 * contents with one fresh row, and updateTokens rewrites the token columns of every existing row.
 * queryAll or queryTokens read the table back as a cursor.
 */
package com.albefen.jiuducaijing.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.albefen.jiuducaijing.Bean.Emc;
import com.albefen.jiuducaijing.Bean.Tokens;

/**
 * The older version's login session: the access token row (token, type, expires) and the chat
 * account that the server hands out with the first token.
 */
public class DbManager extends SQLiteOpenHelper {
    public final Context context;

    public DbManager(Context context) {
        super(context, "session.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when session.db is first made. With version 1 and an empty onUpgrade,
        // a change to this statement reaches only new installs.
        db.execSQL("CREATE TABLE IF NOT EXISTS TokenDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, token VARCHAR, type VARCHAR, expires VARCHAR, emcid VARCHAR, emcpwd VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Columns: _id, token, type, expires, emcid, emcpwd. The caller closes the cursor. */
    public Cursor queryAll() {
        return getReadableDatabase().rawQuery("select * from TokenDB", null);
    }

    public Cursor queryTokens() {
        return queryAll();
    }

    public void saveTokens(Tokens tokens) {
        saveTokens(tokens, null);
    }

    public void saveTokens(Tokens tokens, Emc emc) {
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first leaves a single row after the insert. With emc null, the new row's emcid
        // and emcpwd are NULL, so a token-only save drops the stored chat account.
        db.delete("TokenDB", null, null);
        ContentValues cv = values(tokens);
        if (emc != null) {
            cv.put("emcid", emc.getEmcid());
            cv.put("emcpwd", emc.getEmcpwd());
        }
        db.insert("TokenDB", null, cv);
    }

    public void updateTokens(Tokens tokens) {
        // There is no where clause, so every row gets the new token, type and expires while emcid
        // and emcpwd stay as they were. On an empty table nothing is written.
        getWritableDatabase().update("TokenDB", values(tokens), null, null);
    }

    private static ContentValues values(Tokens tokens) {
        ContentValues cv = new ContentValues();
        cv.put("token", tokens.getToken());
        cv.put("type", tokens.getType());
        cv.put("expires", tokens.getExpires());
        return cv;
    }
}
