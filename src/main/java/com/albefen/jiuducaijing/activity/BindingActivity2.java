/*
 * Second phone-binding screen, opened after the number is confirmed in BindingActivity. It sets
 * the header title, hides an element through setGone and closes on the header's back action. Above
 * KitKat it reports resume and pause to MobclickAgent, ignoring NoClassDefFoundError.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.albefen.jiuducaijing.CustomView.HistoryHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class BindingActivity2 extends Activity {
    HistoryHead binding_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding2);
        binding_title = (HistoryHead) findViewById(R.id.binding_title);
        binding_title.setTitle("绑定手机");
        binding_title.setGone();
        binding_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish closes the screen, and the direct onTrimMemory call passes the UI-hidden
                // level to this activity's own callback.
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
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
