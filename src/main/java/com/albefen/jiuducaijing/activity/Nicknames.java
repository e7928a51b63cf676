/*
 * onCreate inflates a nickname field and immediately starts EditActivity, passing the field's text
 * at that moment under the extra "name". Apart from that, a clear image overwrites the field's
 * text.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改昵称
 */
public class Nicknames extends Activity {
    ImageView clearButton;
    EditText nicknameInput;
    ImageView thirdImage;
    ImageView secondImage;
    EditText secondInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nicknames);
        clearButton = (ImageView) findViewById(R.id.qc);
        nicknameInput = (EditText) findViewById(R.id.yhmxg);
        // The text is read right after setContentView, so it holds only what the layout puts in
        // the field before any user input.
        Intent intent=new Intent(this,EditActivity.class);
        intent.putExtra("name",nicknameInput.getText().toString());
        startActivity(intent);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes a single space, not an empty string, so the field's length is 1
                // afterward.
                nicknameInput.setText(" ");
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
