package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private static final String PREF_NAME = "shareLink";

    /**
     * 保存字符串数据
     * @param context Context
     * @param key String
     * @param value String
     */
    public static final void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        EditorCompat.apply(editor);
    }

    /**
     * 保存整数数据
     * @param context Context
     * @param key String
     * @param value int
     */
    public static final void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        EditorCompat.apply(editor);
    }

    /**
     * 保存长整型数据
     * @param context Context
     * @param key String
     * @param value long
     */
    public static final void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        EditorCompat.apply(editor);
    }

    /**
     * 保存布尔类数据
     * @param context Context
     * @param key String
     * @param value boolean
     */
    public static final void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        EditorCompat.apply(editor);
    }

    /**
     * 读取字符串数据
     * @param context Context
     * @param key String
     * @return String
     */
    public static final String getString(Context context,String key) {
        return readString(context,key, "");
    }

    /**
     * 读取字符串数据
     * @param context Context
     * @param key String
     * @param defaultValue String
     * @return String
     */
    public static final String getStringOrDefault(Context context,String key, String defaultValue) {
        return readString(context, key, defaultValue);
    }

    /**
     * 读取字符串数据
     * @param context Context
     * @param key String
     * @param defaultValue String
     * @return String
     */
    private static final String readString(Context context,String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * 读取整数数据
     * @param context Context
     * @param key String
     * @return int
     */
    public static final int getInt(Context context,String key) {
        return readInt(context,key, 0);
    }

    /**
     * 读取整数数据
     * @param context Context
     * @param key String
     * @param defaultValue int
     * @return int
     */
    public static final int getIntOrDefault(Context context,String key, int defaultValue) {
        return readInt(context, key, defaultValue);
    }

    /**
     * 读取整数数据
     * @param context Context
     * @param key String
     * @param defaultValue int
     * @return int
     */
    public static final int readInt(Context context,String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /**
     * 读取长整数数据 若不存在则返回0
     * @param context Context
     * @param key String
     * @return long
     */
    public static final long getLong(Context context,String key) {
        return readLong(context,key, 0L);
    }

    /**
     * 读取长整数数据 若不存在则返回defaultValue
     * @param context Context
     * @param key String
     * @param defaultValue long
     * @return long
     */
    public static final long getLongOrDefault(Context context,String key, long defaultValue) {
        return readLong(context,key, defaultValue);
    }

    /**
     * 读取长整数数据
     * @param context Context
     * @param key String
     * @param defaultValue long
     * @return long
     */
    private static final long readLong(Context context,String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    /**
     * 返回存储的布尔类数据 若数据不存在则返回false
     * @param context Context
     * @param key String
     * @return boolean
     */
    public static final boolean getBoolean(Context context,String key) {
        return readBoolean(context, key, false);
    }

    /**
     * 返回存储的布尔类数据 若数据不存在则返回defaultValue
     * @param context Context
     * @param key String
     * @param defaultValue boolean
     * @return boolean
     */
    public static final boolean getBooleanOrDefault(Context context,String key, boolean defaultValue) {
        return readBoolean(context, key, defaultValue);
    }

    /**
     * 返回存储的布尔类数据 若数据不存在则返回defaultValue
     * @param context Context
     * @param key String
     * @param defaultValue boolean
     * @return boolean
     */
    public static final boolean readBoolean(Context context,String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * 删除存储中的数据
     * @param context Context
     * @param key String
     */
    public static void remove(Context context,String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        EditorCompat.apply(editor);
    }

    /**
     * 删除并清空存储中的所有数据
     * @param context Context
     */
    public static void clearAll(Context context) {
        clear(context);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * 清空存储中的所有数据
     * @param context Context
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.clear();
        EditorCompat.apply(editor);
    }

    /**
     * 获得当前存储器
     * @param context Cotext
     * @return SharedPreferences
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
