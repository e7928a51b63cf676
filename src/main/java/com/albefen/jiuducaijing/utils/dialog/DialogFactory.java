/*
 * Builds dialogs around a caller's layout through one shared instance. The dialog window is
 * stretched to the full screen and positioned by a gravity, and createBottomDialog() anchors the
 * content at bottom center.
 */
package com.albefen.jiuducaijing.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

/**
 * 对话框工厂
 *
 */

public class DialogFactory {

    private static final DialogFactory instance = new DialogFactory();

    public static DialogFactory getInstance() {
        return instance;
    }

    private DialogFactory() {
    }

    public Dialog createBottomDialog(Context context, LinearLayout layout) {
        return createDialog(context, layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public Dialog createDialog(Context context, LinearLayout layout, int gravity) {
        // A view can have only one parent, so the layout is detached from any earlier container
        // before setContentView. This lets callers pass the same layout again.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }

        Dialog dialog = new Dialog(context, R.style.my_dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        window.setGravity(gravity);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen in both directions and sets the fullscreen flag, and the
        // gravity then places the layout inside it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);
        return dialog;
    }

}
