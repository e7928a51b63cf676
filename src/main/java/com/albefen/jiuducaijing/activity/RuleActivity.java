/*
 * Shows a static rules layout and reports the screen to the analytics agent on resume and pause.
 * Analytics is skipped at API level 19 and below, and a NoClassDefFoundError is ignored if the
 * analytics classes cannot load.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class RuleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError e){}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT){
            try {
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError e){}
        }
    }
}
