/*
 * Holds the user profile in PersonalDB: add inserts it from a Personal bean, the update methods
 * rewrite one column or all of them, and queryTheCursor reads it back. No update has a WHERE
 * clause, so each one changes every row in the table and creates none. The table is therefore
 * handled as if it holds a single profile.
 */
package com.albefen.jiuducaijing.MySQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.albefen.jiuducaijing.bean.Personal;

public class My_SQLitePersonal {
    private My_SQLite mySqLite;
    private SQLiteDatabase db;
    public My_SQLitePersonal(Context context) {
        mySqLite = new My_SQLite(context);
        db = mySqLite.getWritableDatabase();
        Log.d("TAG", "db");
    }
    /*
     * 用于更新昵称*/
    public void updatename(String name)
    {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("nickname",name);//添加要更改的字段及内容
        // With no WHERE clause every row gets the new nickname; on an empty table this changes
        // nothing and does not insert a row.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    /*
    * 用于更新用户头衔称号*/
    public void updategradeid(String gradeid)
    {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("gradeid",gradeid);//添加要更改的字段及内容
        // Like updatename, this is a no-op when the table is empty.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    /*
* 用于更新用户头像*/
    public void updateheadimage(String headimage)
    {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("headimage",headimage);//添加要更改的字段及内容
        // Stores whatever string is passed, unchanged, in the headimage column of every row.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    /*
    * 一句话简介*/
    public void updategxqm(String gxqm)
    {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("signature",gxqm);//添加要更改的字段及内容
        // The value is written to the signature column.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    /*
    *
    * 添加用户信息数据*/
    public void add(Personal personal)
    {
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, so a partial row is never left behind.
            db.beginTransaction();
            // The null fills _id; the 25 values must stay in the PERSONAL_TABLE column order,
            // ending with emcpwd and password, which are kept empty so no password is stored.
            db.execSQL("insert into PersonalDB values(null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new String[]{personal.getToken(),personal.getType(),personal.getExpires(),personal.getUsername(),
                    personal.getEmail(),personal.getNickname(),personal.getHeadimage(),personal.getPhone(),personal.getSharecode(),
                    personal.getGradeid(),personal.getNinemoney(),personal.getExpervalue(),personal.getBalance(),personal.getSignature(),
                    personal.getQq(),personal.getSina(),personal.getWeixin(),personal.getRoomcode(),personal.getUsertype(),
                    personal.getGender(),personal.getRoomid(),personal.getJob(),personal.getEmcid(),null,null});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /*
    * 删除表中所有数据*/
    public void deleteOldData()
    {
        // Removes every profile row; after this the single-field updates change nothing until add
        // runs again.
        db.delete("PersonalDB", null, null);
    }
    /*
    * 遍历所有数据*/
    public Cursor queryTheCursor() {
        // The caller must close the cursor; columns come back in table order, with _id first.
        return db.rawQuery("select * from PersonalDB", null);
    }
    /*
* 性别*/
    public void updategender(String gender)
    {
        ContentValues cv = new ContentValues();//实例化ContentValues
        cv.put("gender",gender);//添加要更改的字段及内容
        // Same rule as the other updaters: all rows are changed, and none are created when the
        // table is empty.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    //更新用户数据
    public void updateContent(Personal myData) {
        // Every column is set here; emcpwd and password are emptied so no password is stored.
        ContentValues cv = new ContentValues();//实例化ContentValues
        // Each getter's value is written as is; a null from the bean stores SQL NULL in that
        // column.
        cv.put("token",myData.getToken());//添加要更改的字段及内容
        cv.put("type",myData.getType());
        cv.put("expires",myData.getExpires());
        cv.put("username",myData.getUsername());
        cv.put("email",myData.getEmail());
        cv.put("nickname",myData.getNickname());
        cv.put("headimage",myData.getHeadimage());
        cv.put("phone",myData.getPhone());
        cv.put("sharecode",myData.getSharecode());
        cv.put("gradeid",myData.getGradeid());
        cv.put("ninemoney",myData.getNinemoney());
        cv.put("expervalue",myData.getExpervalue());
        cv.put("balance",myData.getBalance());
        cv.put("signature",myData.getSignature());
        cv.put("qq",myData.getQq());
        cv.put("sina",myData.getSina());
        cv.put("weixin",myData.getWeixin());
        cv.put("roomcode",myData.getRoomcode());
        cv.put("usertype",myData.getUsertype());
        cv.put("gender",myData.getGender());
        cv.put("roomid",myData.getRoomid());
        cv.put("job",myData.getJob());
        cv.put("emcid",myData.getEmcid());
        cv.putNull("emcpwd");
        cv.putNull("password");
        // On an empty table this affects zero rows, so the first profile must come from add.
        db.update("PersonalDB", cv, null, null);//更新数据
    }
    public void closeDB() {
        // Closes the connection this object opened; any later call on the same instance would use
        // a closed database.
        db.close();
    }
}
