/*
 * Resizes a view through its FrameLayout layout params, either widening the given width by 2% or
 * using a third of the given height.
 */
package com.albefen.jiuducaijing.utils;

import android.view.View;
import android.widget.FrameLayout;

public class ViewSizeHelper {

    public void applyScaledWidth(View view, int width, int height) {
        try {
            // If the params are null or not FrameLayout.LayoutParams, the exception is swallowed
            // and the view keeps its size.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();

            // The cast truncates toward zero; for example, 250 becomes 255 and 101 becomes 103.
            layoutParams.width = (int) (width * 1.02);
            layoutParams.height = height;

            view.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    public void applyThirdHeight(View convertView, int height, int width) {
        try {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) convertView.getLayoutParams();

            layoutParams.width = width;
            // Integer division, so a height of 100 gives 33.
            layoutParams.height = height / 3;

            convertView.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

}
