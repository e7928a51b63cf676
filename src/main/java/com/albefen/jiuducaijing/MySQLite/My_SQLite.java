/*
 * Opens the app's SQLite file and, when the file is first created, builds four tables: search
 * history, token, user profile and navigation labels. The wrapper classes in this package each
 * construct their own instance and ask it for a writable database, so they all share this one file
 * and schema.
 */
package com.albefen.jiuducaijing.MySQLite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/*
* 此类为创建数据库和表*/
public class My_SQLite extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "DATABASE_HYCM.db";//数据库名
    /**
     * Android calls onCreate only when the file does not exist yet; after this number is raised on
     * an installed app, only onUpgrade runs.
     */
    private static final int DATABASE_VERSION = 1;//版本号
    private static final String DATABASE_TABLE = "CREATE TABLE IF NOT EXISTS SearchDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, search VARCHAR)";//历史搜索表
    private static final String TOKEN_TABLE = "CREATE TABLE IF NOT EXISTS TokenDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, token VARCHAR,type VARCHAR,expires VARCHAR)";//用户Token表
    /**
     * All profile columns are VARCHAR, so even numeric-looking fields such as balance or
     * expervalue are stored and read back as text.
     */
    private static final String PERSONAL_TABLE = "CREATE TABLE IF NOT EXISTS PersonalDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, token VARCHAR,type VARCHAR,expires VARCHAR,username VARCHAR,email VARCHAR,nickname VARCHAR,headimage VARCHAR,phone VARCHAR,sharecode VARCHAR,gradeid VARCHAR,ninemoney VARCHAR,expervalue VARCHAR,balance VARCHAR,signature VARCHAR,qq VARCHAR,sina VARCHAR,weixin VARCHAR,roomcode VARCHAR,usertype VARCHAR,gender VARCHAR,roomid VARCHAR,job VARCHAR,emcid VARCHAR,emcpwd VARCHAR,password VARCHAR)";//用户信息表
    private static final String NAVIGATION_TABLE = "CREATE TABLE IF NOT EXISTS NavigationDB(_id INTEGER PRIMARY KEY AUTOINCREMENT, list VARCHAR,type VARCHAR)";//左右划分类标签表
    public My_SQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS in each statement means re-running this on a file that already has a table
        // does not fail.
        db.execSQL(DATABASE_TABLE);
        db.execSQL(TOKEN_TABLE);
        db.execSQL(PERSONAL_TABLE);
        db.execSQL(NAVIGATION_TABLE);
        Log.d("TAG", "已建表");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
