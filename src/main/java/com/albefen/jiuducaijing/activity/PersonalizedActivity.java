/*
 * Edits one text value held by My_SQLitePersonal. onCreate reads column 14 of each stored row into
 * gxqm and logs it. The bcqm text saves the EditText's contents through updategxqm and closes the
 * screen, while the outsy image closes it without saving.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.common.logging.Log;
import com.albefen.jiuducaijing.MySQLite.My_SQLitePersonal;
import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 个性签名
 */
public class PersonalizedActivity extends Activity{
    ImageView backButton;
    My_SQLitePersonal my_sqLitePersonal;
    TextView saveButton;
    String gxqm;
    EditText Gxqm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalized);
        backButton = (ImageView)findViewById(R.id.outsy);
        saveButton = (TextView) findViewById(R.id.bcqm);
        Gxqm = (EditText) findViewById(R.id.gxqm);
        my_sqLitePersonal = new My_SQLitePersonal(this);
       // Each row overwrites gxqm, so after the loop it holds the last row's value, or stays null
       // when the table has no rows.
       Cursor cs = my_sqLitePersonal.queryTheCursor();
        while(cs.moveToNext()){
            gxqm=cs.getString(14);
            Log.d("aaaaa",gxqm );
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                PersonalizedActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves whatever the field holds, including an empty string, with no length or
                // content check, then closes the screen.
                String gxqms = Gxqm.getText().toString();
                my_sqLitePersonal.updategxqm(gxqms);
                Log.d("grzx",gxqms );
                finish();
                PersonalizedActivity.this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent is called only above KITKAT, and a NoClassDefFoundError from a missing
        // analytics class is ignored.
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
