package com.albefen.jiuducaijing.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The room picture of a V1 grid cell. */
public class MyImage extends ImageView {

    public MyImage(Context context) {
        super(context);
    }

    public MyImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
