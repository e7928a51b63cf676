/*
 * Only inflates the activity_my_jd layout and reports resume and pause to Umeng. It has no
 * listeners or data loading of its own.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class MineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_jd);
    }
    /**
     * umeng统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The calls are guarded by API level and by catching NoClassDefFoundError, the same as in
        // the other screens.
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
