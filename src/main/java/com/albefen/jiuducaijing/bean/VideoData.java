/*
 * Loads a column from the user database into phones through setPhones; getPhones returns it.
 */
package com.albefen.jiuducaijing.Bean;

import android.content.Context;
import android.database.Cursor;

import com.albefen.jiuducaijing.account.UserDbHelper;

public class VideoData {
    UserDbHelper my_sqLitePersonal;
    private String phones;

    public String getPhones() {
        return phones;
    }

    public void setPhones(Context context) {
        my_sqLitePersonal = new UserDbHelper(context);
        Cursor cursor = my_sqLitePersonal.queryAll();
        // 然后通过一个循环将所有记下取出来
        while (cursor.moveToNext()) {
            // Each row overwrites phones, so it ends with column 8 of the last row, or unchanged
            // when there are no rows.
            phones = cursor.getString(8);
        }
        cursor.close();
        my_sqLitePersonal.closeDatabase();
    }
}
