/*
 * Header holding a title, an action text and a back area, all found in view_historyhead after it
 * is inflated into this view. Callers set the title, attach a back handler with finishs, and
 * either relabel and wire the action with setView or hide it with setGone. The one-argument
 * constructor inflates nothing, so these methods need the attribute-set constructor.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class HistoryHead extends LinearLayout {
    TextView title;
    TextView history_edit;
    LinearLayout view_back;

    public HistoryHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_historyhead, this);
        // findViewById on this works because inflation has just attached the layout as this view's
        // children.
        history_edit = (TextView) findViewById(R.id.history_edit);
        title = (TextView) findViewById(R.id.title);
        view_back = (LinearLayout) findViewById(R.id.view_back);
    }

    public void setTitle(String name) {
        title.setText(name);
    }

    public HistoryHead(Context context) {
        super(context);
    }

    public void setGone() {
        // GONE removes the action from the layout, and setView does not make it visible again.
        history_edit.setVisibility(GONE);
    }
    public void finishs(View.OnClickListener back) {
        view_back.setOnClickListener(back);
    }
    public void setView(String title, View.OnClickListener backc) {

        history_edit.setText(title);
        history_edit.setOnClickListener(backc);
    }
}
