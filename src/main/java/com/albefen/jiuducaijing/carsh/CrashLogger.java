/*
 * Appends crash reports to size-limited files under a per-day directory. writeCrashLog formats the
 * time and the throwable's frames, then asks prepareLogFile for a target. The cached currentFile
 * is kept until it reaches 5 MB. When no file is cached, the day's directory is created, files
 * beyond eight are pruned, and the newest file under the limit is reused or a new timestamped one
 * is created. The base directory is fixed when the class loads, and it is on external storage if
 * that is mounted.
 */
package com.albefen.jiuducaijing.carsh;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 记录日志的工具类
 */
public class CrashLogger {
    /**
     * Selectors for getBaseDir. Any value other than STORAGE_INTERNAL selects external storage.
     */
    public static final int STORAGE_EXTERNAL = 0;      // 使用外部存储空间
    public static final int STORAGE_INTERNAL = 1;      // 使用内部存储空间

    private static final String APP_DIR_NAME = "com.albefen.jiuducaijing/";
    private static final String INTERNAL_DATA_DIR = "/data/" + APP_DIR_NAME;
    private static final String EXTERNAL_DATA_DIR = "/Android/data/" + APP_DIR_NAME;


    /**
     * Compared with File.length(), so a file of exactly 5,242,880 bytes already counts as full.
     */
    private static final int MAX_LOG_FILE_SIZE = 5 * 1024 * 1024; // 日志文件的最大长度(5M)
    private static final int MAX_LOG_FILE_COUNT = 8;
    private static final String LOG_FILE_PREFIX = "jiuducaijing_107_crash";
    /**
     * Target shared by all writes. Only prepareLogFile assigns it, under the class lock.
     */
    private static File currentFile = null;
    /**
     * 根目录
     */
    public static String baseDir = getDefaultBaseDir();
    /**
     * 日志目录
     */
    public static String logDir = baseDir + "Log/%s/";
    /**
     * 崩溃目录
     */
    public static String crashDir = logDir + "crash/";

    /**
     * DAY names the daily directory, SECOND stamps each entry and TIMESTAMP names new files. The
     * 14-digit timestamp makes name order match creation order within a day.
     */
    public static final String DATE_PATTERN_DAY = "yyyyMMdd";
    public static final String DATE_PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN_TIMESTAMP = "yyyyMMddHHmmss";

    /**
     * 写入崩溃日志
     */
    public static void writeCrashLog(Throwable throwable) {
        try {
            // Nothing is written when prepareLogFile cannot create the directory.
            if (prepareLogFile()) {

                String log = formatCurrentTime(DATE_PATTERN_SECOND) + "\r\n";

                // A null throwable still writes the time header. Only the top-level frames are
                // written, and causes are not followed.
                if (throwable != null) {
                    log += throwable.getClass().getName() + "(" + throwable.getMessage() + ")\n";
                    StackTraceElement[] stackTrace = throwable.getStackTrace();
                    for (StackTraceElement elem : stackTrace) {
                        log += elem.getClassName() + ":" + elem.getMethodName() + "(" + elem.getLineNumber() + ") \n";
                    }
                }
                // Serialises appends so concurrent reports do not interleave. The stream is opened
                // in append mode for each entry.
                synchronized (CrashLogger.class) {
                    FileOutputStream f = new FileOutputStream(currentFile, true);
                    f.write(log.getBytes());
                    f.close();
                }
            }
        } catch (IOException e) {

            // The IOException is printed and dropped so crash handling can go on.
            e.printStackTrace();
        }

    }

