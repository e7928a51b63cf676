/*
 * Prompts the user to complete real-name verification. The button opens AttestationActivity and
 * closes this screen, and the header's back action only closes it. Both paths call finish and then
 * onTrimMemory with TRIM_MEMORY_UI_HIDDEN. Resume and pause are reported to MobclickAgent.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.albefen.jiuducaijing.CustomView.SafetyHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @describe: 提示实名认证
 */
public class AutonymActivity extends Activity {
    Button bt;
    SafetyHead amend_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autonym);

        bt = (Button) findViewById(R.id.autonym);

        amend_title = (SafetyHead) findViewById(R.id.amend_titless);
        amend_title.setTitle("实名认证");
        amend_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AutonymActivity.this, AttestationActivity.class);
                startActivity(intent);
                // Finishing after starting the next activity removes this prompt from the back
                // stack, so going back from verification skips it.
                finish();
                onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are made only above KitKat, and a NoClassDefFoundError from a missing
        // analytics class is swallowed so the lifecycle continues.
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
