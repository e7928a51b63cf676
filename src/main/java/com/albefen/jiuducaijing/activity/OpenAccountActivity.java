/*
 * Shows a screen with two actions. The outkh text closes it, and the kaihu layout opens an
 * AlertDialog whose confirm button also closes the screen. The only other work is reporting resume
 * and pause to MobclickAgent on API levels above KITKAT.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 开户
 */
public class OpenAccountActivity extends Activity {
    LinearLayout kh;

    TextView tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        tv=(TextView)findViewById(R.id.outkh);
        // Closing calls finish() and then passes TRIM_MEMORY_UI_HIDDEN to this activity's own
        // onTrimMemory.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                OpenAccountActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        kh = (LinearLayout) findViewById(R.id.kaihu);
        kh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog sets only a positive button. Dismissing it with back or an outside
                // tap leaves this screen open, since AlertDialog is cancelable by default, while
                // confirming finishes it.
                new AlertDialog.Builder(OpenAccountActivity.this).setTitle("系统提示")
                        .setMessage("抱歉，此功能暂未开通！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                OpenAccountActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
                            }
                        }).show();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A NoClassDefFoundError from a missing analytics class is swallowed so resuming
        // continues.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onResume(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                MobclickAgent.onPause(this);
            } catch (NoClassDefFoundError e) {
            }
        }
    }

}
