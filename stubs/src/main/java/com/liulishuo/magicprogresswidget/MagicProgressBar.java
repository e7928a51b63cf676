// Stand-in for liulishuo's MagicProgressWidget MagicProgressBar (not served by any registry): a
// rounded bar filled to the given fraction, moving to a new fraction smoothly.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /** Moves the fill from the current fraction to the given one (0..1). */
    public void setSmoothPercent(float target) {
        if (animator != null) animator.cancel();
        if (Float.isNaN(target)) target = 0f;
        animator = ValueAnimator.ofFloat(percent, Math.max(0f, Math.min(1f, target)));
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setPercent((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Both colours are fixed in this stub, while the library's bar lets its fill and background
     * colours be set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(rect, r, r, paint);
        rect.right = getWidth() * percent;
        paint.setColor(Color.parseColor("#E51C23"));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