    /**
     * 准备日志文件，若开启新文件，则删除过老的日志文件
     */
    private static synchronized boolean prepareLogFile() throws IOException {
        // 根据当前时间确定日志存放的目录
        String currentDate = formatCurrentTime(DATE_PATTERN_DAY);
        // Works on a local copy, so currentFile changes only at the end, once a target is known.
        File current = currentFile;
        // 使用已经存在且未达到上限的日志文件
        String dirPath = String.format(crashDir, currentDate);
        // A new target is sought only when none is cached or the cached one is full. Otherwise the
        // day directory computed above is not used, and the cached file keeps receiving entries.
        if (current == null || MAX_LOG_FILE_SIZE <= current.length()) {
            File dirFile = new File(dirPath);
            if (!dirFile.exists() && !dirFile.mkdirs()) {
                return false;
            }
            // 获取目录下所有的文件
            File[] oldFiles = dirFile.listFiles() == null ? new File[0] : dirFile.listFiles();
            // 只保留文件，排除目录
            List<File> fileList = new ArrayList<File>();
            for (File file : oldFiles) {
                if (!file.isDirectory()) {
                    fileList.add(file);
                }
            }
            File[] files = fileList.toArray(new File[fileList.size()]);
            if (files == null || files.length == 0) {            // 如果该目录下没有日志文件，则直接创建日志文件

            } else {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // The reversed comparison sorts names in descending order. With the shared
                        // prefix and timestamp, files[0] is the newest.
                        return rhs.getName().compareTo(lhs.getName());
                    }
                });
                // Example: 10 files gives deleteCount 2, which removes files[9] and files[8], the
                // two oldest. Pruning and reuse exclude each other, so after pruning a fresh file
                // is made when none is cached.
                if (MAX_LOG_FILE_COUNT < files.length) {
                    int deleteCount = files.length - MAX_LOG_FILE_COUNT;
                    for (int i = 0; i < deleteCount; i++) {
                        files[files.length - 1 - i].delete();
                    }
                } else {
                    // Reused only while below the size limit. Otherwise the creation step below
                    // makes a new file.
                    File last = files[0];                // 获取该文件夹下最后创建的日志文件
                    if (MAX_LOG_FILE_SIZE > last.length()) {
                        current = last;
                    }
                }
            }

            if (current == null) {
                // 创建新的日志文件
                String currentSecond = formatCurrentTime(DATE_PATTERN_TIMESTAMP);
                // The name is the prefix, an underscore and the 14-digit yyyyMMddHHmmss time of
                // creation.
                current = new File(dirFile, LOG_FILE_PREFIX + "_" + currentSecond);
                current.createNewFile();
            }
        }
        if (current == null) {
            return false;
        }
        currentFile = current;
        return true;
    }


    /**
     * 格式化给出时间
     *
     * @param dateFormat 日期的输出格式
     */
    public static String formatTime(long timeMillis, String dateFormat) {
        // A new SimpleDateFormat is built on each call because instances hold mutable state.
        // Locale.CHINA fixes the formatting locale.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return format.format(calendar.getTime());
    }


    /**
     * 格式化当前时间
     *
     * @param dateFormat 日期的输出格式
     */
    public static String formatCurrentTime(String dateFormat) {
        long currentTimeMillis = System.currentTimeMillis();
        return formatTime(currentTimeMillis, dateFormat);
    }


    /**
     * 获取默认的根目录
     */
    public static String getDefaultBaseDir() {
        // Runs once, through the baseDir initializer when the class loads. Later mount changes do
        // not move the logs.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return getBaseDir(STORAGE_EXTERNAL);
        } else {
            return getBaseDir(STORAGE_INTERNAL);
        }
    }

    /**
     * 获取根目录
     */
    public static String getBaseDir(int storage) {
        if (STORAGE_INTERNAL == storage) {
            // Data directory followed by "/data/com.albefen.jiuducaijing/".
            return Environment.getDataDirectory() + CrashLogger.INTERNAL_DATA_DIR;
        } else {
            // Any other storage value lands here: external storage root followed by
            // "/Android/data/com.albefen.jiuducaijing/".
            return Environment.getExternalStorageDirectory() + CrashLogger.EXTERNAL_DATA_DIR;
        }
    }
}
