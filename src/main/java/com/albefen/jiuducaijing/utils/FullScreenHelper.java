package com.albefen.jiuducaijing.Utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Switches an older room's player between the whole (landscape) screen and its place on the page:
 * each call toggles, and the way back restores the heights the player and its cover had.
 */
public class FullScreenHelper {
    private int videoHeight = Integer.MIN_VALUE;
    private int coverHeight;

    public void toggleFullScreen(View video, int screenHeight, int screenWidth, View cover) {
        ViewGroup.LayoutParams videoParams = video.getLayoutParams();
        ViewGroup.LayoutParams coverParams = cover.getLayoutParams();
        if (videoHeight == Integer.MIN_VALUE) {
            videoHeight = videoParams.height;
            coverHeight = coverParams.height;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            coverParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            videoParams.height = videoHeight;
            coverParams.height = coverHeight;
            videoHeight = Integer.MIN_VALUE;
        }
        video.setLayoutParams(videoParams);
        cover.setLayoutParams(coverParams);
    }
}
