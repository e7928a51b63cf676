/*
 * Plays a twelve-bitmap loading animation for the pull-to-refresh layout. The constructor loads
 * all frames once, setScale sizes and places the target rectangle, and moveOffset shifts it
 * vertically. start and stop control a Handler loop that invalidates the drawable every 50 ms.
 * draw picks the frame from the wall clock, so the loop only has to request redraws and the frame
 * rate does not depend on redraw timing.
 */
package com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.albefen.jiuducaijing.R;

import java.util.ArrayList;
import java.util.List;

public class LoadingFrameDrawable extends LoadingDrawableBase implements Runnable {
    protected RectF bounds;
    protected List<Bitmap> frames;
    protected int frameWidth;
    protected float scale;
    protected int offsetY;
    private boolean running;
    private Handler handler = new Handler();

    public LoadingFrameDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);
        frames = new ArrayList<Bitmap>();
        bounds = new RectF();
        loadFrames(context);
    }

    private void loadFrames(Context context) {
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.load_1);
        // Half the box width used by setScale: a third of the first frame's width, so 90 px gives
        // 30 and a 60 px wide box at scale 1.
        frameWidth = drawable.getMinimumWidth() / 3;
        frames.add(drawable.getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_2)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_3)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_4)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_5)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_6)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_7)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_8)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_9)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_10)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_11)).getBitmap());
        frames.add(((BitmapDrawable) context.getResources().getDrawable(R.drawable.load_12)).getBitmap());
    }

    public void clearFrames() {
        frames.clear();
    }

    @Override
    public void setColors(int[] colorSchemeColors) {
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        int cx = getBounds().centerX();
        bounds.left = cx - frameWidth * this.scale;
        bounds.right = cx + frameWidth * this.scale;
        // The box sits fully above the top edge (bottom 0) and is twice frameWidth tall, so with
        // frameWidth 30 and scale 0.5 it spans y from -30 to 0.
        bounds.top = -frameWidth * 2 * this.scale;
        bounds.bottom = 0;
    }

    @Override
    public void moveOffset(int offset) {
        // Offsets add up across calls, so callers pass deltas, not positions.
        offsetY += offset;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        handler.postDelayed(this, 50);
    }

    @Override
    public void run() {
        if (running) {
            // Reposting before invalidating keeps the loop alive; stop clears running and removes
            // the pending post, so any later run call ends the chain.
            handler.postDelayed(this, 50);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
        System.gc();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        // The frame index is milliseconds / 50 mod 12, so 1290 ms gives 25 mod 12 = 1; this needs
        // all twelve frames in the list.
        int frame = (int) (System.currentTimeMillis() / 50 % 12);
        int save = canvas.save();
        canvas.translate(0, offsetY);
        canvas.drawBitmap(frames.get(frame), null, bounds, null);
        canvas.restoreToCount(save);
    }
}
