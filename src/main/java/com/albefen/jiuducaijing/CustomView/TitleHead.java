/*
 * Title bar inflated from view_titlehead with a title, a back area and a close text. setTitle sets
 * the text, finishs attaches the back handler, and finis, finishs1 and finishs2 show the close
 * text. The one-argument constructor inflates nothing, so these methods need the attribute-set
 * constructor.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class TitleHead extends LinearLayout {
    TextView view_title;
    LinearLayout view_back;
    TextView closeButton;
    TextView actionText;
    public TitleHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root lets the findViewById calls below search this view's new
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_titlehead, this);
     view_back=(LinearLayout)findViewById(R.id.view_back);
        view_title=(TextView)findViewById(R.id.view_title);
        closeButton=(TextView)findViewById(R.id.hideOP);

    }
    public TitleHead(Context context) {
        super(context);
    }

        public void setTitle(String name) {
        view_title.setText(name);
    }
    public void finishs(View.OnClickListener back) {
        view_back.setOnClickListener(back);
    }
    public void finishs1() {
        closeButton.setVisibility(GONE);
        closeButton.setVisibility(View.VISIBLE);
    }
    public void finishs2() {
        closeButton.setVisibility(View.VISIBLE);
    }
    public void finis(View.OnClickListener back) {
        closeButton.setVisibility(View.VISIBLE);
        // finis sets the label to 关闭 and replaces any earlier handler on the close text; finishs1
        // and finishs2 only make it visible and change neither label nor handler.
        closeButton.setText("关闭");
        closeButton.setOnClickListener(back);
    }

}
