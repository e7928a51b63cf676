/*
 * Screen helpers: unit conversions from the context's display metrics, screen size from a lazily
 * fetched WindowManager, and shareScreenshot. shareScreenshot renders a View, draws a QR image
 * along its bottom edge, writes the result to a PNG on external storage and compresses it on an IO
 * thread. The compressed file reaches the subscriber on the main thread.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Luban;

/**
 * 功能: 屏幕相关的工具类
 */
public class ScreenUtils {
    /**
     * Fetched from the application instance on first use by either size method, then reused.
     */
    private static WindowManager windowManager;

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel; with density 2.75, 10dp gives
        // 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dp
     */
    public static int pxToDp(Context context, float pxVal) {
        // Same rounding in the other direction; 28px at density 2.75 gives 10.18 + 0.5, truncated
        // to 10.
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按scaledDensity换算(sp转px)
     */
    public static int pxToSp(Context context, float pxVal) {
        // Multiplies by scaledDensity, so user font scaling is included in the result.
        return (int) (pxVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 得到屏幕的宽度
     */
    public static int getScreenWidth() {
        if (null == windowManager) {
            windowManager = (WindowManager) HYApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 得到屏幕的高度
     */
    public static int getScreenHeight() {
        if (null == windowManager) {
            windowManager = (WindowManager) HYApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * 截取View并在底部绘制二维码，保存并压缩后交给subscriber
     * @param view 要截取的View
     * @param context 上下文环境
     * @param subscriber 接收压缩后的文件
     */
    public static void shareScreenshot(View view, final Context context, RxSubscriber<File> subscriber) {
        /**
         调用buildDrawingCache()会把View的绘制结果存入一个bitmap对象，该对象通过getDrawingCache()获得
         */
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap sourceBitmap = Bitmap.createBitmap(view.getDrawingCache());
        // 复制为可修改的ARGB_8888位图
        Bitmap newSourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Bitmap qrCode = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_qr_code);
        Canvas canvas = new Canvas(newSourceBitmap);
        Paint paint = new Paint();
        //放大平移矩阵
        Matrix matrix = new Matrix();
        // Stretches the QR image horizontally to the screenshot's width and keeps its height; a
        // 1080-wide view and a 540-wide image give an x scale of 2.
        matrix.postScale(newSourceBitmap.getWidth() * 1f / qrCode.getWidth(), 1f);
        // Moves the image down so its bottom edge meets the screenshot's bottom edge, covering
        // that strip of the view.
        matrix.postTranslate(0, newSourceBitmap.getHeight() - qrCode.getHeight());
        canvas.drawBitmap(qrCode, matrix, paint);

        if (null != sourceBitmap) {
            Observable.just(newSourceBitmap)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Bitmap, File>() {
                        @Override
                        public File call(Bitmap bitmap) {
                            FileOutputStream fileOutputStream = null;
                            // The same path in external storage is used on every call, so each
                            // screenshot overwrites the previous one.
                            String filePath = Environment.getExternalStorageDirectory().getPath() +
                                    File.separator + "screenshot.png";
                            File file = new File(filePath);
                            try {
                                fileOutputStream = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                File compressedFile = Luban.with(context).load(file).get(filePath);
                                return compressedFile;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // On a write failure the map returns null, so the subscriber receives
                            // null rather than a file.
                            return null;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }
}
