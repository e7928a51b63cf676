/*
 * Shows one video's detail screen: the paywalled player, teacher info, like and collect counters,
 * related and recommended lists, comments, a comment input box, and sharing. Views and presenter
 * callbacks share state through instance fields that showVideoDetail fills from the server result;
 * updateVideoViews then paints them and asks the presenter for comments. dismissLoading must run
 * before any click or callback that uses inputMethodManager, shareHelper, the adapters or
 * collectSubject, because only it creates them, and its final call to initExtras reads nid and
 * coverUrl from the launching intent. Collect taps go through a throttled RxJava pipeline to the
 * presenter, and onCollectToggled applies the confirmed result.
 */
package com.albefen.jiuducaijing.activity.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;
import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.adapter.CommentListAdapter;
import com.albefen.jiuducaijing.adapter.GuessAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.CollectBean;
import com.albefen.jiuducaijing.bean.CommentsListBean;
import com.albefen.jiuducaijing.bean.VideoDetailRecommendData;
import com.albefen.jiuducaijing.bean.VideoNewDetailBean;
import com.albefen.jiuducaijing.bean.VideoPayBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.FlagBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.VideoDetailPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.ActivityStack;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ShareDialog;
import com.albefen.jiuducaijing.utils.ShareUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.dialog.TipDialog;
import com.albefen.jiuducaijing.utils.NumberFormatter;
import com.albefen.jiuducaijing.utils.VideoHelper;
import com.albefen.jiuducaijing.view.VideoDetailView;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundedViewGroup;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.albefen.jiuducaijing.widget.videoPlayer.VideoPayManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

/**
 * Registered under the MLink route key jdcj_videodetail; the out_video handler passes this same
 * string to the main screen it starts.
 */
@MLinkRouter(keys = "jdcj_videodetail")
public class HYVideoDetailActivity extends BaseActivity<VideoDetailPresenter> implements VideoDetailView, ShareUtils.ShareCallback {

