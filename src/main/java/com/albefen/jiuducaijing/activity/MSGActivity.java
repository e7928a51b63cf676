/*
 * Shows an otherwise static screen whose TitleHead gets an empty title and a back action that
 * closes it. Apart from that it only reports resume and pause to Umeng above API 19.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class MSGActivity extends Activity {
    TitleHead msg_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
        msg_title = (TitleHead) findViewById(R.id.msg_title);
        msg_title.setTitle("");
        // The back action set through TitleHead finishes the activity and then calls onTrimMemory
        // directly.
        msg_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }
    /**
     * umeng统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // NoClassDefFoundError is swallowed so that a missing analytics class does not stop the
        // screen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError e){ }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError e){ }
        }
    }
}
