package com.albefen.jiuducaijing.lives.helpdeskdemo.ui;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the helpdesk sign-in screen: the Easemob helpdesk service it signs in to cannot be
 * had here, so the screen only says that the online service is not reachable.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("客服暂时无法连接");
        setContentView(text);
    }
}
