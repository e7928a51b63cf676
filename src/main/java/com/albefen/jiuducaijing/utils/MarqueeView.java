/*
 * Scrolls a row of child views continuously inside a HorizontalScrollView, with the view itself
 * acting as the Runnable posted to its own message queue. Items go into a LinearLayout inflated
 * from R.layout.scroll_content, and each addition grows contentWidth. startScroll sets the
 * starting offset and posts run. Each run moves the content by one pixel, wraps the offset at the
 * ends and reposts itself after 50 / scrollSpeed ms. Touches are not consumed, and the complete
 * listener fires only when a rightward lap wraps.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class MarqueeView extends HorizontalScrollView implements Runnable {
    /** 向左滚动 **/
    public static final int DIRECTION_LEFT = 1;
    /** 向右滚动 **/
    public static final int DIRECTION_RIGHT = 2;

    private LinearLayout contentLayout;
    private Context context;
    private int screenWidth;
    /**
     * This is the sum of each added item's measured width plus viewMargin. It only grows, so it
     * should be read after all items are added and before startScroll.
     */
    private int contentWidth;
    /**
     * The current x passed to contentLayout.scrollTo. It is set by startScroll and stepped by one
     * on each run.
     */
    private int scrollOffset;
    private MarqueeCompleteListener marqueeCompleteListener;

    /**
     * Static, so the flag is shared by every MarqueeView. run resets it to true after each
     * rightward wrap, so setting it false suppresses only the next completion callback.
     */
    public static boolean notifyOnComplete = true;
    /** 滚动速度 **/
    private int scrollSpeed = 5;
    /** 滚动方向 **/
    private int scrollDirection = DIRECTION_LEFT;
    /** 相邻View之间的间隔 **/
    private int viewMargin = 20;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public MarqueeCompleteListener getMarqueeCompleteListener() {
        return marqueeCompleteListener;
    }

    public void setOnMarqueeCompleteListener(MarqueeCompleteListener completeListener) {
        this.marqueeCompleteListener = completeListener;
    }

    /**
     * 获取屏幕的宽度并加载布局文件
     * */
    void initView() {
        // The width comes from the display metrics, not from this view's measured width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Inflating with this as the parent but without attaching lets the XML root get proper
        // layout params before addView.
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.scroll_content, this, false);
        addView(contentLayout);
    }

    /**
     * 添加一个View
     *
     * @param view
     */
    public void addItem(View view) {
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is read at add time, so setViewMargin affects only items added after it is
        // called.
        cp.setMargins(viewMargin, 0, 0, 0);
        view.setLayoutParams(cp);
        contentLayout.addView(view);
        // measure(0, 0) is an UNSPECIFIED measure, giving the item's wrap-content width. Example:
        // items 100 px and 150 px wide with a margin of 20 make contentWidth 290.
        view.measure(0, 0);
        contentWidth += view.getMeasuredWidth() + viewMargin;
    }

    /**
     * 添加一个文本框，宽度为屏幕宽度，文字靠左
     *
     * @param view
     */
    public void addTextItem(TextView view) {
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        cp.setMargins(viewMargin, 0, 0, 0);
        view.setLayoutParams(cp);
        view.setGravity(Gravity.LEFT);
        contentLayout.addView(view);
        // Text items are measured at exactly the screen width, so each one adds screenWidth +
        // viewMargin.
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY), 0);
        contentWidth += view.getMeasuredWidth() + viewMargin;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // Clearing pending callbacks first keeps a repeated startScroll from leaving two runs
        // queued.
        removeCallbacks(this);
        // Left direction starts at contentWidth and counts down. Right direction starts at
        // -screenWidth and counts up.
        scrollOffset = scrollDirection == DIRECTION_LEFT ? contentWidth : -screenWidth;
        contentLayout.measure(0, 0);
        contentLayout.getMeasuredWidth();
        post(this);
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        removeCallbacks(this);
    }

    /**
     * 设置View之间的间隔
     * @param viewMargin
     */
    public void setViewMargin(int viewMargin) {
        this.viewMargin = viewMargin;
    }

    /**
     * 设置滚动速度
     * @param scrollSpeed
     */
    public void setScrollSpeed(int scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    /**
     * 设置滚动方向，DIRECTION_LEFT向左，DIRECTION_RIGHT向右
     * @param direction
     */
    public void setScrollDirection(int direction) {
        scrollDirection = direction;
    }

    @Override
    public void run() {
        switch (scrollDirection) {
            case DIRECTION_LEFT:
                // With contentWidth 290 and screenWidth 1080, the offset steps down from 290. Once
                // it reaches -1080 it jumps back to 290 and starts over. No listener is called in
                // this direction.
                contentLayout.scrollTo(scrollOffset, 0);
                scrollOffset--;
                if (-scrollOffset >= screenWidth) {
                    contentLayout.scrollTo(contentWidth, 0);
                    scrollOffset = contentWidth;
                }
                break;
            case DIRECTION_RIGHT:
                contentLayout.scrollTo(scrollOffset, 0);
                scrollOffset++;
                // The offset climbs from -screenWidth to contentWidth. On reaching it, the content
                // jumps back, and the listener fires if the shared flag allows.
                if (scrollOffset >= contentWidth) {
                    contentLayout.scrollTo(-screenWidth, 0);
                    scrollOffset = -screenWidth;
                    if (notifyOnComplete && marqueeCompleteListener != null) {
                        marqueeCompleteListener.onMarqueeComplete();
                    }
                    notifyOnComplete = true;
                }
                break;

            default:
                break;
        }

        // Integer division sets the delay: speed 5 gives 10 ms, speed 1 gives 50 ms and speeds
        // above 50 give 0 ms. A speed of 0 throws ArithmeticException. The step is always one
        // pixel, so speed changes only the timing.
        postDelayed(this, 50 / scrollSpeed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touch events unhandled by this view, so the user cannot drag the
        // marquee.
        return false;
    }

    /**
     * 向右滚动完一轮后的回调接口
     */
    public interface MarqueeCompleteListener {
        /**
         * run calls this only in DIRECTION_RIGHT, when a lap wraps and notifyOnComplete is true.
         * The returned String is not used.
         */
        String onMarqueeComplete();
    }
}
