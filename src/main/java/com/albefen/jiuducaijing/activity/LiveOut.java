/*
 * Shows the end-of-broadcast summary: the viewer count and coin total arrive as string extras
 * "person" and "ninemoney" and go straight into two text views. The single button closes the
 * screen. Umeng session tracking follows the same API-level guard as the other screens.
 */
package com.albefen.jiuducaijing.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class LiveOut extends Activity {
    LinearLayout live_out;
    String person, ninemoney;
    TextView persons, ninemoneys; //人数  九点币
    Button but_tm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_out);
        live_out = (LinearLayout) findViewById(R.id.live_out);
        live_out.setBackgroundColor(Color.parseColor("#000000"));
        // The launching intent must carry extras. With none, getExtras returns null and the
        // getString call throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        person = bundle.getString("person");
        ninemoney = bundle.getString("ninemoney");
        persons = (TextView) findViewById(R.id.person);
        ninemoneys = (TextView) findViewById(R.id.ninemoney);
        // Values are shown exactly as passed. A missing key yields null, which leaves the view
        // empty.
        ninemoneys.setText(ninemoney);
        persons.setText(person);
        but_tm = (Button) findViewById(R.id.but_tm);
        but_tm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // onTrimMemory is called directly after finish, as the other screens do.
                onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
            }
        });
    }

    /**
     * umeng统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng calls run only above API 19, and a missing analytics class is tolerated.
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
