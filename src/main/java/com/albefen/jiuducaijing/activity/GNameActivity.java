/*
 * Shows a screen whose title bar carries a fixed rename heading; its back control closes the
 * screen and then asks it to trim memory as for a hidden UI. Resume and pause report to the
 * analytics library only above API 19, and a missing-class error from that library is ignored.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class GNameActivity extends Activity{
    TitleHead gname_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gname);
        gname_title=(TitleHead) findViewById(R.id.gname_title);
        gname_title.setTitle("修改名称");
        gname_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GNameActivity.this.finish();
                // finish() only schedules the close, so this trim call still reaches the live
                // activity.
                GNameActivity.this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onResume(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            try{
                MobclickAgent.onPause(this);
            }catch (NoClassDefFoundError E){
            }
        }
    }
}
