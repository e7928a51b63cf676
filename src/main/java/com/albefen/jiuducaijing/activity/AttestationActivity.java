/*
 * Shows the real-name screen from activity_attestation, gives its SafetyHead bar the title 实名认证,
 * and closes the activity when the bar's control is tapped.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.albefen.jiuducaijing.CustomView.SafetyHead;
import com.albefen.jiuducaijing.R;

/** 实名认证: the screen the real-name prompt (AutonymActivity) moves on to. */
public class AttestationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attestation);
        SafetyHead head = (SafetyHead) findViewById(R.id.amend_titless);
        head.setTitle("实名认证");
        // The listener passed to finishs closes only this activity, so the screen below it in the
        // back stack shows again.
        head.finishs(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
