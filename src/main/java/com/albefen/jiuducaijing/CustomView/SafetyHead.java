/*
 * Header that inflates the safety layout into itself and provides setTitle for its text and
 * finishs to attach a click handler to the back area. Only the attribute-set constructor looks
 * these views up; the other leaves them null, so both methods would throw.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class SafetyHead extends LinearLayout {
    TextView title;
    LinearLayout view_back;

    public SafetyHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.safety, this);
        title = (TextView) findViewById(R.id.titles);
        view_back = (LinearLayout) findViewById(R.id.view_backs);
    }

    public void setTitle(String name) {
        title.setText(name);
    }

    public SafetyHead(Context context) {
        super(context);
    }

    public void finishs(View.OnClickListener back) {
        view_back.setOnClickListener(back);
    }

}
