/*
 * RecyclerView decoration that draws one divider after each child, either below it (vertical) or
 * to its right (horizontal). The divider comes from the theme's listDivider attribute or from a
 * drawable resource id. setOrientation guards the direction used by onDraw and getItemOffsets.
 * getItemOffsets reserves the divider's intrinsic size so onDraw paints into that gap.
 * showLastDivider makes the last divider on screen span the full width.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描述：recyclerView 分隔线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * 布局方向标识，默认是纵向
     */
    private int orientation = 1;
    /**
     * 系统分隔线的属性
     */
    private int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 分隔线（系统默认、自定义）
     */
    private Drawable divider;

    /**
     * 最后一个分隔线是否铺满整个宽度
     */
    private boolean drawLastDivider;

    /**
     * 模式：显示系統默認分隔線
     *
     * @param context     上下文环境
     * @param orientation 布局方向
     */
    public ListDividerDecoration(Context context, int orientation) {
        // Reads the theme's listDivider drawable; recycle releases the TypedArray once the
        // drawable is taken.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * @param context     上下文环境
     * @param orientation 布局方向
     * @param drawable    分隔线
     */
    public ListDividerDecoration(Context context, int orientation, int drawable) {
        // Loads the drawable from a resource id instead of the theme.
        divider = context.getResources().getDrawable(drawable);
        setOrientation(orientation);
    }

    /**
     * 设置布局方向，默认纵向 LinearLayoutManager.VERTICAL
     *
     * @param orientation 布局方向
     */
    public void setOrientation(int orientation) {
        // Both constructors call this, so an orientation other than VERTICAL or HORIZONTAL fails
        // construction with IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("this orientation is error!");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Reserves space under each item equal to the divider's height; horizontal lists
            // reserve its width on the right instead.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left, right;
        // Dividers run between the parent's left and right padding unless the last-divider rule
        // widens them.
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding translationY keeps the divider attached to a child while it is being
            // animated.
            int top = child.getBottom() + params.bottomMargin + (int) ViewCompat.getTranslationY(child);
            int bottom = top + divider.getIntrinsicHeight();

            RecyclerView.Adapter mAdapter = parent.getAdapter();
            // Positions here count attached children, not adapter items, so on a scrolled list
            // "last" means the last child on screen. For BaseQuickAdapter adapters, the footer count is
            // subtracted from that index.
            int actualPosition = childCount - 1;  //最終分隔線
            if (mAdapter instanceof BaseQuickAdapter) {
                actualPosition -= ((BaseQuickAdapter) mAdapter).getFooterLayoutCount();
            }

            //这里是没有FooterView情况下，当前view的位置等于是数量-1
            if (drawLastDivider && (i == actualPosition || i == childCount - 1)) {
                right = parent.getWidth();
                left = 0;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

    }

    /**
     * Horizontal lists have no full-width last-divider rule; every divider spans the parent's
     * height minus padding.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top, bottom;
        top = parent.getPaddingTop();
        bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getRight() + params.rightMargin + (int) ViewCompat.getTranslationX(child);
            int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 让最后一个分隔线铺满整个宽度
     */
    public ListDividerDecoration showLastDivider() {
        // Returns this so the call can be chained onto the constructor.
        drawLastDivider = true;
        return this;
    }
}
