/*
 * Picks a rotating window of videos for display and opens the video detail and comment screens.
 * pickVideos fills the caller's result list with up to 4 items, or 6 for type 3. When the source
 * list is longer than that, each call starts where the previous call stopped and wraps around the
 * end, so the same instance must be kept across calls for the rotation to advance. The two open
 * methods start an activity and pass the id as a bundle string extra.
 */
package com.albefen.jiuducaijing.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albefen.jiuducaijing.activity.course.HYVideoDetailActivity;
import com.albefen.jiuducaijing.activity.video.HYVideoCommentListActivity;
import com.albefen.jiuducaijing.bean.VideoColumnMainBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VideoHelper {

    /**
     * This is the source index where the next window starts. It is only advanced when the source
     * list is longer than the window.
     */
    private int rotateIndex = 0;

    /**
     * The result list is cleared and refilled, and the same instance is returned. A null or empty
     * source gives an empty result.
     */
    public List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> pickVideos(List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> videoList, @NotNull List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> result, int type) {
        if (videoList == null || videoList.size() == 0) {
            result.clear();
            return result;
        }

        int count = 4;
        switch (type) {
            case 3:
                count = 6;
                break;
        }
        result.clear();
        // A short list is copied whole and leaves rotateIndex unchanged.
        if (videoList.size() <= count) {
            result.addAll(videoList);
            return result;
        }
        for (int index = 0; index < count; index++) {
            // With 10 videos, count 4 and rotateIndex 8, this picks indices 8, 9, 0 and 1 and sets
            // rotateIndex to 2. The modulo also keeps a stored index in range when it equals the
            // list size or the list has shrunk.
            int picked = (rotateIndex + index) % videoList.size();
            result.add(videoList.get(picked));
            if (index == count - 1) {
                rotateIndex = picked + 1;
            }
        }
        return result;
    }

    public static void openVideoDetail(Context context, String nid) {
        Intent intent = new Intent(context, HYVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("nid", nid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openVideoComments(Context context, String vid) {
        Intent intent = new Intent(context, HYVideoCommentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vid", vid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
