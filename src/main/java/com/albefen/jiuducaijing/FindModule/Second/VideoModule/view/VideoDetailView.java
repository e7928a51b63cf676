/*
 * Callbacks for a video detail page: progress, play count, the favourite state and its result, the
 * share dialog, the guess list, paged comments, the comment box with its send control, the Wi-Fi
 * warning and playback.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import android.content.Context;
import android.net.Uri;

import com.albefen.jiuducaijing.Bean.CommentItem;
import com.albefen.jiuducaijing.event.VideoGuessResult;

import java.util.ArrayList;

public interface VideoDetailView {
    void setLoadCommentsEnabled(boolean enabled);

    void setPlayTimes(String playTimes);

    void setDividerText(String text);

    void hideCommentBox();

    void clearInput();

    void showCommentResult(String errorMessage, String fcnCommentNum);

    /**
     * VideoDetailPresenter calls this in pairs, before a comment is sent and when its reply or
     * error arrives.
     */
    void toggleSpeakClickable();

    void showWifiWarning();

    /**
     * VideoDetailPresenter passes the collect type ("1" or "2") here, not a message.
     */
    void showCollectResult(String errorMessage);

    void setCollectionState(String isCollect, String collectionCount);

    void showShareDialog(String share_url, String share_title, String share_excerpt);

    void showComments(ArrayList<CommentItem> list, int number);

    void clearComments();

    void showProgress();

    void hideProgress();

    void playVideo(Uri uri, String nid, Context context);

    void showGuessList(VideoGuessResult result, String count);
}
