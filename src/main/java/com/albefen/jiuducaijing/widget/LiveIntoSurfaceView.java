/*
 * Plays a seven-frame loading animation on a SurfaceView from a background thread. The constructor
 * decodes and scales the frames once, and surfaceCreated starts the thread. The thread repeatedly
 * locks the canvas, paints it white, draws the next frame centred on the screen and waits 300 ms.
 * surfaceDestroyed and stopAnimation clear the volatile flags that end the loop, and
 * surfaceDestroyed also interrupts and joins the thread.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveIntoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder holder;
    private Paint paint;
    private Thread animationThread;
    private List<Bitmap> frames;
    /**
     * The three flags are volatile because the UI thread writes them while the animation thread
     * reads them. stopped is set only by stopAnimation and never cleared here, so once it is set
     * any later thread leaves its loop at once.
     */
    private volatile boolean surfaceReady;
    private volatile boolean running;
    private volatile boolean stopped;
    /**
     * Top-left drawing position that centres a frame on the whole screen, computed from
     * HYApplication's screen size rather than this view's size.
     */
    private int frameX, frameY;

    public LiveIntoSurfaceView(Context context) {
        this(context, null);
    }

    public LiveIntoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint = new Paint();
        paint.setAntiAlias(true);
        loadFrames();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("SurfaceView", "surfaceCreated");
        // The running check keeps a second thread from starting while one is still active.
        if (!running) {
            running = true;
            animationThread = new Thread(this);
            animationThread.start();
        }
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        running = false;
        if (animationThread != null) {
            // interrupt wakes the thread from its 300 ms sleep, and join waits for it to finish.
            // If the waiting thread is itself interrupted, its interrupt flag is restored.
            animationThread.interrupt();
            try {
                animationThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            animationThread = null;
        }
    }

    @Override
    public void run() {
        int index = 0;
        while (running && !stopped) {
            Log.e("SurfaceView", "run" + Thread.currentThread().getName());
            if (surfaceReady) {
                Canvas canvas = holder.lockCanvas();
                try {
                    if (canvas != null) {
                        //清空画布
                        canvas.drawColor(Color.parseColor("#ffffff"));
                        // Example: with 7 frames, index 9 draws frame 9 % 7 = 2; index advances
                        // only on iterations where the surface is ready.
                        canvas.drawBitmap(frames.get(index % frames.size()), frameX, frameY, paint);
                    }
                    // The canvas is posted in finally after the sleep, so each frame appears after
                    // a 300 ms delay and stays until the next post, about 2.1 s per full cycle of
                    // 7 frames.
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    // An interrupt from surfaceDestroyed is only logged; the loop then ends
                    // because running was set false before the interrupt.
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                index++;
            }
        }
    }

    private void loadFrames() {
        // Every frame is scaled to the same 236 × 205 dp box converted to pixels, whatever the
        // source image size.
        int width = ScreenUtils.dpToPx(getContext(), 236);
        int height = ScreenUtils.dpToPx(getContext(), 205);
        frames = new ArrayList<>();
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading1),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading2),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading3),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading4),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading5),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading6),
                width, height));
        frames.add(scaleBitmap(BitmapFactory.decodeResource(getResources(), R.drawable
                        .live_loading7),
                width, height));
        frameX = (HYApplication.screenWidth - width) / 2;
        frameY = (HYApplication.screenHeight - height) / 2;
    }

    /**
     * Unlike surfaceDestroyed it does not interrupt or join the thread, so the loop ends only
     * after its current iteration, including any sleep in progress.
     */
    public void stopAnimation() {
        this.stopped = true;
        surfaceReady = false;
        running = false;
        Log.e("SurfaceView", "stopAnimation");
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
