package com.albefen.jiuducaijing.Utils;

/** Told when BlurBehind has taken the picture of the screen behind. */
public interface BlurCallback {
    void onBlurComplete();
}
