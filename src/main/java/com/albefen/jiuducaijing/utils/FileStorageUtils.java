/*
 * Builds the app's storage paths once, when the class loads. It uses external storage when that
 * reports mounted and the data directory otherwise, and derives the log and crash directories from
 * that root. An instance method also reads a text file from the app's assets into one string.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件存储工具
 */
public class FileStorageUtils {

    private static final String INTERNAL_ROOT = "/data/com.albefen.jiuducaijing/";
    private static final String EXTERNAL_ROOT = "/Android/data/com.albefen.jiuducaijing/";
    private static final String APP_DIR_NAME = "com.albefen.jiuducaijing/";
    /**
     * 内部存储
     */
    public static final int STORAGE_INTERNAL = 1;
    /**
     * 外部存储
     */
    public static final int STORAGE_EXTERNAL = 0;
    /**
     * log保存目录
     */
    public static String LOG_DIR;
    /**
     * crash log保存目录
     */
    public static String CRASH_DIR;
    /**
     * 默认存储路径
     */
    public static String ROOT_DIR;
    /**
     * crash文件名
     */
    public static final String CRASH_FILE_NAME = "jiuducaijing_3.2.28_crash";
    /**
     * 文件存储最大限制
     */
    public static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    /**
     * 文件个数最大限制
     */
    public static final int MAX_FILE_COUNT = 8;
    /**
     * 标签
     */
    private static String LOG_TAG = "HYFileUtils";

    static {
        // Runs once at class load, so a later change in storage state does not move these paths.
        // LOG_DIR keeps a %s placeholder that callers must fill with String.format, and CRASH_DIR
        // inherits it, giving root + "Log/%s/crash/".
        ROOT_DIR = getDefaultRootDir();
        LOG_DIR = ROOT_DIR + "Log/%s/";
        CRASH_DIR = LOG_DIR + "crash/";
    }

    /**
     * 获取默认存储路径
     */
    public static String getDefaultRootDir() {
        boolean external = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

        return external ? getRootDir(STORAGE_EXTERNAL) : getRootDir(STORAGE_INTERNAL);
    }

    /**
     * 获取存储路径
     *
     * @param type 存储类型：0-外存；1-内存
     */
    public static String getRootDir(int type) {
        // Only 1 selects internal storage; 0 and any other value fall through to the external
        // path.
        if (STORAGE_INTERNAL == type) {
            return Environment.getDataDirectory() + INTERNAL_ROOT;
        }

        return Environment.getExternalStorageDirectory() + EXTERNAL_ROOT;
    }

    /**
     * 读取assets中的文件内容(不保留换行)
     */
    public String readAssetFile(Context context, String fileName) {
        StringBuilder json = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
            String line;
            // Lines are joined with no separator, so line breaks vanish. An IOException partway
            // through returns whatever was read so far, possibly an empty string.
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
