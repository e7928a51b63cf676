package com.albefen.jiuducaijing.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The gift count ("x3") on a gift banner (item_gift); GiftOverlay sets its text and keeps the
 * running total in its tag.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
