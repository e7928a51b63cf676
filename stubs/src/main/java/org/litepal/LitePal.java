// Stand-in for LitePal (not served): LitePal, which keeps the application's context and opens the
// SQLite database that DataSupport models are stored in (named by assets/litepal.xml's dbname
// when that file is there).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /** A new application (a new process) opens its own database. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != sContext) {
            sHelper = null;
            org.litepal.crud.DataSupport.forgetTables();
        }
        sContext = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            sHelper = new SQLiteOpenHelper(sContext, databaseName(sContext), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String databaseName(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(scanner.hasNext() ? scanner.next() : "");
            if (m.find()) {
                String name = m.group(1);
                return name.endsWith(".db") ? name : name + ".db";
            }
        } catch (Exception ignored) {
            // no litepal.xml: the default name below
        }
        return "litepal.db";
    }
}
