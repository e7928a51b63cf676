/*
 * Callbacks the video detail screen implements, on top of BaseView, each reporting the result of
 * one request: comments, posting a comment, collecting, the video's detail and likes on comments
 * or the video.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.bean.VideoNewDetailBean;

import java.util.List;

/**
 * Video detail screen: comments, comment posting, collecting, the detail itself and likes.
 */
public interface VideoDetailView extends BaseView {

    void showComments(List<CommentsListBean.ResultBean> comments);

    void showNoComments();

    void onCommentSuccess(String commentNum);

    void resetSpeakState();

    void onCollectToggled();

    void showVideoDetail(VideoNewDetailBean.ResultBean videoDetailDataSource);

    void onVideoDetailFailed();

    void updateCommentLike(int position, String msg);

    void onLikeFailed();

    void onVideoLikeResult(String result);
}
