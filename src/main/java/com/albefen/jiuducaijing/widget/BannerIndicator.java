/*
 * Draws a row of page dots centered in the view. The current page's dot is filled in the active
 * color, and the others are outlined in the inactive color. setNumber only stores the count, which
 * takes effect on the next draw. setPosition stores the index and redraws.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.albefen.jiuducaijing.R;

public class BannerIndicator extends View {

    private int count, position = 0;
    private float radius, spacing;
    private Paint paint = new Paint();
    private int activeColor, inactiveColor;

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        // Attribute indices follow the order of the BannerIndicator styleable. The defaults are
        // red, black, a 10 px radius and 20 px spacing.
        activeColor = a.getColor(1, Color.RED);
        inactiveColor = a.getColor(3, Color.BLACK);
        radius = a.getDimension(0, 10);
        spacing = a.getDimension(2, 20);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The row width is 2·radius per dot plus spacing between dots. With 3 dots, radius 10 and
        // spacing 20 the row is 100 wide, so on a 300-wide view it starts at x 100.
        float startX = getWidth() / 2 - ((radius * 2 * count) + spacing * (count - 1)) / 2;

        canvas.save();
        for (int i = 0; i < count; i++) {

            if (i == position) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(activeColor);

            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(inactiveColor);
            }
            // Dot i is centered at startX + radius·(2i+1) + i·spacing, which gives 110, 150 and
            // 190 in that example.
            canvas.drawCircle(startX + (radius * (i * 2 + 1)) + i * spacing, getHeight() / 2, radius, paint);
        }
        canvas.restore();
    }

    public void setNumber(int number) {
        this.count = number;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }
}
