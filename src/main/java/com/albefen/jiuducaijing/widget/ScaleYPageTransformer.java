/*
 * Sets each page's vertical scale as XBanner pages move: invisible pages get MIN_SCALE, and left
 * and right pages get the larger of MIN_SCALE and 1 minus their distance from the center.
 */
package com.albefen.jiuducaijing.widget;

import android.view.View;

import com.stx.xhb.xbanner.transformers.BasePageTransformer;

public class ScaleYPageTransformer extends BasePageTransformer{

    private static final float MIN_SCALE = 1f;


    @Override
    public void handleInvisiblePage(View view, float position) {
        // 设置该view不可见的情况（已经到极限了， 所以不可见了）
        view.setScaleY(MIN_SCALE);
    }

    @Override
    public void handleLeftPage(View view, float position) {
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

    @Override
    public void handleRightPage(View view, float position) {
        view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
    }

}
