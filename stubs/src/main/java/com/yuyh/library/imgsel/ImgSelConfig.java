// Stand-in for yuyh ImageSelector 1.x ImgSelConfig (the library is not served by any registry):
// the picker's settings, made with its Builder.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

/**
 * Holds the picker settings read by ImgSelActivity.startActivity. By default the Builder gives
 * multi-select, at most 9 pictures, no crop, a 1:1 aspect, 500×500 output and black status and
 * title bars.
 */
public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final boolean needCrop;
    final int aspectX, aspectY, outputX, outputY;
    final int statusBarColor, titleBgColor;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        maxNum = b.maxNum;
        needCrop = b.needCrop;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
        statusBarColor = b.statusBarColor;
        titleBgColor = b.titleBgColor;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int maxNum = 9;
        private boolean needCrop;
        private int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;
        private int statusBarColor = Color.BLACK, titleBgColor = Color.BLACK;

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
