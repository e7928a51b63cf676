// Stand-in for AndroidAutoLayout (not served): AutoLayoutActivity, an AppCompatActivity whose
// layouts are built as plain Android views.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
