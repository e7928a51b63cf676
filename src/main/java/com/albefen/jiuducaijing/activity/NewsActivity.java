/*
 * Shows a screen whose TitleHead header has an empty title and a back action that closes the
 * activity; analytics resume and pause are reported only on API levels above KITKAT.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息中心
 */
public class NewsActivity extends Activity {


    TitleHead msg_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        msg_title= (TitleHead) findViewById(R.id.msg_title);
        msg_title.setTitle("");
        // finish() closes the screen, and onTrimMemory is then called directly on this activity
        // with TRIM_MEMORY_UI_HIDDEN.
        msg_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                NewsActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A NoClassDefFoundError from MobclickAgent is caught and ignored, so a missing analytics
        // class does not stop onResume.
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
