/*
 * File and network helpers for images. A bitmap is saved as a PNG file, a URL's body is downloaded
 * into a byte array through readBytes, and a file is handed to the image compression library with
 * a listener that receives the outcome.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {

    public static void saveBitmap(Bitmap bitmap, String filePath, String fileName) {

        File file = new File(filePath);
        if (!file.exists()) {
            // mkdir creates only the last path level, so a missing parent leaves the write below
            // to fail and be printed.
            file.mkdir();
        }

        try {
            FileOutputStream fos = new FileOutputStream(filePath + "/" + fileName);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] downloadBytes(String strUrl) throws Exception {
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // The stream is opened before the status check, and HttpURLConnection throws from
        // getInputStream on error statuses; other non-200 responses return null.
        InputStream inputStream = conn.getInputStream();
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return readBytes(inputStream);
        }
        return null;
    }


    public static byte[] readBytes(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Reads in 1024-byte chunks until read returns -1, then closes the caller's stream too.
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

    public static void compressImage(Context context, File file, OnCompressListener mOnCompressListener) {
        Luban.with(context)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(mOnCompressListener)
                .launch();
    }
}
