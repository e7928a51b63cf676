/*
 * Two logging paths share this class. The log* methods forward a tagged message to the orhanobut
 * Logger at a fixed priority, and logJson pretty-prints first; initLogger registers the adapter.
 * writeLog and writeCrashLog append text to a crash file on disk. prepareLogFile picks or rotates
 * the file into the static logFile, then appendToFile writes to it, with both locked on the
 * LogUtils class.
 */
package com.albefen.jiuducaijing.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具
 */

public class LogUtils {

    public static void initLogger() {
        // The format hides the thread info and method lines and hands its output to LogPrinter.
        com.orhanobut.logger.PrettyFormatStrategy formatStrategy = com.orhanobut.logger.PrettyFormatStrategy.newBuilder().showThreadInfo(false).logStrategy(new LogPrinter()).methodCount(0).methodOffset(7).build();
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // isLoggable returns false for every priority and tag, so this adapter filters out
                // each message it is given.
                return false;
            }
        });
    }

    /**
     * Logger log工具
     */
    public static void logError(String tag, String errorLog) {
        com.orhanobut.logger.Logger.t(tag).e(errorLog);
    }

    public static void logInfo(String tag, String infoLog) {
        com.orhanobut.logger.Logger.t(tag).i(infoLog);
    }

    public static void logDebug(String tag, String debugLog) {
        com.orhanobut.logger.Logger.t(tag).d(debugLog);
    }

    public static void logWarn(String tag, String warnLog) {
        com.orhanobut.logger.Logger.t(tag).w(warnLog);
    }

    public static void logVerbose(String tag, String verboseLog) {
        com.orhanobut.logger.Logger.t(tag).v(verboseLog);
    }

    public static void logJson(String tag, String json) {
        com.orhanobut.logger.Logger.t(tag).v(formatJson(json));
    }

    /**
     * Trims the text and re-serializes an object or array with two-space indentation. Anything
     * else, or a parse failure, returns the prefix plus the trimmed text, so "abc" gives
     * "Json格式有误: abc". A null argument throws NullPointerException from trim, and it is not caught
     * here.
     */
    private static String formatJson(String json) {
        try {
            json = json.trim();
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(2);
                return json;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(2);
                return json;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 不是对象或数组，或者解析失败
        return "Json格式有误: " + json;
    }
    /**
     * The file chosen by the last prepareLogFile call. It is shared by both writers and kept
     * across calls.
     */
    private static File logFile = null;// 日志文件

    /**
     * 写入崩溃信息日志
     */
    public static void writeCrashLog(Throwable ex) {
        try {
            if (prepareLogFile()) {
                // Each entry starts with a timestamp line; a null throwable writes only that line.
                String date = DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss") + "\r\n";
                if (ex != null) {
                    String des = ex.getClass().getName() + "("
                            + ex.getMessage() + ")\n";
                    StackTraceElement[] stacks = ex.getStackTrace();
                    // Writes one line per frame as class:method(line), covering only this
                    // throwable's own frames.
                    for (StackTraceElement stack : stacks) {
                        des += stack.getClassName() + ":"
                                + stack.getMethodName() + "("
                                + stack.getLineNumber() + ") \n";
                    }
                    date += des;
                }
                appendToFile(date);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 写入日志
     */
    public static void writeLog(String log) {
        try {
            if (prepareLogFile()) {
                appendToFile(log);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void appendToFile(String log) {
        synchronized (LogUtils.class) {// 锁定文件操作
            FileOutputStream out = null;
            try {
                // Opens the file in append mode for each write, so entries land at the end.
                // getBytes uses the platform default charset.
                out = new FileOutputStream(logFile, true);
                out.write(log.getBytes());
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查日志文件是否可用，日志文件大小控制在5M内，最多保留8个日志文件
     */
    private synchronized static boolean prepareLogFile() throws IOException {
        String date = DateFormatter.formatNow("yyyyMMdd");
        File currentLogFile = logFile;
        // Today's date fills the directory pattern. The directory is only examined when there is
        // no current file or it has reached 5242880 bytes (5 × 1024 × 1024), so a file under that
        // size stays in use after the date changes.
        File cacheDir = new File(String.format(FileStorageUtils.CRASH_DIR, date));

		/*
         * 当前若存在日志文件，并且日志文件小于5M时，直接使用该日志文件
		 */
        if (null == currentLogFile
                || 5242880L <= currentLogFile.length()) {
            // 判断缓存路径下是否存在目录，为空就创建一个目录
            if (!cacheDir.exists()) {
                if (!cacheDir.mkdirs()) {
                    return false;
                }
            }

            // 采用该种方式，防止children为空抛粗
            File[] children = cacheDir.listFiles() == null ? new File[0] : cacheDir.listFiles();//eliminate NPE

            // 得到当前已经存在的日志文件
            List<File> temp = new ArrayList<File>();
            // Only regular files count; subdirectories are skipped.
            for (File child : children) {
                if (!child.isDirectory()) {
                    temp.add(child);
                }
            }
            File[] logFiles = temp.toArray(new File[temp.size()]);

            if (null != logFiles && 0 != logFiles.length) {
                //降序排列，按时间降序
                Arrays.sort(logFiles, new Comparator<File>() {
                    // Sorts newest first by name. Names built from yyyyMMddHHmmss sort in time
                    // order, so index 0 is the newest such file.
                    public int compare(File file1, File file2) {
                        return file2.getName().compareTo(file1.getName());
                    }
                });

                //如果已经超过最大的日志文件数，则删除最旧的多余文件，且currentFile重置为null
                if (8 < logFiles.length) {
                    // Deletes the last length − 8 entries, which have the oldest names. With 10
                    // files, logFiles[9] and logFiles[8] are removed, and a new file is then
                    // started.
                    for (int i = 0; i < logFiles.length - 8; i++) {
                        //最后一个文件肯定是时间最小的文件
                        logFiles[logFiles.length - 1 - i].delete();
                    }
                    currentLogFile = null;
                } else {
                    // 还未达到最大日志文件数则判断，最新的日志文件是否小于5M，如果小于5M就使用该文件
                    currentLogFile = logFiles[0];
                    // With 8 or fewer files, the newest one is reused unless it has reached 5 MiB.
                    if (5242880L <= currentLogFile.length()) {
                        currentLogFile = null;
                    }
                }
            }

            // 当前logFile不存在
            if (null == currentLogFile) {
                // The name comes from a timestamp to the second. createNewFile leaves an existing
                // file of the same name untouched.
                String fileName = DateFormatter.formatNow("yyyyMMddHHmmss");
                currentLogFile = new File(cacheDir, "xinghe_3.2.28_crash_" + fileName);
                currentLogFile.createNewFile();
            }
        }

        if (null == currentLogFile) {
            return false;
        }
        // The choice is cached, so later calls skip the directory scan while the file stays under
        // 5 MiB.
        logFile = currentLogFile;
        return true;
    }
}
