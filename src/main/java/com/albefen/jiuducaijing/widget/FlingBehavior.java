/*
 * Corrects the sign of an app bar fling against the direction of the last nested pre-scroll, and
 * decides whether a fling coming from a RecyclerView is passed on as consumed. Each pre-scroll
 * records in scrollingDown whether dy was positive. A later fling reads that flag, flips velocityY
 * if the two disagree, and hands the result to AppBarLayout.Behavior. The flag is the only state,
 * and it can be written to and restored from a Parcel as a single byte.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @des 根据实际滚动方向修正AppBarLayout惯性滑动方向的Behavior
 */

public class FlingBehavior extends AppBarLayout.Behavior implements Parcelable{
    /**
     * True when the most recent nested pre-scroll had dy > 0; a dy of zero or below sets it false.
     */
    private boolean scrollingDown;

    public static final Creator<FlingBehavior> CREATOR = new Creator<FlingBehavior>() {
        @Override
        public FlingBehavior createFromParcel(Parcel source) {
            return new FlingBehavior(source);
        }

        @Override
        public FlingBehavior[] newArray(int size) {
            return new FlingBehavior[size];
        }
    };

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,  AppBarLayout child,  View target, float velocityX, float velocityY, boolean consumed) {
        return this.handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restores only scrollingDown; the byte is nonzero exactly when writeToParcel wrote 1.
     */
    protected FlingBehavior(Parcel in) {
        this.scrollingDown = in.readByte() != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,  AppBarLayout child,  View target, int dx, int dy,  int[] consumed, int type) {
        this.handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    /**
     * Example: after a pre-scroll with dy = -8 (scrollingDown false), a velocityY of 1500 becomes
     * -1500, so the negative-velocity RecyclerView check below then applies.
     */
    public boolean handleNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // If we're scrolling down, but the content moves up, flip...
        // If we're scrolling up, but the content moves down, flip...
        if((velocityY > 0f && !this.scrollingDown) || (velocityY < 0f && scrollingDown))
            velocityY *= -1f;

        // not interested in allowing flinging, but only at the RecyclerView's top
        if(target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Example: if the first attached child is adapter position 5, an upward fling is
            // passed to super as consumed; at position 2 it is passed as not consumed.
            consumed = childAdapterPosition > 3;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * super runs first, and the direction is then recorded from the raw dy whatever super
     * consumed; only the sign of dy is kept.
     */
    public void handleNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);

        if (dy > 0)
            scrollingDown = true;
        else
            scrollingDown = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.scrollingDown ? (byte) 1 : (byte) 0);
    }

}
