/*
 * Lays out a row or column of star ImageViews and leaves their look to a RatingView. The
 * constructor reads the star count (default 5), the rating (default 0) and a RatingView class name
 * from XML attributes, and creates that class by reflection. buildStars recreates every star and
 * its touch handler, while updateStars only changes the images. Tapping a star sets the rating to
 * that star's whole value or half a star below it, then notifies the listener.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

public class XLHRatingBar extends LinearLayout {

    private int starCount;
    private float rating;
    private RatingView ratingView;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XlHRatingBar);
        starCount = ta.getInt(0, 5);
        rating = ta.getFloat(1, 0);
        // The name must be a RatingView class with a public no-argument constructor. On any
        // failure the error is printed and ratingView stays null, so no stars are added until
        // setRatingView is called.
        String ratingViewClass = ta.getString(2);

        try {
            Class<?> viewClass = Class.forName(ratingViewClass);
            ratingView = (RatingView) viewClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        buildStars();
    }

    public void setRatingView(RatingView ratingView) {
        this.ratingView = ratingView;
        buildStars();
    }


    public int getNumStars() {
        return starCount;
    }

    public void setNumStars(int numStars) {
        this.starCount = numStars;
        buildStars();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Values above the star count are ignored; negative values are not rejected.
        if (rating > starCount) return;
        this.rating = rating;
        buildStars();
    }

    private void buildStars() {
        removeAllViews();
        // With no RatingView the bar stays empty.
        if (ratingView == null) return;

        for (int i = 0; i < starCount; i++) {
            ImageView star = ratingView.createStarView(getContext(), starCount, i);
            int starState = ratingView.getStarState(this.rating, starCount, i);
            int starResId = ratingView.getStarResource(i, starState);
            // A result of -1 leaves the star's image as it is.
            if (starResId != -1) star.setImageResource(starResId);
            addView(star);

            final int starValue = i + 1;

            star.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isEnabled()) return false;

                    // Only ACTION_UP changes the rating, but every event returns true so the star
                    // keeps receiving the gesture. In a horizontal bar, releasing on the left half
                    // of star 3 gives 2.5 and on the right half gives 3.0; vertical bars use the
                    // top half the same way.
                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        if (getOrientation() == HORIZONTAL) {
                            if (event.getX() < v.getWidth() / 2f) {
                                rating = starValue - 0.5f;
                            } else {
                                rating = starValue;
                            }
                        } else {
                            if (event.getY() < v.getHeight() / 2f) {
                                rating = starValue - 0.5f;
                            } else {
                                rating = starValue;
                            }
                        }
                        updateStars();
                        if (listener != null) {
                            listener.onRatingChanged(rating, starCount);
                        }
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    /**
     * Expects the children to be the stars buildStars added, in order; it swaps images without
     * rebuilding views or listeners.
     */
    private void updateStars() {

        for (int i = 0; i < starCount; i++) {
            ImageView star = (ImageView) getChildAt(i);
            int starState = ratingView.getStarState(this.rating, starCount, i);
            int starResId = ratingView.getStarResource(i, starState);
            if (starResId != -1) star.setImageResource(starResId);
        }
    }

    public OnRatingChangeListener getOnRatingChangeListener() {
        return listener;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating, int numStars);
    }

}
