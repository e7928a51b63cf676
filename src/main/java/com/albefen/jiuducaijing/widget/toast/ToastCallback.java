/*
 * Receives a non-null Toast so the implementer can display it.
 */
package com.albefen.jiuducaijing.widget.toast;

import android.support.annotation.NonNull;
import android.widget.Toast;

/**
 * 吐司回调
 */

public interface ToastCallback {
    void show(@NonNull Toast toast);
}
