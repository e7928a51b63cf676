/*
 * Backs a video detail screen. It loads the detail and a short comment list, sends a request whose
 * reply is an AndroidPayBean, records a visit, adds play history, and sends likes for comments and
 * for the video, reporting each outcome to a VideoDetailView. Every request except
 * sendEmptyRequest passes its subscriber through addCallback. Three isIgnoredError overrides call
 * a view method and return a fixed value without reading the reply's code.
 */
package com.albefen.jiuducaijing.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.AndroidPayBean;
import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.VideoNewDetailBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.view.VideoDetailView;

public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {
    public VideoDetailPresenter(VideoDetailView view, Context context) {
        super(view, context);
    }
    public void loadCommentList(String id) {
        // Two fixed arguments follow the id.
        ApiClient.getInstance().getVideoComments(id, "1", "4", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleCommentListResponse((CommentsListBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleCommentList((CommentsListBean) response);
            }

            public void handleCommentList(CommentsListBean response) {
                view.showComments(response.getResult());
            }

            protected boolean handleCommentListResponse(CommentsListBean response) {
                // Every reply that reaches this path shows the no-comments state, whatever its
                // code, and the override returns true.
                view.showNoComments();
                return true;
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs before the no-comments state is shown.
                view.showNoComments();
            }
        }));
    }
    /**
     * 支付视频
     */
    public void requestAndroidPay(String id, String isLive) {
        // The request goes through addVideoComment, and its reply is cast to AndroidPayBean, so a
        // reply of another type would throw ClassCastException.
        ApiClient.getInstance().addVideoComment(id, isLive, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleAndroidPayResponse((AndroidPayBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleAndroidPay((AndroidPayBean) response);
            }

            public void handleAndroidPay(AndroidPayBean response) {
                // The reply's result goes to onCommentSuccess.
                view.onCommentSuccess(response.getResult());
            }

            protected boolean handleAndroidPayResponse(AndroidPayBean response) {
                // resetSpeakState runs on this path, and the override returns false, unlike the
                // true returned by most overrides in this class.
                view.resetSpeakState();
                return false;
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so only resetSpeakState runs on an error.
                view.resetSpeakState();
            }
        }));
    }

    /**
     * 有效访问量
     */
    public void submitRecord(String id, String type) {
        // id and type go to collectNewCourse. Only onSuccess is overridden, so this subscriber
        // adds no view call on any other outcome.
        ApiClient.getInstance().collectNewCourse(id, type, addCallback(new BaseSubscriber() {
            @Override
            public void onSuccess(BaseInfo response) {
                handleRecord((EmptyBean) response);
            }

            public void handleRecord(EmptyBean response) {
                view.onCollectToggled();
            }
        }));
    }
    /**
     * 视频详情 查询所有内容的详细信息
     */
    public void loadVideoDetail(final String id) {
        ApiClient.getInstance().getVideoDetail(id, addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleVideoDetailResponse((VideoNewDetailBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleVideoDetail((VideoNewDetailBean) response);
            }

            public void handleVideoDetail(VideoNewDetailBean response) {
                view.showVideoDetail(response.getResult());
            }

            protected boolean handleVideoDetailResponse(VideoNewDetailBean response) {
                // Any reply reaching this path calls onVideoDetailFailed and returns true without
                // a code check.
                view.onVideoDetailFailed();
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the base error handling does not run here.
                view.onVideoDetailFailed();
            }
        }));
    }

    /**
     * 点赞
     */
    public void loadStringStatus(String zupe, final int position) {
        // zupe goes first, then two fixed values, the same shape as the comment like in
        // CommentsPresenter.
        ApiClient.getInstance().thumbUp(zupe, "350", "1", addCallback(new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleStatusResponse((StringBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleStatus((StringBean) response);
            }

            public void handleStatus(StringBean response) {
                // position tells the view which comment row to update.
                view.updateCommentLike(position,response.getResult());
            }

            // A null getCode() throws NullPointerException. A non-200 code calls onLikeFailed
            // before deferring to the base check.
            protected boolean handleStatusResponse(StringBean response) {
                if (response.getCode().equals("200")) {
                    view.updateCommentLike(position,response.getResult());
                    return true;
                } else {
                    view.onLikeFailed();
                    return super.isIgnoredError(response);
                }
            }
            @Override
            public void onError(Throwable e) {
                // onLikeFailed follows the base handling, matching the non-200 path, so both
                // failures look alike to the view.
                super.onError(e);
                view.onLikeFailed();

            }
        }));
    }

    // sent without addCallback
    public void sendEmptyRequest(int pd_id) {
        // pd_id is sent with two zero values.
        ApiClient.getInstance().addPlayHistory(pd_id, 0, 0, new BaseSubscriber() {
            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleEmptyResponse((EmptyBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleEmpty((EmptyBean) response);
            }

            // A successful reply is consumed with no effect.
            public void handleEmpty(EmptyBean response) {

            }

            protected boolean handleEmptyResponse(EmptyBean response) {
                // Every reply reaching this path returns true with no view call.
                return true;
            }
        });
    }


    /**
     * 点赞
     */
    public void loadTextItem(final String zupe) {
        // zupe is sent with a fixed second argument that differs from the one in loadStringStatus.
        ApiClient.getInstance().thumbUp(zupe, "11", "1", addCallback(new BaseSubscriber() {

            @Override
            protected boolean isIgnoredError(BaseInfo response) {
                return handleTextItemResponse((StringBean) response);
            }

            @Override
            public void onSuccess(BaseInfo response) {
                handleTextItem((StringBean) response);
            }

            public void handleTextItem(StringBean response) {
                view.onVideoLikeResult(response.getResult());
            }

            // This follows the loadStringStatus pattern but reports to onVideoLikeResult. A null
            // getCode() throws NullPointerException, and non-200 shows the status error, then
            // defers to the base check.
            protected boolean handleTextItemResponse(StringBean response) {
                if (response.getCode().equals("200")) {
                    view.onVideoLikeResult(response.getResult());
                    return true;
                } else {
                    view.onLikeFailed();
                    return super.isIgnoredError(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base handling runs, then onLikeFailed, as in the non-200 branch.
                view.onLikeFailed();
            }


        }));
    }

}
