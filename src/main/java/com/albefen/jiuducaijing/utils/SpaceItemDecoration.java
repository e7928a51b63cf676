/*
 * Adds fixed pixel spacing around RecyclerView items. Every item gets the left, right and bottom
 * gaps, and only the item at layout position 0 also gets the top gap, so the space between
 * neighbouring items is not doubled.
 */
package com.albefen.jiuducaijing.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int top = 0;
    int bottom = 0;
    int left = 0;
    int right = 0;
    public SpaceItemDecoration(int top, int bottom, int left, int right){
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        if (parent.getChildLayoutPosition(view)==0) {
            outRect.top = top;
        }else{
            outRect.top = 0;
        }
    }
}
