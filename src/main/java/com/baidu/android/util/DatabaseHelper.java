package com.baidu.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

/**
 * A Helper class to manage database creation and version management
 */
public abstract class DatabaseHelper {

    private final static String TAG = DatabaseHelper.class.getSimpleName();

    private final Context context;
    private final String directory;
    private final String fileName;
    private final int version;
    private SQLiteDatabase database = null;
    private boolean initializing = false;

    /**
     * Create a helper object to create, open, and/or manage a database.
     *
     * @param context   to use to open or create the database
     * @param directory directory to store the database file(folder under SDcard)
     * @param fileName  name of the database file
     * @param version   number of the database (starting at 1)
     */
    public DatabaseHelper(Context context, String directory, String fileName, int version) {
        // Version 0 is reserved: getWritableDatabase treats a stored version of 0 as a new file
        // and calls onCreate.
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }
        if (StringUtils.isBlank(fileName)) {
            throw new IllegalArgumentException("name must be not null or all blank");
        }

        this.context = context;
        this.directory = directory;
        this.fileName = fileName;
        this.version = version;
    }

    /**
     * Create or open a database that will be used for reading and writing.
     *
     * @return database instance
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            return database;
        }

        boolean success = false;
        SQLiteDatabase db = null;
        try {
            // Lets close() detect a call made from onCreate, onUpgrade or onOpen on this thread
            // before the new handle is stored.
            initializing = true;
            // The file lives on external storage. When it is not mounted, nothing is opened and
            // the previously stored handle, possibly null, is returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = null;
                // A null directory puts the file directly in the storage root.
                if (directory != null) {
                    file = new File(Environment.getExternalStorageDirectory(), directory);
                } else {
                    file = Environment.getExternalStorageDirectory();
                }

                if (file != null) {
                    if (!file.exists() || !file.isDirectory()) {
                        file.mkdirs();
                    }

                    File dbFileName = null;
                    // mkdirs may fail, so existence is checked again rather than trusting its
                    // result.
                    if (file.exists() && file.isDirectory()) {
                        dbFileName = new File(file, fileName);
                    }
                    if (dbFileName != null) {
                        db = SQLiteDatabase.openOrCreateDatabase(dbFileName, null);
                        int ver = db.getVersion();
                        if (ver != version) {
                            // The schema change and setVersion share one transaction, so a
                            // throwing onCreate or onUpgrade leaves the old version and the next
                            // call retries. A stored version higher than the requested one also
                            // goes to onUpgrade.
                            db.beginTransaction();
                            try {
                                if (ver == 0) {
                                    onCreate(db);
                                } else {
                                    onUpgrade(db, ver, version);
                                }
                                db.setVersion(version);
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        }
                        onOpen(db);
                        success = true;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets the earlier handle or null.
            e.printStackTrace();
        } finally {
            initializing = false;
            if (success) {
                // The old handle is closed only after the new one is fully set up, then replaced.
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception e) {
                    }
                }

                database = db;
            } else {
                if (db != null) {
                    db.close();
                }
            }
        }

        return database;
    }

    /**
     * Close database
     */
    public synchronized void close() {
        if (initializing) {
            throw new IllegalStateException("Closed during initialization");
        }

        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    /**
     * Called when the source is opened, before any queries are to be executed.
     * Can be used to verify the source is up to date.
     *
     * @param db about to be used with queries
     */
    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * Called when the source is created.
     *
     * @param db the newly created database
     */
    public abstract void onCreate(SQLiteDatabase db);

    /**
     * Called when the version of the software has changed.
     * Upgrade the columns of the source.
     *
     * @param db         the database being upgraded
     * @param oldVersion version stored in the database
     * @param newVersion version requested by this helper
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
