/*
 * Supplies stars for a rating bar: it picks each star's state (empty, half or full), the image for
 * that state, and creates its view.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.widget.ImageView;

public interface RatingView {

    int STATE_EMPTY = 0;
    int STATE_HALF  = 1;
    int STATE_FULL  = 2;


    int getStarState(float rating, int starCount, int starNumber);

    int getStarResource(int starNumber, int starState);

    ImageView createStarView(Context context, int numStars, int starNumber);
}
