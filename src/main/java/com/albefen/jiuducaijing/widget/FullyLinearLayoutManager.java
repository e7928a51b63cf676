/*
 * Measures a LinearLayoutManager so its size can wrap its items instead of relying only on the
 * parent's spec. onMeasure loops over every adapter position and asks measureChild for a width and
 * height including margins, written into the shared childMeasuredSize array. Along the orientation
 * these sizes are summed, across it the first item's size is used, and an EXACTLY spec then
 * overrides the computed value on that axis. measureChild always takes the view for position 0
 * from the recycler, so each iteration yields the same size.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 使LinearLayoutManager的宽高能够根据子view的计算而正确变化
 */

public class FullyLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = FullyLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch output of measureChild: index 0 is width plus left and right margins, index 1 is
     * height plus top and bottom margins. It keeps its previous values if a measurement fails.
     */
    private int[] childMeasuredSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec
                    .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec
                    .UNSPECIFIED), childMeasuredSize);
            // Example, vertical with 4 items whose measured height plus margins is 120 and width
            // 300: height becomes 480 and width 300.
            if (getOrientation() == HORIZONTAL) {
                width = width + childMeasuredSize[0];
                if (i == 0) {
                    height = childMeasuredSize[1];
                }
            } else {
                height = height + childMeasuredSize[1];
                if (i == 0) {
                    width = childMeasuredSize[0];
                }
            }
        }
        // The EXACTLY case falls through to an empty default, so only EXACTLY changes the value;
        // AT_MOST and UNSPECIFIED keep the summed size even when it exceeds widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            default:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            default:
        }

        setMeasuredDimension(width, height);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int
            heightSpec, int[] measuredDimension) {
        // Any exception from the recycler or the measure pass is printed and swallowed, leaving
        // measuredDimension unchanged.
        try {
            // 始终测量第一个子view
            View view = recycler.getViewForPosition(0);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft()
                        + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The view is handed back to the recycler after measuring so the next call can
                // reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
