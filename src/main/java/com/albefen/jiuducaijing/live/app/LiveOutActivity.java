/*
 * Shows the activity_live_out2 layout and reports resume and pause to Umeng MobclickAgent.
 */
package com.albefen.jiuducaijing.Live.app;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.albefen.jiuducaijing.R;
import com.umeng.analytics.MobclickAgent;

public class LiveOutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_out2);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Only API levels above KitKat, 20 and up, report; a NoClassDefFoundError from a missing
		// analytics class is swallowed so the screen still opens.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
			try {
				MobclickAgent.onResume(this);
			} catch (NoClassDefFoundError e) {

			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
			try {
				MobclickAgent.onPause(this);
			} catch (NoClassDefFoundError e) {

			}
		}
	}
}
