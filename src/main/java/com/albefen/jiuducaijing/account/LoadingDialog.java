package com.albefen.jiuducaijing.account;

import android.app.ProgressDialog;
import android.content.Context;

/** The older version's waiting dialog, shown while a screen loads and handed to the token request. */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(true);
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
