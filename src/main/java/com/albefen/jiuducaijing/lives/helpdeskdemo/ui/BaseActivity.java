/*
 * Base activity for the helpdesk screens that reports resume and pause to the Umeng analytics
 * agent and adds a typed view lookup.
 */
package com.albefen.jiuducaijing.lives.helpdeskdemo.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.easemob.easeui.ui.EaseBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Analytics is skipped on KitKat and below, and a NoClassDefFoundError from the agent is
        // swallowed so the lifecycle call still completes.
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

    /**
     * The unchecked cast lets callers assign to any View subtype; a wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    protected <T extends View> T findView(@IdRes int resourceId){
        return (T) findViewById(resourceId);
    }
}
