/*
 * Small UI helpers for the soft keyboard and for sizing: a dp-to-pixel conversion, a direct
 * keyboard hide, and keyboard show and list resizing posted onto a Handler the caller supplies.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.live.widget.xlistview.MsgListView;

/**
 * 类描述：键盘相关工具合集
 */

public class InputUtils {

    /**
     * dp转px
     *
     * @param dp
     * @param context
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        int px = 0;
        try {
            // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28
            // px. If reading the display metrics throws, the dp value is returned truncated as
            // pixels.
            px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        } catch (Exception e) {
            px = (int) dp;
        }
        return px;
    }

    /**
     * 弹出键盘·
     */
    public static void showKeyboardDelayed(Handler mHandler, final Context context, final EditText editText) {
        // A zero delay still defers the call until the handler's queue reaches it, after the
        // current work on that thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 0);
    }

    /**
     * 关闭键盘
     *
     * @param context
     * @param editText
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field has to be attached to a window for the hide
        // to apply.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 利用handler延迟设置列表高度
     *
     * @param mHandler
     * @param height
     * @param context
     * @param listView
     */
    public static void setListHeightDelayed(Handler mHandler, final int height, final Context context, final MsgListView listView) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast assumes the list sits inside a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
                // Half the given height minus 100 dp: a height of 1920 at density 3 gives 960 -
                // 300 = 660 px.
                layoutParams.height = height / 2 - InputUtils.dpToPx(context, 100);
                listView.setLayoutParams(layoutParams);

            }
        }, 100);
    }
}
