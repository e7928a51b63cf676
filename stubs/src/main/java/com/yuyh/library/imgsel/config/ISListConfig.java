// Stand-in for yuyh ImageSelector 2.x config.ISListConfig (the library is not served by any
// registry): settings of the picture list, made with its Builder.
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

/**
 * Keeps just these six settings; the library's ISListConfig and its Builder also offer camera,
 * title, back-button and confirm-button options, which have no counterpart here.
 */
public class ISListConfig {
    public final boolean multiSelect;
    public final boolean rememberSelected;
    public final boolean needCrop;
    public final int maxNum;
    public final int statusBarColor, titleBgColor;

    private ISListConfig(Builder b) {
        multiSelect = b.multiSelect;
        rememberSelected = b.rememberSelected;
        needCrop = b.needCrop;
        maxNum = b.maxNum;
        statusBarColor = b.statusBarColor;
        titleBgColor = b.titleBgColor;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private boolean needCrop;
        private int maxNum = 9;
        private int statusBarColor = Color.BLACK, titleBgColor = Color.BLACK;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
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

        public Builder statusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
