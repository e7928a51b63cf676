package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.albefen.jiuducaijing.R;

/**
 * The look of an XLHRatingBar's stars: a star is full when the rating reaches it, half when the
 * rating ends inside it, empty otherwise.
 */
public class StarRatingView implements RatingView {

    @Override
    public int getStarState(float rating, int starCount, int starNumber) {
        if (rating >= starNumber + 1) {
            return STATE_FULL;
        }
        return rating > starNumber ? STATE_HALF : STATE_EMPTY;
    }

    @Override
    public int getStarResource(int starNumber, int starState) {
        return starState == STATE_EMPTY ? R.mipmap.hollow_circle : R.mipmap.ok_circle_new;
    }

    @Override
    public ImageView createStarView(Context context, int numStars, int starNumber) {
        ImageView star = new ImageView(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 4;
        star.setLayoutParams(params);
        return star;
    }
}
