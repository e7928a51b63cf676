/*
 * Shows the account and security screen, whose title bar gets a fixed heading and a back control
 * that closes the screen and then trims memory as for a hidden UI. ID wires the change-password
 * row so that a tap opens AmendActivity on top of this screen, which stays on the back stack.
 * Analytics session calls run on resume and pause only above API 19.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.CustomView.TitleHead;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class IDSafety extends Activity{
    LinearLayout pwd,linearLayout;
    TitleHead id_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idsafety);
        id_title=(TitleHead)findViewById(R.id.id_title);
        id_title.setTitle("账户与安全");
        id_title.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDSafety.this.finish();
                // finish() only schedules the close, so this trim call still reaches the live
                // activity.
                IDSafety.this.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            }
        });
        ID();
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

    /**
     * Needs setContentView to have run first, because it looks up the change_password row in this
     * layout; the new screen starts without finishing this one.
     */
    public void ID(){
        pwd=(LinearLayout)findViewById(R.id.change_password);
        pwd.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            Intent intent = new Intent(IDSafety.this, AmendActivity.class);
            IDSafety.this.startActivity(intent);
        }
        });
    }
}
