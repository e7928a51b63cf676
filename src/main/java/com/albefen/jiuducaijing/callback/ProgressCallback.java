/*
 * Single-method callback that reports a state, two URLs, a file path, a progress value and a
 * speed.
 */
package com.albefen.jiuducaijing.callback;

public interface ProgressCallback {

    void onUpdate(int state, String actionUrl,
                  String url, String filePath, int progress, int downSpeed);

}
