/*
 * Three-tab selector: GB_1, GB_2 and GB_3 each mark one of the three text views as selected. The
 * selected view gets news_head_btn2 and the bul color, and the other two get news_head_btn3 and
 * white text. Every method sets all three views, so each call fully replaces the previous state,
 * and the calls may come in any order. Nothing here listens for taps, so the caller must invoke
 * the matching method when a tab is chosen. The one-argument constructor inflates nothing, so
 * these methods need the attribute-set constructor.
 */
package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class PriceHead extends LinearLayout {
    TextView textViewsj,textViewhq,textViewzx;
    Context context;
    LinearLayout LinearLayouts;
    public PriceHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_price, this);
        textViewsj = (TextView) view.findViewById(R.id.view_market_details);
        textViewhq = (TextView) view.findViewById(R.id.view_data);
        textViewzx = (TextView) view.findViewById(R.id.view_consultation);
        LinearLayouts = (LinearLayout) view.findViewById(R.id.linearLayoutg);
this.context=context;
    }
    public PriceHead(Context context) {
        super(context);
    }
    //更新市场详情
    public void GB_1() {
        textViewsj.setBackgroundResource(R.drawable.news_head_btn2);
        textViewhq.setBackgroundResource(R.drawable.news_head_btn3);
        textViewzx.setBackgroundResource(R.drawable.news_head_btn3);
        // getColor resolves the bul resource to an ARGB int for the selected tab, while the
        // unselected tabs use plain white.
        textViewsj.setTextColor(getResources().getColor(R.color.bul));
        textViewhq.setTextColor(Color.WHITE);
        textViewzx.setTextColor(Color.WHITE);
    }

    //更新数据
    public void GB_2() {
        textViewsj.setBackgroundResource(R.drawable.news_head_btn3);
        textViewhq.setBackgroundResource(R.drawable.news_head_btn2);
        textViewzx.setBackgroundResource(R.drawable.news_head_btn3);
        textViewsj.setTextColor(Color.WHITE);
        textViewhq.setTextColor(getResources().getColor(R.color.bul));
        textViewzx.setTextColor(Color.WHITE);
    }

    //更新咨讯
    public void GB_3() {
        textViewsj.setBackgroundResource(R.drawable.news_head_btn3);
        textViewhq.setBackgroundResource(R.drawable.news_head_btn3);
        textViewzx.setBackgroundResource(R.drawable.news_head_btn2);
        textViewsj.setTextColor(Color.WHITE);
        textViewhq.setTextColor(Color.WHITE);
        textViewzx.setTextColor(getResources().getColor(R.color.bul));
    }



}
