/*
 * Builds three centred text rows in code (name, price and change); setIndexData fills them and
 * colours price and change by the sign of the change string.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An index tile: name, price, and change with its percentage, red when the index rises and green
 * when it falls.
 */
public class QuotesIndexView extends LinearLayout {

    private final TextView nameText;
    private final TextView priceText;
    private final TextView changeText;

    public QuotesIndexView(Context context) {
        this(context, null);
    }

    /**
     * Rows are stacked top to bottom in the order of these calls, at 14, 18 and 12 sp.
     */
    public QuotesIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        nameText = addText(14);
        priceText = addText(18);
        changeText = addText(12);
    }

    private TextView addText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER);
        addView(text);
        return text;
    }

    public void setIndexData(String name, String price, String change, String percent) {
        nameText.setText(name);
        priceText.setText(price);
        changeText.setText(change + "  " + percent);
        // Only a leading minus picks green: "-1.20" is green, while "+1.20", "0.00" or a null
        // change is red.
        int color = change != null && change.startsWith("-") ? Color.parseColor("#1a9b3a") : Color.parseColor("#bc2631");
        priceText.setTextColor(color);
        changeText.setTextColor(color);
    }
}
