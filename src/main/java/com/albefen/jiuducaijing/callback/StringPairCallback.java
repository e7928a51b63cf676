/*
 * Single-method callback that delivers two string results together: an image path and a file path.
 */
package com.albefen.jiuducaijing.callback;

public interface StringPairCallback {
    void onResult(String imgPath, String filePath);
}
