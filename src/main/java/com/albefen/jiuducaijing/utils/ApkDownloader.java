/*
 * Downloads an APK over HTTP into a fixed folder under the public Downloads directory, then hands
 * an install intent to the app's event bus. start records the dialog, handler, context and a file
 * name built from the version, then calls startDownload, which shows the dialog and enqueues an
 * OkHttp request whose callback runs off the main thread. A successful body is streamed to disk
 * while the dialog's progress is updated in whole megabytes. The handler then moves dismissal and
 * installApk onto its own thread, and any failure posts a cancel plus a "download failed" toast.
 * startDownload depends on start having set the dialog, handler and file name first.
 */
package com.albefen.jiuducaijing.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.IntentBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载apk
 */

public class ApkDownloader {
    /**
     * Static, so one stream slot is shared by every instance; writeResponseToFile assigns it and
     * closes it in its finally block.
     */
    static InputStream inputStream = null;
    public OkHttpClient client;
    Context context;
    String downloadUrl;
    String apkFileName;
    String apkTitle;
    ProgressDialog progressDialog;
    Handler handler;
    FileOutputStream fos = null;
    /**
     * installApk and deleteOldApks find the written file only because they build their paths from
     * this same directory and apkFileName.
     */
    public String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/JDCJ/download/";

    /**
     * 点击下载apk
     *
     * @param url
     */
    public void start(final String url, ProgressDialog progressDialog, final Handler handler, final String version, Context context) {

        this.progressDialog = progressDialog;
        this.handler = handler;

        // For example, version "2.1" gives "jdcj2.1.apk"; deleteOldApks keys on the same "jdcj"
        // prefix and ".apk" suffix.
        apkFileName = "jdcj" + version + ".apk";
        this.context = context;

        ApkDownloader.this.startDownload(url);
    }

    public void startDownload(String url) {
        progressDialog.show();
        Request request = new Request.Builder().url(url).tag(this).build();
        // A fresh client is made for each download and kept in the public field.
        client = new OkHttpClient();

        // new call
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                dismissOnFailure();
            }

            // Runs on OkHttp's worker thread, so UI work is deferred to the handler; an
            // IOException while writing takes the same failure path as a network error.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    writeResponseToFile(response);
                    dismissAndInstall();

                } catch (IOException e) {
                    e.printStackTrace();
                    dismissOnFailure();
                }

            }

        });

    }

    public File writeResponseToFile(Response response) throws IOException {
        long fileSizeDownloaded = 0;

        byte[] data = new byte[2048];
        try {
            // A non-2xx status is thrown as IOException, so onResponse routes it to
            // dismissOnFailure.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            inputStream = response.body().byteStream();

            long contentLengthNew = response.body().contentLength();
            // Max and progress are in whole megabytes: a 5,242,880-byte body gives 5, and an
            // unknown length (-1) gives 0.
            progressDialog.setMax((int) contentLengthNew / (1024 * 1024));
            int count;

            // mkdirs creates the nested folders on first use; an existing file with the same name
            // is overwritten by the FileOutputStream.
            File dir = new File(downloadDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File outputFile = new File(dir, apkFileName);
            fos = new FileOutputStream(outputFile);

            // Reads 2 KB at a time until -1; the shown progress only advances at each full
            // megabyte, so 3,000,000 bytes read shows 2.
            while ((count = inputStream.read(data)) != -1) {
                fileSizeDownloaded += count;
                fos.write(data, 0, count);
                progressDialog.setProgress((int) fileSizeDownloaded / (1024 * 1024));

            }
            fos.flush();
            return outputFile;

        } finally {
            // Both streams are closed here on success and on any thrown exception, each in its own
            // try so a failed close on one does not skip the other.
            try {
                if (inputStream != null) {

                    inputStream.close();
                }
            } catch (IOException ignored) {

            }
            try {
                if (fos != null) {

                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }

    }

    /**
     * Posted through the handler because it is called from OkHttp's callback thread, while the
     * dialog and toast must be touched on the UI thread.
     */
    private void dismissOnFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is cancelled before installApk runs, so it is gone when the install intent is
     * posted.
     */
    private void dismissAndInstall() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();
                ApkDownloader.this.installApk();
            }
        });
    }

    /**
     * 安装apk
     */
    public void installApk() {
        // Does nothing if the downloaded file is absent.
        File apkFile = new File(downloadDir, apkFileName);
        if (apkFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(new File(downloadDir, apkFileName));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context
                        , "com.albefen.jiuducaijing.fileprovider"
                        , apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            // Marks the data as a package archive for the installer; the intent is not started
            // here but posted on RxBus under code 15.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //启动安装页面
            RxBus.getInstance().postWithCode(15, new IntentBean(intent));

        }
    }

    /**
     * 清理旧版本
     */
    private void deleteOldApks() {
        // Removes other "jdcj*.apk" files in the download folder but keeps the current
        // apkFileName; if the folder is missing, listFiles returns null and the resulting
        // exception is caught and printed.
        try {
            File dirFile = new File(downloadDir);
            File[] files = dirFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                String name = f.getName();
                if (!name.equals(apkFileName) && name.startsWith("jdcj") && name.endsWith(".apk")) {
                    f.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
