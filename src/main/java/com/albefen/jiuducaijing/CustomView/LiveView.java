/*
 * Overlay that inflates the liveview layout and makes the backgrounds of its frame and its
 * attention button partly transparent; AT attaches a click listener to that button. The
 * one-argument constructor inflates nothing, so AT needs the attribute-set constructor.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class LiveView extends LinearLayout {
    TextView Attention;
    LinearLayout layoutf;
    Context context;


    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.liveview, this);
        Attention = (TextView) view.findViewById(R.id.attention);
        layoutf = (LinearLayout) view.findViewById(R.id.zbbj);
        // setAlpha takes 0 to 255, so 60 leaves the frame about 24% opaque and 100 the button
        // about 39%. Both views need a background in the layout, or getBackground returns null.
        layoutf.getBackground().setAlpha(60);
        Attention.getBackground().setAlpha(100);
        this.context = context;
    }

    public LiveView(Context context) {
        super(context);
    }


    //绑定关注按钮
    public void AT() {
        Attention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
    }


}
