/*
 * A text view that draws its own badge background in a configurable color: a circle when the text
 * has one character, otherwise a pill whose corner radius is half the view height. The color comes
 * from the first attribute of the BadgeTextView styleable and falls back to noread_msg_red. The
 * background is rebuilt when the color changes, or when a size change arrives while the text
 * length differs from the last rebuild. Text is always centered, with font padding off.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.albefen.jiuducaijing.R;

/**
 * 使用方法：
 * <p/>
 * 布局中添加代码
 * <com.albefen.jiuducaijing.widget.BadgeTextView android:id="@+id/tv_badge_1"
 * android:layout_width="wrap_content"
 * android:layout_height="20dp"
 * android:text="我在呼唤"
 * android:textColor="@color/white"
 * android:textSize="10sp"
 * app:badgeColor="@color/noread_msg_red" />
 * <p/>
 * 动态
 * BadgeTextView item_badge_tv_1 = (BadgeTextView) view.findViewById(R.id.tv_badge_1);
 * item_badge_tv_1.setBadgeColor(ContextCompat.getColor(context,R.color.noread_msg_red));
 * item_badge_tv_1.setText("1");
 */
public class BadgeTextView extends AppCompatTextView {

    private int badgeColor;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle, 0);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeTextView,
                defStyleAttr, defStyleRes);
        // Index 0 is the first attribute in the BadgeTextView styleable. The TypedArray must be
        // recycled once it has been read.
        badgeColor = a.getColor(0, getResources().getColor(R.color.noread_msg_red));
        a.recycle();
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    /**
     * This starts at 0, so the first size change with non-empty text builds the background.
     */
    private int lastLength = 0;// 长度变化时更新 background

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int newLen = textLength(getText());
        // Equal lengths skip the rebuild, so a resize alone, with the text length still 2, keeps
        // the current drawable.
        if (newLen != lastLength) {
            updateBackground();
            lastLength = newLen;
        }
    }

    /**
     * 设置badge的颜色
     */
    public void setBadgeColor(int color) {
        // Setting the same color again does no work.
        if (badgeColor != color) {
            badgeColor = color;
            updateBackground();
        }
    }

    /**
     * 安全地返回
     */
    private static int textLength(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * 圆形(一位)
     */
    private class CircleShape extends OvalShape {
        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewW = BadgeTextView.this.getWidth();
            int viewH = BadgeTextView.this.getHeight();
            // The radius is half the smaller side, so a 40x20 view gets a circle of radius 10 at
            // (20, 10). Integer division drops odd pixels.
            canvas.drawCircle(viewW / 2, viewH / 2,
                    Math.min(viewW / 2, viewH / 2), paint);
        }
    }


    private void updateBackground() {
        CharSequence text = getText();
        if (text == null) {
            return;
        }
        RectShape rectShape;
        // Empty text has length 0, so it gets the pill shape, not the circle.
        if (textLength(text) == 1) {
            rectShape = new CircleShape();
        } else {
            // The height is read at build time, and eight equal radii turn both ends into
            // semicircles.
            int rr = getHeight() / 2;
            float[] outerRadii = new float[]{rr, rr, rr, rr, rr, rr, rr, rr};
            rectShape = new RoundRectShape(outerRadii, null, null);
        }
        ShapeDrawable drawable = new ShapeDrawable(rectShape);
        drawable.getPaint().setColor(badgeColor);
        setBackgroundDrawable(drawable);
    }
}
