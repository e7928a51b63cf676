/*
 * Shows a list one item at a time and scrolls the items upward in a loop, using only two inflated
 * child views. buildViews inflates and binds the first two items, onMeasure sizes the layout to
 * one item, and startScroll posts a repeating task that runs a one-second animation. The animation
 * moves offsetY from half to minus half an item height while layoutChildren stacks the two
 * children by it. At the end the top view moves to the bottom and both views are rebound to the
 * next pair of items. Call setItemBuilder, setData, buildViews, then startScroll.
 */
package com.albefen.jiuducaijing.widget;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VerticalMarqueeLayout<T> extends ViewGroup {
    public static final int DEFAULT_SCROLL_DELAY = 5000;
    public static final int ANIMATION_DURATION = 1000;
    private int itemHeight;
    private int width;
    private int offsetY;
    private int currentIndex;
    private int layoutResId;
    /**
     * -1 means unset, in which case the repeat delay is DEFAULT_SCROLL_DELAY.
     */
    private int scrollTime = -1;
    private int animatorTime = -1;
    private List<T> data = new ArrayList<>();
    /**
     * Holds at most two views: index 0 is the item on display and index 1 is the one that scrolls
     * in next.
     */
    private List<View> childViews = new ArrayList<View>(2);
    public Handler handler = new Handler();
    private OnItemClickListener itemClickListener;
    private ItemBuilder itemBuilder;
    public ValueAnimator animator;
    /**
     * Cleared only by startScroll when two views exist; the repeating task checks it before it
     * reschedules.
     */
    private boolean stopped = true;

    public VerticalMarqueeLayout(Context context) {
        super(context);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public VerticalMarqueeLayout setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public VerticalMarqueeLayout setItemBuilder(ItemBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
        return this;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Copies the elements into the layout's own list, so later changes to the caller's list are
     * not seen, and the views change only on buildViews. A null list throws from addAll.
     */
    public VerticalMarqueeLayout setData(List<T> data, int layoutResId1) {
        this.data.clear();
        this.data.addAll(data);
        this.layoutResId = layoutResId1;
        return this;
    }

    /**
     * Throws if no ItemBuilder is set, even when data is empty. With one item only one view is
     * built, so startScroll does nothing; with two or more, items 0 and 1 are bound. It also
     * resets currentIndex and installs the click handler that reports that index.
     */
    public void buildViews() {
        if (itemBuilder == null) {
            throw new IllegalStateException("must invoke the method [" + "builder(OnItemBuilder)" + "]");
        }
        childViews.clear();
        removeAllViews();
        if (data == null || data.size() == 0) {
            return;
        }
        View view0 = View.inflate(getContext(), layoutResId, null);
        if (itemBuilder != null) {
            itemBuilder.bindItem(view0, data.get(0));
        }
        childViews.add(view0);
        addViewToLayout(view0);

        if (data.size() > 1) {
            View view1 = View.inflate(getContext(), layoutResId, null);
            if (itemBuilder != null) {
                itemBuilder.bindItem(view1, data.get(1));
            }
            childViews.add(view1);
            addViewToLayout(view1);
        }
        // Setting the same params again requests a layout pass, so onMeasure runs with the new
        // children.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            setLayoutParams(layoutParams);
            invalidate();
        }
        currentIndex = 0;
        this.setOnClickListener(v->{
            if (itemClickListener != null) {
                itemClickListener.onItemClick(currentIndex);
            }
        });
    }

    private void addViewToLayout(View view) {
        // Uses the size that bindItem measured; onMeasure later measures both children again with
        // the real width.
        this.addView(view, new ViewGroup.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight()));
    }

    public void startScroll() {
        // Clears any pending task first, so repeated calls leave a single loop.
        stopScroll();
        if (childViews.size() > 1) {
            stopped = false;
            if (!stopped) {
                // The first step runs after 0 ms, and each later one after scrollTime or 5000 ms,
                // counted from the start of the previous 1000 ms animation.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            animateNext();
                        } catch (IndexOutOfBoundsException e) {

                        }
                        if (!stopped) {
                            handler.postDelayed(this, scrollTime == -1 ? DEFAULT_SCROLL_DELAY : scrollTime);
                        }
                    }
                }, 0);
            }
        }
    }

    private void animateNext() {
        // Moves the top child's center from itemHeight/2 to -itemHeight/2; with itemHeight 80,
        // offsetY goes from 40 to -40, so diff in layoutChildren goes from 0 to 80 and both
        // children slide up one full item.
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("centerY", itemHeight / 2, -itemHeight / 2))
                .setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offsetY = (int) animation.getAnimatedValue("centerY");
                // Children are placed by hand on every frame, relative to the padding, rather than
                // through a layout pass.
                layoutChildren(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
                        itemHeight - getPaddingBottom());
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Trace for items A, B, C: the first end gives index 1 with B on top and C
                    // below. The second gives 2, which is size-1, so C is on top and A is next.
                    // The third reaches 3, which is size, so the index resets to 0 with A on top
                    // and B next.
                    currentIndex++;
                    // Removing and re-adding the old top view makes it the last child, which keeps
                    // child order in step with childViews.
                    removeViewAt(0);
                    View removeView = childViews.remove(0);
                    childViews.add(removeView);
                    addViewToLayout(removeView);
                    if (currentIndex == data.size() - 1) {
                        if (itemBuilder != null) {
                            itemBuilder.bindItem(childViews.get(0), data.get(currentIndex));
                            itemBuilder.bindItem(removeView, data.get(0));
                        }
                    } else if (currentIndex == data.size()) {
                        currentIndex = 0;
                        if (itemBuilder != null) {
                            itemBuilder.bindItem(childViews.get(0), data.get(currentIndex));
                            itemBuilder.bindItem(removeView, data.get(currentIndex + 1));
                        }
                    } else {
                        if (itemBuilder != null) {
                            itemBuilder.bindItem(childViews.get(0), data.get(currentIndex));
                            itemBuilder.bindItem(removeView, data.get(currentIndex + 1));
                        }
                    }
                    // Requests a layout pass in which onMeasure resets offsetY to half the item
                    // height, ready for the next animation.
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    setLayoutParams(layoutParams);
                    invalidate();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void stopScroll() {
        // Only stops future steps; an animation already running still finishes, and its end
        // listener still rotates the views.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before buildViews, or with no data, default ViewGroup measuring is used.
        if (data.size() == 0 || childViews.size() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // In this branch the height is the first item's measured height plus vertical padding,
        // forced with EXACTLY; the second item's height does not change it.
        width = MeasureSpec.getSize(widthMeasureSpec);
        childViews.get(0).measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec
                .EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = childViews.get(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // offsetY at itemHeight/2 makes diff 0 in layoutChildren, which is the resting position.
        offsetY = itemHeight / 2;

        if (childViews.size() > 1) {
            childViews.get(1).measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed here only when the bounds change; during animation the update
        // listener calls layoutChildren instead.
        if (changed) {
            layoutChildren(l + getPaddingLeft(), t + getPaddingTop(), r - getPaddingRight(), b - getPaddingBottom());
        }
    }

    private void layoutChildren(int l, int t, int r, int b) {
        if (childViews.size() == 0) {
            return;
        }
        // diff is how far the pair has moved up: child 0 sits diff above t and child 1 one
        // itemHeight below it. E.g. itemHeight 80 and offsetY 0 give diff 40, so child 0 spans
        // t-40 to b-40 and child 1 starts at t+40.
        int diff = itemHeight / 2 - offsetY;
        childViews.get(0).layout(l, t - diff, r, b - diff);
        if (childViews.size() > 1) {
            childViews.get(1).layout(l, t + itemHeight - diff, r, b + itemHeight - diff);
        }
    }

    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    public void setAnimatorTime(int animatorTime) {
        this.animatorTime = animatorTime;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * An inner class, so implementations are created from a layout instance, and measureView uses
     * that layout's width and padding.
     */
    public abstract class ItemBuilder {
        private void measureView(View itemView) {
            itemView.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        /**
         * Fills and then measures, so the measured size matches the new content at the layout's
         * current width, which is 0 before the first onMeasure.
         */
        public void bindItem(View itemView, T bean) {
            fillView(itemView, bean);
            measureView(itemView);
        }

        public abstract void fillView(View view, T bean);
    }
}
