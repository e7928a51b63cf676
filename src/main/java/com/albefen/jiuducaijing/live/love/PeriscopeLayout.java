/*
 * Plays a floating-heart effect. Each addHeart call places a randomly coloured heart at the bottom
 * centre and grows and fades it in over 500 ms. It then moves the heart for 3 s along a curve to a
 * random point on the top edge while the heart fades out, and removes it at the end. onMeasure
 * caches the measured size that the start point and the random control points are computed from,
 * so hearts must be added only after the layout is measured and has a non-zero width. init fills
 * the drawable and interpolator tables that addHeart and createAnimator pick from at random.
 */
package com.albefen.jiuducaijing.Live.love;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.albefen.jiuducaijing.R;

import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    private int itemWidth;
    private int itemHeight;

    private Drawable[] drawables;
    private int measuredWidth;
    private int measuredHeight;

    private Interpolator linearInterpolator = new LinearInterpolator();
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();
    private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();

    private Interpolator[] interpolators;
    private Random random = new Random();
    private RelativeLayout.LayoutParams childLayoutParams;

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        drawables = new Drawable[3];
        Drawable red = getResources().getDrawable(R.drawable.pl_red);
        Drawable yellow = getResources().getDrawable(R.drawable.pl_yellow);
        Drawable blue = getResources().getDrawable(R.drawable.pl_blue);

        drawables[0] = red;
        drawables[1] = yellow;
        drawables[2] = blue;

        // Each heart box is half the drawable's size plus a sixth of its height. A 60 by 60
        // drawable gives 30 + 10 = 40 on both sides.
        itemHeight = red.getIntrinsicHeight() / 2 + red.getIntrinsicHeight() / 6;
        itemWidth = red.getIntrinsicWidth() / 2 + red.getIntrinsicHeight() / 6;

        // One params object shared by every heart and centred at the bottom, so changing it
        // changes all hearts.
        childLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        childLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        childLayoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);

        interpolators = new Interpolator[4];
        interpolators[0] = linearInterpolator;
        interpolators[1] = accelerateInterpolator;
        interpolators[2] = decelerateInterpolator;
        interpolators[3] = accelerateDecelerateInterpolator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void addHeart() {
        ImageView child = new ImageView(getContext());
        // 0 to 2, picking red, yellow or blue with equal chance.
        int drawableIndex = random.nextInt(3);
        child.setImageDrawable(drawables[drawableIndex]);

        child.setLayoutParams(childLayoutParams);
        // Added before animating so the view is in the layout while it moves. The end listener
        // removes it again, so hearts do not pile up.
        addView(child);
        Animator animator = createAnimator(child);
        animator.addListener(new RemoveViewOnEndListener(child));
        animator.start();
    }

    private Animator createAnimator(View parent) {
        AnimatorSet progressSet = createAlphaScaleAnimator(parent);
        ValueAnimator pathAnimator = createPathAnimator(parent);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(progressSet);
        set.playSequentially(progressSet, pathAnimator);
        // AnimatorSet.setInterpolator applies to its child animations, so this random pick
        // replaces the linear interpolator set for the fade-in.
        set.setInterpolator(interpolators[random.nextInt(4)]);
        set.setTarget(parent);
        return set;
    }

    private AnimatorSet createAlphaScaleAnimator(View parent) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(parent, View.ALPHA, 0.2f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(parent, View.SCALE_X, 0.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(parent, View.SCALE_Y, 0.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        // The duration set here applies to all three animators, which each start at 20% opacity
        // and 20% size.
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(parent);
        return set;
    }

    private ValueAnimator createPathAnimator(View parent) {
        // Starts at the bottom centre in whole pixels and ends at a random x on the top edge. For
        // example, width 400, height 800 and a 40-pixel heart give a start of (180, 760).
        // random.nextInt throws if the view width is still 0.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(randomPoint(2), randomPoint(1)), new PointF((measuredWidth - itemWidth) / 2, measuredHeight - itemHeight), new PointF(random.nextInt(getWidth()), 0));
        valueAnimator.addUpdateListener(new PointUpdateListener(parent));
        valueAnimator.setTarget(parent);
        valueAnimator.setDuration(3 * 1000);
        return valueAnimator;
    }

    /**
     * Picks a control point inside the measured area. Once the width exceeds 200, x stays below
     * width - 100, so width 400 gives 0..299. y is drawn below height - 100, or below 101 - height
     * when the view is 100 or shorter, and is then divided by number. With height 800,
     * randomPoint(2) yields y in 0..349 and randomPoint(1) yields 0..699.
     */
    private PointF randomPoint(int number) {
        PointF pointF = new PointF();
        if ((measuredWidth - 100) > 100)
            pointF.x = random.nextInt((measuredWidth - 100));
        else
            pointF.x = random.nextInt(measuredWidth);
        int temp = measuredHeight - 100;
        if (temp <= 0) {
            temp = 101 - measuredHeight;
        }
        pointF.y = random.nextInt(temp) / number;
        return pointF;
    }

    private class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View view;

        public PointUpdateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // setX and setY override the position from childLayoutParams. Alpha falls from 1 to 0
            // with the interpolated progress, for example 0.5 halfway.
            PointF pointF = (PointF) animation.getAnimatedValue();
            view.setX(pointF.x);
            view.setY(pointF.y);

            float fraction = animation.getAnimatedFraction();
            view.setAlpha(1 - fraction);
        }
    }

    private class RemoveViewOnEndListener extends AnimatorListenerAdapter {

        private View view;

        public RemoveViewOnEndListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(view);
        }
    }
}
