/*
 * Standalone interface that does not extend BaseView, with one method to show a toast message.
 */
package com.albefen.jiuducaijing.view;

public interface ToastView {
    void showToast(String message);
}