    public static final String PRAISE_UP_FLAG = "1";
    public static final int DEFAULT_REQUEST_TYPE = 1;
    @BindView(R.id.To_speak_1)
    EditText ToSpeak1;
    @BindView(R.id.Comment_box)
    LinearLayout CommentBox;
    @BindView(R.id.videoplayer)
    JZVideoPlayerCanPaid videoPlayer;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.comments_number)
    TextView commentsNumber;
    @BindView(R.id.comments)
    RecyclerView comments;
    @BindView(R.id.A_box)
    NoTouchLinearLayout ABox;
    @BindView(R.id.comment_left_ll)
    LinearLayout mCommentLeftLl;
    @BindView(R.id.comment_right_ll)
    LinearLayout mCommentRightLl;
    @BindView(R.id.on_speak)
    TextView onSpeak;
    @BindView(R.id.out_speak)
    TextView outSpeak;
    @BindView(R.id.out_video)
    LinearLayout outVideo;
    @BindView(R.id.detail_ll)
    View mDetailLl;
    @BindView(R.id.progress_fl)
    FrameLayout progressFl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_isvip)
    ImageView ivIsvip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_go_userhomepage)
    TextView tvGoUserhomepage;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.ll_video_like)
    LinearLayout llVideoLike;
    @BindView(R.id.play_count_tv)
    TextView mPlayCount;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.collection_image)
    ImageView ivCollection;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.collection_layout)
    LinearLayout collectionLayout;
    @BindView(R.id.rlv_related)
    RecyclerView rlvRelated;
    @BindView(R.id.top_ll)
    LinearLayout topLl;
    @BindView(R.id.rlv_recommend)
    RecyclerView rlvRecommend;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_related_title)
    TextView tvRelatedTitle;
    @BindView(R.id.tv_video_classification)
    TextView tvVideoClassification;
    @BindView(R.id.tv_video_lable)
    TextView tvVideoLable;
    @BindView(R.id.iv_video_like)
    ImageView ivVideoLike;
    @BindView(R.id.tv_video_like)
    TextView tvVideoLike;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.view_comments)
    View viewComments;
    @BindView(R.id.view_related)
    View viewRelated;
    @BindView(R.id.tv_comment_more)
    TextView tvCommentMore;
    @BindView(R.id.tv_comment_hint)
    TextView tvCommentHint;
    Dialog loadingDialog;
    LinearLayoutManager commentsLayoutManager;
    GuessAdapter relatedAdapterView;
    CommentListAdapter commentsAdapter;
    /**
     * Starts as an empty string rather than null, and is replaced by the play URL whenever
     * showVideoDetail receives a complete result.
     */
    private String videoPlayUrl = "";
    private String coverUrl;
    private String nid;
    private String title;
    private String clickNumFormat;
    private InputMethodManager inputMethodManager;
    private String commentNumFormat;
    GuessAdapter relatedAdapter;

    private boolean firstLoad = true;
    private ShareDialog shareHelper;
    private TipDialog payConfirmDialog;
    private String description;
    /**
     * videoType, isBought and price together decide whether tapping the comment bar opens the
     * input box or the pay dialog; a reload after payment refreshes them.
     */
    private int videoType;
    private boolean isBought;
    private VideoPayManager videoPayHelper;
    private String publishTime;
    private String tagName;
    private String classifyName;
    /**
     * Kept in step with tvCollectionCount: onCollectToggled adds or subtracts one before writing
     * the new value, so the count changes without a reload.
     */
    private int collectNum;
    private boolean isCollected;
    private int shareNum;
    /**
     * LikeNum holds the raw count used for arithmetic, and LikeNumFormat holds the display text
     * shown in tvVideoLike; onVideoLikeResult updates both together.
     */
    private int LikeNum;
    private String LikeNumFormat;
    private boolean isLike;
    private String teacherHeadImg;
    private int teacherUserId;
    private String teacherName;
    private int teacherUserType;
    private int price;
    private List<VideoDetailRecommendData> recommendList;
    private List<VideoDetailRecommendData> relatedList;
    /**
     * Holds the collect state shared by the whole screen: updateVideoViews sets it from the
     * server, onCollectToggled flips it, the collect pipeline reads it to choose the request, and
     * onDestroy posts it over RxBus with code 1003.
     */
    private FlagBean collectState = new FlagBean(false);
    /**
     * Created in dismissLoading; collection_layout taps are pushed into it instead of calling the
     * presenter directly.
     */
    private PublishSubject<Boolean> collectSubject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initViews() {
        // Passes the current nid, which is only filled from the intent when initExtras runs.
        presenter = new VideoDetailPresenter(this, this);
        presenter.onStart2();
        presenter.loadVideoDetail(nid);

        bindClickListeners();
    }

    /**
     * All three teacher views open the same user homepage, identified by the teacherUserId that
     * showVideoDetail stored; before that it is still 0.
     */
    private void bindClickListeners() {
        tvGoUserhomepage.setOnClickListener(view -> {
            UserHomepageUtils.openUserHomepage(context2,teacherUserId+"",true);
        });
        tvName.setOnClickListener(view -> {
            UserHomepageUtils.openUserHomepage(context2,teacherUserId+"",true);
        });
        civAvatar.setOnClickListener(view -> {
            UserHomepageUtils.openUserHomepage(context2,teacherUserId+"",true);
        });
        tvCommentMore.setOnClickListener(view -> {
            VideoHelper.openVideoComments(context2,nid);
        });

        // ClickThrottle keeps rapid repeat taps from sending several like requests; the result
        // comes back through onVideoLikeResult.
        llVideoLike.setOnClickListener(view -> {
            if (ClickThrottle.isClickAllowed()) {
               presenter.loadTextItem(nid);

            }
        });

    }


    /**
     * Despite its name, this callback performs most of the screen setup: it gets the input method
     * service, configures the player and all three lists, builds the collect pipeline and finally
     * reads the intent extras.
     */
    @Override
    public void dismissLoading() {
        inputMethodManager = (InputMethodManager) ToSpeak1.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE); //获取输入法服务
        RxBus.getInstance().postWithCode(1004, false);

        showProgress(true);
        // Sets the player's display ratio fields to 16:9.
        videoPlayer.widthRatio = 16;
        videoPlayer.heightRatio = 9;

        // Sets the player's texture container corner radius to 0 dp, so the video has no rounded
        // corners.
        RoundedViewGroup roundedViewGroup = (RoundedViewGroup) videoPlayer.textureViewContainer;
        roundedViewGroup.setRadio(ScreenUtils.dpToPx(context2, 0.0F));
        shareHelper = new ShareDialog(this).setShareListener(this);

        // 视频详情界面相关视频
        rlvRelated.setLayoutManager(new LinearLayoutManager(this));
        rlvRelated.setNestedScrollingEnabled(false);
        relatedAdapterView = new GuessAdapter();
        rlvRelated.setAdapter(relatedAdapterView);
        // Looks up the tapped row in relatedList, the same list handed to this adapter in
        // showVideoDetail, so positions line up. It then calls goOnPlayOnPause so the current
        // video does not keep playing behind the next detail screen.
        relatedAdapterView.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            VideoHelper.openVideoDetail(context2,relatedList.get(position).getVideoId()+"");
            JZVideoPlayer.goOnPlayOnPause();
        });


        // 视频详情界面评论列表
        commentsAdapter = new CommentListAdapter();
        commentsLayoutManager = new LinearLayoutManager(getApplicationContext());
        comments.setLayoutManager(commentsLayoutManager);
        comments.setNestedScrollingEnabled(false);
        // Tapping the detail area closes an open comment box, discards the typed text and hides
        // the keyboard; when the box is already gone it does nothing.
        mDetailLl.setOnClickListener(view -> {
            if (ABox.getVisibility() == View.VISIBLE) {
                ABox.setVisibility(View.GONE);
                ToSpeak1.setText("");
                inputMethodManager.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
            }

        });
        // 详情推荐
        rlvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rlvRecommend.setNestedScrollingEnabled(false);
        relatedAdapter = new GuessAdapter();
        rlvRecommend.setAdapter(relatedAdapter);
        // Same pattern as the related list, but indexes recommendList, which showVideoDetail
        // stores alongside this adapter's data.
        relatedAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            VideoHelper.openVideoDetail(context2,recommendList.get(position).getVideoId() + "");
            JZVideoPlayer.goOnPlayOnPause();
        });

        commentsAdapter.bindToRecyclerView(comments);
        comments.setAdapter(commentsAdapter);
        // 列表项的相关点击事件
        commentsAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            CommentsListBean.ResultBean item = (CommentsListBean.ResultBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.praise_ll:
                    if (ClickThrottle.isClickAllowed()) {
                        presenter.loadStringStatus(commentsAdapter.getData().get(position).getCommentId(),position);
                    }
                    break;
                default:
                    break;
            }
        });

        // Taps reach submitRecord only through this pipeline. It passes through throttleFirst(1000L, ms)
        // first, so a tap is not sent straight away.
        collectSubject = PublishSubject.create();
        // throttleFirst forwards the first tap at once and drops any further taps inside the next
        // 1000 ms. The request sends "2" when the screen currently shows the video as collected
        // and "1" when it does not; the UI only changes later, in onCollectToggled.
        collectSubject.throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(o -> {
            presenter.submitRecord(collectState.isFlag() ? "2" : "1", buildCollectParams());
        });

        initExtras();

    }

    /**
     * 初始化一些其他数据
     */
    private void initExtras() {
        // The share bar is made non-clickable here and only re-enabled in showVideoDetail, after
        // the share URL and title are known.
        setShareEnabled(true);
        shareLayout.setClickable(false);

        // setFilters replaces any filters already on the field, so TEXT_FILTER is the only input
        // filter; horizontal scrolling keeps the comment on one unwrapped line.
        ToSpeak1.setFilters(new InputFilter[]{InputFilters.TEXT_FILTER});
        ToSpeak1.setFocusable(true);
        ToSpeak1.setHorizontallyScrolling(true);

        Bundle bundle = getIntent().getExtras();

        // A missing key gives an empty string rather than null, and the same holds for videoPic.
        nid = bundle.getString("nid", "");
        coverUrl = bundle.getString("videoPic", "");

    }

    /**
     * Builds the collect request body: Gson serializes a one-element list holding a CollectBean
     * with source type "2" and this video's nid. A new list is built on each call, so it always
     * reflects the current nid.
     */
    private String buildCollectParams() {
        List<CollectBean> jsons = new ArrayList<>();
        CollectBean collectBean = new CollectBean();
        collectBean.scourceType = "2";
        collectBean.scourceId = nid;
        jsons.add(collectBean);
        Gson gson = new Gson();
        return gson.toJson(jsons);
    }


    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {

            return;
        }
        super.onBackPressed();
    }


    @OnClick({R.id.collection_layout, R.id.comment_left_ll, R.id.comment_right_ll, R.id.on_speak, R.id.out_speak, R.id.out_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logs the request body, then hands the tap to the throttled collect pipeline instead
            // of calling the presenter here.
            case R.id.collection_layout:

                LogUtils.logDebug("收藏", buildCollectParams());
                collectSubject.onNext(true);

                break;
            case R.id.comment_left_ll:
            case R.id.comment_right_ll:
                // Commenting is gated on payment. With videoType 1 and isBought false, for example
                // price 30, the pay dialog opens showing that price. In every other case the input
                // box opens with focus and the keyboard.
                if ((!isBought && 1 == videoType)) {
                    showPayDialog("评论需购买该视频" + price + "钻石");
                } else {
                    ABox.setVisibility(View.VISIBLE);
                    ToSpeak1.requestFocus();
                    inputMethodManager.showSoftInput(ToSpeak1, 0);
                }
                break;
            case R.id.on_speak:
                // An empty input or a missing nid only shows a toast; no request is sent and the
                // progress indicator is not shown.
                if (nid == null || ToSpeak1.getText().toString().length() == 0) {
                    CustomToast.show(this, "评论内容不可为空");
                } else {
                    showProgress(true);
                    // Flips onSpeak's clickable flag; onCommentSuccess and resetSpeakState flip it
                    // again when the request ends.
                    if (onSpeak.isClickable()) {
                        onSpeak.setClickable(false);
                    } else {
                        onSpeak.setClickable(true);
                    }
                    try {
                        String raw = ToSpeak1.getText().toString();
                        // URL-encodes the comment as UTF-8 before sending; for example "a b"
                        // becomes "a+b". Every JVM supports UTF-8, so the catch branch is not
                        // reached for this charset.
                        String re = URLEncoder.encode(raw, "utf-8");
                        presenter.requestAndroidPay(re, nid);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.out_speak:
                ABox.setVisibility(View.GONE);
                ToSpeak1.setText("");
                ToSpeak1.requestFocus();
                inputMethodManager.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
                break;
            case R.id.out_video:
                // When this screen was opened with no main screen in the activity stack, it starts
                // the main screen first, tagged with the route key, so closing this screen still
                // leaves the user in the app.
                if (!ActivityStack.hasActivity(HYMainActivity.class)) {
                    Intent intent = new Intent(getApplicationContext(), HYMainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jdcj", "jdcj_videodetail");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 显示付费确认对话框
     */
    private void showPayDialog(String videoIntroduce) {

        // The whole dialog flow is skipped for throttled taps. The dialog and its buttons are
        // built once and reused, so later calls only reshow it with new text.
        if (ClickThrottle.isClickAllowed()) {
            if (payConfirmDialog == null) {
                payConfirmDialog = new TipDialog(this, "使用钻石支付", "");
                payConfirmDialog.setLeftButton("取消", () -> {
                    payConfirmDialog.dismiss();
                });
                // The pay manager and its listener are also created once, on the first confirm,
                // and reused for later attempts. Each confirm shows progress and requests a
                // payment secret for this nid.
                payConfirmDialog.setRightButton("确认支付", () -> {
                    showProgress(true);
                    if (videoPayHelper == null) {
                        videoPayHelper = new VideoPayManager(this);
                        videoPayHelper.setListener(new VideoPayManager.PayListener() {
                            @Override
                            public void onPaySuccess(VideoPayBean videoPayBean) {
                                // On success the detail is reloaded, which refreshes isBought, so
                                // the comment bar then opens the input box instead of this dialog.
                                payConfirmDialog.dismiss();
                                showProgress(false);
                                ToastUtils.showToast("您已成功购买:" + title);
                                // 更新视频详情
                                presenter.loadVideoDetail(nid);
                            }

                            @Override
                            public void onPayFailed(String msg) {
                                showProgress(false);
                            }

                            @Override
                            public void onPayError() {
                                showProgress(false);
                            }
                        });
                    }
                    videoPayHelper.requestSecret(nid);
                });
            }
            payConfirmDialog.show();
            // The content is set after show on every call, so a reused dialog displays the current
            // message, such as the latest price.
            payConfirmDialog.setContent(videoIntroduce);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends a tracking event for this video on pause, and onResume sends the same call with 1
        // as the first argument, so the two events bracket the time the screen is visible.
        BuriedPointTracker.sendBuriedPoint(2, 4, 5, nid);
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointTracker.sendBuriedPoint(1, 4, 5, nid);

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Publishes the final collect state with code 1003 before tearing down, so other RxBus
        // listeners can see whether the video ended up collected.
        RxBus.getInstance().postWithCode(1003,collectState);
        if (videoPlayer != null)
            videoPlayer.releaseVideosIfIdle();
        // Clears the player library's saved playback progress for the empty-string key after
        // releasing idle video players.
        JZUtils.clearSavedProgress(HYApplication.instance, "");
        shareHelper.release();
        super.onDestroy();
    }

    @Override
    public void showComments(List<CommentsListBean.ResultBean> comments) {
        showProgress(false);
        // The adapter receives the list even when it is empty or null; only the surrounding views
        // change. With 3 comments the "more" link stays hidden, and with 4 or more it shows. An
        // empty or null list hides the whole comment section and changes the hint to invite the
        // first comment.
        commentsAdapter.setNewData(comments);
        if (comments == null || comments.size() == 0) {

            this.comments.setVisibility(View.GONE);
            tvCommentTitle.setVisibility(View.GONE);
            viewComments.setVisibility(View.GONE);
            tvCommentMore.setVisibility(View.GONE);
            tvCommentHint.setText("做第一评论的人吧");
        } else {

            if (comments.size() < 4) {
                tvCommentMore.setVisibility(View.GONE);
            } else {
                tvCommentMore.setVisibility(View.VISIBLE);
            }
            tvCommentTitle.setVisibility(View.VISIBLE);
            this.comments.setVisibility(View.VISIBLE);
            viewComments.setVisibility(View.VISIBLE);
            tvCommentHint.setText("我也来说两句...");
        }
    }

    @Override
    public void showNoComments() {
        // Puts the comment section into the same empty state as showComments does for a null or
        // empty list.
        showProgress(false);
        comments.setVisibility(View.GONE);
        tvCommentTitle.setVisibility(View.GONE);
        viewComments.setVisibility(View.GONE);
        tvCommentMore.setVisibility(View.GONE);
        tvCommentHint.setText("做第一评论的人吧");

    }

    @Override
    public void onCommentSuccess(String commentNum) {
        if (onSpeak.isClickable()) {
            onSpeak.setClickable(false);
        } else {
            onSpeak.setClickable(true);
        }

        // Closes the input: keyboard hidden, text cleared, box gone. It then shows the server's
        // comment count and reloads the list so the new comment appears.
        inputMethodManager.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
        ToSpeak1.setText("");
        ABox.setVisibility(View.GONE);
        CustomToast.show(this, "评论成功");
        commentsNumber.setText(commentNum);
        presenter.loadCommentList(nid);
    }

    @Override
    public void resetSpeakState() {
        // Used when a comment request ends without success: the progress indicator is hidden and
        // onSpeak's clickable flag is flipped back.
        showProgress(false);
        if (onSpeak.isClickable()) {
            onSpeak.setClickable(false);
        } else {
            onSpeak.setClickable(true);
        }
    }

    @Override
    public void onCollectToggled() {
        // Flips the flag first and then derives everything from the new value. Starting
        // uncollected with collectNum 5 gives a flag of true, a count of 6, the filled icon, the
        // main colour and a "collected" tip; the next toggle brings it back to 5.
        collectState.setFlag(!collectState.isFlag());
        tvCollectionCount.setText(collectState.isFlag()?""+(++collectNum):""+(--collectNum));
        ivCollection.setImageResource(collectState.isFlag() ? R.mipmap.collect2_bottom : R.mipmap.collect_bottom);
        tvCollectionCount.setTextColor(collectState.isFlag() ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.text_153));
        CustomToast.showTip(this, collectState.isFlag() ? "收藏成功" : "已取消收藏");

    }

    @Override
    public void showVideoDetail(VideoNewDetailBean.ResultBean videoDetailDataSource) {
        VideoNewDetailBean.ResultBean.VideoInfoBean videoInfo = videoDetailDataSource.getVideoInfo();
        // If any of videoInfo, userInfo or teacherInfo is missing, the screen keeps its previous
        // state, and the progress indicator stays as it was.
        if (videoInfo == null) {
            return;
        }
        VideoNewDetailBean.ResultBean.UserInfoBean userInfo = videoDetailDataSource.getUserInfo();
        if (userInfo == null) {
            return;
        }
        VideoNewDetailBean.ResultBean.TeacherInfoBean teacherInfo = videoDetailDataSource.getTeacherInfo();
        if (teacherInfo == null) {
            return;
        }
        // Copies every value the screen needs into fields before any view is touched, because
        // updateVideoViews and the click handlers read only these fields.
        String videoPlayUrl = videoInfo.getVideoPlayUrl();
        coverUrl = videoInfo.getThumbnail();
        this.videoPlayUrl = videoPlayUrl;
        // 视频信息
        title = videoInfo.getTitle();
        clickNumFormat = videoInfo.getClickNumFormat();
        description = videoInfo.getDescription();
        videoType = videoInfo.getVideoType();
        isBought = userInfo.isIsBuy();
        price = videoInfo.getPrice();
        publishTime = videoInfo.getPublishTime();
        tagName = videoInfo.getTagName();
        classifyName = videoInfo.getClassifyName();
        collectNum = videoInfo.getCollectNum();
        shareNum = videoInfo.getShareNum();
        commentNumFormat = videoInfo.getCommentNumFormat();
        LikeNumFormat = videoInfo.getLikeNumFormat();
        LikeNum = videoInfo.getLikeNum();

        // 用户视频信息
        isCollected = userInfo.isIsCollect();
        isLike = userInfo.isIsLike();

        // 老师信息
        teacherName = teacherInfo.getNickname();
        teacherUserId = teacherInfo.getUserId();
        teacherUserType = teacherInfo.getUserType();
        teacherHeadImg = teacherInfo.getHeadImg();


        // 相关视频
        relatedList = videoDetailDataSource.getRelatedVideoList();
        // The list stored in relatedList is the same one given to the adapter, which keeps the
        // click handler's position lookup valid. A null or empty list hides the list, its title
        // and its divider.
        relatedAdapterView.setNewData(relatedList);
        if (relatedList == null || relatedList.size() == 0) {
            rlvRelated.setVisibility(View.GONE);
            tvRelatedTitle.setVisibility(View.GONE);
            viewRelated.setVisibility(View.GONE);
        } else {
            rlvRelated.setVisibility(View.VISIBLE);
            tvRelatedTitle.setVisibility(View.VISIBLE);
            viewRelated.setVisibility(View.VISIBLE);
        }


        // Recommended videos follow the same pattern, except this section has no divider view to
        // hide.
        recommendList = videoDetailDataSource.getRecommendVideoList();
        relatedAdapter.setNewData(recommendList);
        if (recommendList == null || recommendList.size() == 0) {
            rlvRecommend.setVisibility(View.GONE);
            tvRecommendTitle.setVisibility(View.GONE);
        } else {
            rlvRecommend.setVisibility(View.VISIBLE);
            tvRecommendTitle.setVisibility(View.VISIBLE);

        }
        // Sharing becomes possible only here, once the share URL, title and description have been
        // set on the share helper.
        shareLayout.setClickable(true);
        mPlayCount.setText(videoInfo.getClickNumFormat());
        shareHelper.setShareUrl(videoInfo.getShareUrl());
        shareHelper.getShareAction().setTitle(videoInfo.getTitle()).setContent(videoInfo.getDescription());
        shareLayout.setOnClickListener(view -> {
            shareHelper.show();
        });

        // Paints the stored fields; updateVideoViews also replaces the play-count text set above
        // with a version that carries a suffix.
        updateVideoViews();


    }

    @Override
    public void onVideoDetailFailed() {

        ToastUtils.showToast("获取视频详情失败");
        showProgress(false);
    }

    @Override
    public void updateCommentLike(int position, String msg) {
        // getItem gives null for an out-of-range position, so a row that has since been removed is
        // skipped.
        CommentsListBean.ResultBean resultBean = commentsAdapter.getItem(position);
        if (resultBean != null) {
            resultBean.setIsLike(msg);
            try {
                // For example, a count of "7" becomes "8" on "1" and "6" on "-1". A count of "0"
                // stays "0" on "-1", so it never goes negative. If the stored count is not a
                // number it is left as it is, but the like flag and the praise icon are still
                // updated.
                int isLike = Integer.valueOf(resultBean.getAgreenNum());
                if ("1".equals(msg)) {
                    resultBean.setAgreenNum(String.valueOf(isLike + 1));
                } else if ("-1".equals(msg)) {
                    if (isLike <= 0) {
                        resultBean.setAgreenNum("0");
                    } else {
                        resultBean.setAgreenNum(String.valueOf(isLike - 1));
                    }
                }
            } catch (NumberFormatException e) {
            }
            // Any msg other than "1", including "-1", shows the row as not praised.
            commentsAdapter.updatePraise(position, "1".equals(msg) ? true : false);
        }
    }

    @Override
    public void onLikeFailed() {
        ToastUtils.showToast("点赞失败");
    }

    public void onEmptyAction() {

    }


    @Override
    public void onVideoLikeResult(String result) {
        try {

            // The arithmetic uses the raw LikeNum. For example, 999 becomes 1000 on "1", and the
            // display text is reformatted by formatCompactRounded. On "-1" a count of 0 stays 0
            // with the text "0". Any other result leaves both values unchanged.
            int likeNumInt = LikeNum;
            if ("1".equals(result)) {
                LikeNumFormat = NumberFormatter.formatCompactRounded(likeNumInt + 1);
                LikeNum = likeNumInt + 1;
                updateLikeState(true);
                ToastUtils.showToast("点赞成功");
            } else if ("-1".equals(result)) {
                updateLikeState(false);
                if (likeNumInt <= 0) {
                    LikeNumFormat = "0";
                    LikeNum = 0;
                } else {
                    LikeNum = likeNumInt - 1;
                    LikeNumFormat = NumberFormatter.formatCompactRounded(likeNumInt - 1);
                }
                ToastUtils.showToast("取消点赞");
            }
        } catch (NumberFormatException e) {
        }
        // Runs for every result, so the label always shows the current LikeNumFormat even when
        // nothing changed.
        tvVideoLike.setText(LikeNumFormat);
    }


    /**
     * Paints the screen from the fields copied in showVideoDetail, configures the player, and as a
     * side effect requests the comment list and enables the comment bar, so it should only run
     * after those fields are filled.
     */
    public void updateVideoViews() {
        TextViewUtils.setTextOrEmpty(mTitleTv, title);
        TextViewUtils.setTextOrEmpty(tvCollectionCount, collectNum+"");
        TextViewUtils.setTextOrZero(commentsNumber,commentNumFormat);
        Glide.with(context2).load(teacherHeadImg).dontAnimate().into(civAvatar);
        tvName.setText("" + teacherName);
        tvTime.setText("" + publishTime);
        if (!TextUtils.isEmpty(classifyName)) {
            tvVideoClassification.setVisibility(View.VISIBLE);
            tvVideoClassification.setText(classifyName);
        } else {
            tvVideoClassification.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tagName)) {
            tvVideoLable.setVisibility(View.VISIBLE);
            tvVideoLable.setText(tagName);
        } else {
            tvVideoLable.setVisibility(View.GONE);
        }

        updateLikeState(isLike);
        tvVideoLike.setText(LikeNumFormat);

        // Resets collectState from the server's value on every detail load, which also overwrites
        // any local toggle made since the previous load.
        if (!isCollected) {
            collectState.setFlag(false);
            ivCollection.setImageResource(R.mipmap.collect_bottom);
            tvCollectionCount.setTextColor(getResources().getColor(R.color.text_153));
        } else if (isCollected) {
            collectState.setFlag(true);
            ivCollection.setImageResource(R.mipmap.collect2_bottom);
            tvCollectionCount.setTextColor(getResources().getColor(R.color.main_color));
        }
        // Replaces the raw play count set in showVideoDetail with the same value plus a suffix;
        // when the count is null the earlier text is left in place.
        if (clickNumFormat != null) {
            mPlayCount.setText("" + (clickNumFormat == null ? "0" : clickNumFormat) + "次播放");
        }
        this.videoPlayer.setNormalHaveTitle(false);
        // 视频封面
        Glide.with(context2).load(coverUrl).dontAnimate().placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(videoPlayer.thumbImageView);
        // Passes the player its paywall data as strings: "1" when videoType is 2, the price, and
        // "1" when already bought.
        videoPlayer.setVideoInfo(title, 2 == videoType ? "1" : "0", "" + price, isBought ? "1" : "0", nid, teacherName, null);
        // 传入播放链接、标题、视频封面
        videoPlayer.setUp(videoPlayUrl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, title, coverUrl);
        // Whenever the player reports back through this listener, the full detail is reloaded,
        // which repaints everything, including the purchase state.
        videoPlayer.setListener(s -> {
            presenter.loadVideoDetail(nid);
        });
        // The comment bars are made clickable only here, after videoType, isBought and price are
        // known, because their handler checks those values.
        presenter.loadCommentList(nid);
        mCommentLeftLl.setClickable(true);
        mCommentRightLl.setClickable(true);
        showProgress(false);
    }

    /**
     * Highlights or greys the like label and icon; callers set the count text separately.
     */
    private void updateLikeState(boolean isLike) {
        if (isLike) {
            tvVideoLike.setTextColor(getResources().getColor(R.color.main_color));
            ivVideoLike.setImageResource(R.mipmap.point_praise);
        } else {
            // 未点赞
            tvVideoLike.setTextColor(getResources().getColor(R.color.text_153));
            ivVideoLike.setImageResource(R.mipmap.cancel_praise);
        }
    }

    @Override
    public void onStart2() {
        // The share helper's progress indicator is shown when sharing starts; each of the three
        // outcome callbacks below hides it and closes the share dialog.
        shareHelper.setLoginProgressVisible(true);
    }

    @Override
    public void onResult2(SHARE_MEDIA share_media) {
        // A successful share also shows a confirmation toast.
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();
        CustomToast.show(this, " 分享成功啦");
    }

    @Override
    public void onCancel2() {
        // A cancelled share closes quietly, with no message.
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();

    }

    @Override
    public void onError2() {
        // A failed share shows a failure toast before closing.
        ToastUtils.showToast("分享失败啦");
        shareHelper.setLoginProgressVisible(false);
        shareHelper.dismiss();
    }
}
