/*
 * Measures and clears the app's internal and external cache directories. getCacheSize sums the
 * byte sizes of both trees with getFolderSize and formats the total with formatFileSize.
 * clearCache removes both trees through the recursive deleteDirectory. The external directory is
 * touched only while external storage reports MEDIA_MOUNTED.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * 计算缓存的大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long fileSize = getFolderSize(context.getCacheDir());
        String cacheSize = "";
        // The external cache is counted only when storage is mounted, so an unmounted card leaves
        // the internal size alone.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            fileSize += getFolderSize(context.getExternalCacheDir());
        }
        cacheSize = formatFileSize(fileSize);
        return cacheSize;
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        /**清除缓存*/
        deleteDirectory(context.getCacheDir());
        // 清除外部缓存
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件夹及其中的内容
     */
    private static boolean deleteDirectory(File rootFile) {
        // Children are deleted depth first because File.delete fails on a non-empty directory.
        boolean flag = false;
        if (rootFile != null && rootFile.isDirectory()) {
            String[] files = rootFile.list();
            for (int i = 0; i < files.length; i++) {
                File subFile = new File(rootFile, files[i]);
                flag = deleteDirectory(subFile);
                // The first child that fails to delete stops the walk and returns false, so the
                // remaining entries and the directory itself stay on disk.
                if (!flag) {
                    return false;
                }
            }
        }
        //删除目录本身
        return rootFile != null ? rootFile.delete() : false;
    }

    /**
     * Adds up file lengths recursively; any exception, such as a null argument or listFiles
     * returning null, is printed and the sum gathered so far is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fList = file.listFiles();
            for (int i = 0; i < fList.length; i++) {
                if (fList[i].isDirectory()) {
                    size = size + getFolderSize(fList[i]);
                } else {
                    size = size + fList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数转换为带单位的字符串，不足1K时返回"0K"
     */
    public static String formatFileSize(double fileS) {// 转换文件大小
        BigDecimal fileSizeLong = null;
        String fileSizeString = "";
        // Below 1024 bytes the result is "0K"; each higher branch divides by the next power of
        // 1024.
        if (fileS < 1024) {
            fileSizeString = "0K";
        } else if (fileS < 1048576) {
            // Going through Double.toString keeps the decimal as printed before rounding; for
            // example 1536 bytes gives 1.5, so the result is "1.50KB".
            fileSizeLong = new BigDecimal(Double.toString(fileS / 1024));
            fileSizeLong = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = fileSizeLong.toPlainString() + "KB";

        } else if (fileS < 1073741824) {
            fileSizeLong = new BigDecimal(Double.toString(fileS / 1048576));
            fileSizeLong = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = fileSizeLong.toPlainString() + "MB";
        } else if (fileS < 1073741824L * 1024) {
            fileSizeLong = new BigDecimal(Double.toString(fileS / 1073741824));
            fileSizeLong = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = fileSizeLong.toPlainString() + "GB";
        } else {
            fileSizeLong = new BigDecimal(fileS / (1073741824L * 1024));
            fileSizeLong = fileSizeLong.setScale(2, BigDecimal.ROUND_HALF_UP);
            fileSizeString = fileSizeLong.toPlainString() + "TB";

        }
        return fileSizeString;
    }
}
