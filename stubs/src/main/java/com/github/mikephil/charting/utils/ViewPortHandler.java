// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the chart's size and the rectangle inside its offsets where the data is drawn.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth, chartHeight;
    private float left, top, right, bottom;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        update();
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        left = offsetLeft;
        top = offsetTop;
        right = offsetRight;
        bottom = offsetBottom;
        update();
    }

    private void update() {
        // Right and bottom are clamped so the content rectangle never has negative width or
        // height; the library sets them to chartWidth minus offsetRight and chartHeight minus
        // offsetBottom unclamped.
        contentRect.set(left, top, Math.max(left, chartWidth - right), Math.max(top, chartHeight - bottom));
    }

    public float offsetLeft() {
        return left;
    }

    public float offsetRight() {
        return right;
    }

    public float offsetTop() {
        return top;
    }

    public float offsetBottom() {
        return bottom;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public boolean isInBoundsX(float x) {
        return x >= contentRect.left - 1 && x <= contentRect.right + 1;
    }

    public boolean isInBoundsY(float y) {
        return y >= contentRect.top - 1 && y <= contentRect.bottom + 1;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }
}
