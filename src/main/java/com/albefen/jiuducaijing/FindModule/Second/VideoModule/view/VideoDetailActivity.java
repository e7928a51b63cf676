/*
 * Plays a chosen video and shows its comments, collection count, share options and a list of
 * related videos on one screen. A video is chosen by a sticky EventBus event, either a home-list
 * item or a search result. The handler stores nid, title and click count, calls playVideo, and
 * asks VideoDetailPresenter for comment page 1 and the video info. The presenter answers through
 * the VideoDetailView methods, which fill in comments, collection state, the share button and the
 * guess list. pageNumber and loadMoreEnabled are shared paging state: showComments advances them,
 * and the scroll-to-bottom listener reads them, while UniversalVideoView's scale callback switches
 * the layout in and out of fullscreen.
 */
package com.albefen.jiuducaijing.FindModule.Second.VideoModule.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.bean.CollectBean;
import com.albefen.jiuducaijing.Bean.CommentItem;
import com.albefen.jiuducaijing.Bean.GuessVideoBean;
import com.albefen.jiuducaijing.Bean.SearchVideoBean;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.FullyLinearLayoutManager;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter.CommentAdapter;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.adapter.GuessRecyAdapter;
import com.albefen.jiuducaijing.FindModule.Second.VideoModule.presenter.VideoDetailPresenter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.event.VideoGuessResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view that VideoDetailPresenter drives and as the player's callback target; most UI
 * changes come from presenter calls or player callbacks rather than from code inside the activity.
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailView, UniversalVideoView.VideoViewCallback {
    /**
     * URI of the video now loaded; playVideo compares each new URI with it, so picking the same
     * video again neither reloads it nor resets paging.
     */
    private Uri videoUri;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.comments_number)
    TextView commentsNumber;
    @BindView(R.id.tv_play_times)
    TextView tvPlayTime;
    @BindView(R.id.divider)
    TextView divider;
    @BindView(R.id.comments)
    RecyclerView comments;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    /**
     * Mirrors the last value passed to onScaleChange; the back-key handlers read it to decide
     * between leaving fullscreen and leaving the screen.
     */
    boolean fullscreen = false;
    @BindView(R.id.zwpl)
    ScrollView zwpl;
    private boolean initialFlag = true;
    /**
     * Next comment page to request when the list is scrolled to the bottom. It starts at 1 and
     * goes up by one after each accepted page, so it is 2 after the first page. playVideo,
     * clearComments and a comment post that returns a count all reset it to 1.
     */
    private int pageNumber = 1;
    LinearLayoutManager commentLayoutManager;

    /**
     * Built at field initialisation with this activity as its view, so it exists before initViews
     * runs.
     */
    private VideoDetailPresenter presenter = new VideoDetailPresenter(this);
    private VideoSpageItem videoItem;
    private SearchVideoBean searchVideoBean;
    private boolean pending;
    /**
     * Gate for the scroll-to-bottom loader; showComments clears it when a page has fewer than 20
     * items, and the presenter can also set it through setLoadCommentsEnabled.
     */
    private boolean loadMoreEnabled = true;
    private String title;
    /**
     * Play-count text that setPlayTimes shows when playVideo loads a new URI; callers must set it
     * before calling playVideo.
     */
    private String clickCount;
    String nid;
    CommentAdapter commentAdapter;
    ArrayList<CommentItem> commentList;
    /**
     * Local copy of whether the current video is collected; setCollectionState seeds it and
     * showCollectResult flips it.
     */
    private boolean collected;
    /**
     * Counter behind tvCollectionCount, kept as an int so showCollectResult can add or subtract
     * one without parsing the label again.
     */
    private int collectionCount = 0;

    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.To_speak)
    FrameLayout ToSpeak;
    @BindView(R.id.tv_collection_count)
    TextView tvCollectionCount;
    @BindView(R.id.To_speak_to)
    LinearLayout ToSpeakTo;
    @BindView(R.id.out_pl)
    FrameLayout outPl;

    /**
     * Player position saved in onPause and restored in onResume; a value of 0 means nothing is
     * restored.
     */
    private int playPosition;
    GuessRecyAdapter guessAdapter;
    private FullyLinearLayoutManager guessLayoutManager;
    /**
     * The share dialog and the views below are built again on each tap of the share layout, and
     * shareListener uses shareProgress and shareDialog. Share callbacks therefore assume the
     * dialog has been built.
     */
    Dialog shareDialog;
    TextView shareCancel;
    ProgressBar shareProgress;
    ImageView shareCircleButton;
    ImageView shareWechatButton;
    ImageView shareSinaButton;
    ImageView shareQqButton;
    ImageView shareQzoneButton;

    public UMShareListener shareListener;
    @BindView(R.id.A_box)
    NoTouchLinearLayout ABox;
    @BindView(R.id.Comment_box)
    LinearLayout CommentBox;
    @BindView(R.id.out_video)
    LinearLayout outVideo;
    @BindView(R.id.info)
    RelativeLayout info;
    @BindView(R.id.text_video)
    TextView textVideo;
    @BindView(R.id.video_re)
    LinearLayout videoRe;
    @BindView(R.id.on_speak)
    TextView onSpeak;
    @BindView(R.id.out_speak)
    TextView outSpeak;
    @BindView(R.id.Load_comments)
    ControlableScrollView LoadComments;
    @BindView(R.id.To_speak_1)
    EditText ToSpeak1;
    @BindView(R.id.collection_layout)
    LinearLayout layoutCollection;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.collection_image)
    ImageView ivCollection;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.title_guess)
    TextView titleGuess;
    @BindView(R.id.progressBar_video)
    android.widget.ProgressBar progressBarVideo;
    @BindView(R.id.iv_play_times)
    ImageView ivPlayTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initViews() {
        // Attach the controller and callback before any event can reach playVideo, so the first
        // video starts with controls and scale changes are reported.
        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);
        // Share stays disabled until showShareDialog supplies the URL, title and excerpt.
        shareLayout.setClickable(false);
        guessLayoutManager = new FullyLinearLayoutManager(this);
        initData();
        initListeners();
        // Registration comes last because EventBus delivers pending sticky events during register.
        // The views, layout manager and listeners those handlers use must already exist.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event, not only video ones, and then unregisters, so a later
        // instance does not replay this screen's video.
        resetEventBus();
    }

    public void initData() {

    }

    public void initListeners() {
        // Umeng share callbacks. Success and cancel hide the spinner and close the dialog. An
        // error only hides the spinner, so the dialog stays open for another try.
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                shareProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                shareProgress.setVisibility(View.GONE);
                shareDialog.dismiss();
                // The WeChat favourites platform reports through the same callback, so its name
                // chooses a "collected" toast instead of a "shared" one.
                if ("WEIXIN_FAVORITE".equals(platform.name())) {
                    ToastUtils.showToast(VideoDetailActivity.this, " 收藏成功啦");
                } else {
                    ToastUtils.showToast(VideoDetailActivity.this, " 分享成功啦");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                shareProgress.setVisibility(View.GONE);
                ToastUtils.showToast(VideoDetailActivity.this, " 分享失败啦");
                if (t != null) {
                    com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                shareProgress.setVisibility(View.GONE);
                shareDialog.dismiss();
                ToastUtils.showToast(VideoDetailActivity.this, " 分享取消了");
            }
        };
        // When the comment scroll view reaches its bottom, the next page, pageNumber, is requested
        // for the current nid, but only while loadMoreEnabled is true.
        LoadComments.setScanScrollChangedListener(new ControlableScrollView.ScanScrollChangedListener() {

            @Override
            public void onScrollToBottom() {
                if (loadMoreEnabled) {
                    presenter.loadComments(nid, pageNumber);
                }
            }

            @Override
            public void onScrollToTop() {

            }
        });

    }

    public void resetEventBus() {
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the collect request body: a JSON array with one CollectBean whose source type is "2"
     * and whose source id is the current nid, serialised by Gson.
     */
    private String buildCollectJson() {
        ArrayList<CollectBean> collectBeen = new ArrayList<>();
        CollectBean bean = new CollectBean();
        bean.scourceType = "2";
        bean.scourceId = nid;
        collectBeen.add(bean);
        Gson gson = new Gson();
        return gson.toJson(collectBeen);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Save the position here because the player surface may be released while the activity is
        // in the background.
        playPosition = videoView.getCurrentPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Close any share dialog left open while a share app was in front.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        // Resume only when a position was saved. The try block keeps a failed start from taking
        // down onResume.
        if (playPosition > 0) {
            videoView.seekTo(playPosition);
            try {
                videoView.start();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setLoadCommentsEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    @Override
    public void setPlayTimes(String playTimes) {
        tvPlayTime.setText(playTimes);
    }

    @Override
    public void setDividerText(String text) {
        divider.setText(text);
    }

    @Override
    public void hideCommentBox() {
        ABox.setVisibility(View.GONE);
    }

    @Override
    public void clearInput() {
        ToSpeak1.setText("");
    }

    @Override
    public void showCommentResult(String errorMessage, String fcnCommentNum) {
        ToastUtils.showToast(this, errorMessage);
        // Both an empty string and the literal "null" mean no count came back. Otherwise the label
        // is updated and paging restarts at page 1.
        if (!fcnCommentNum.equals("") && !fcnCommentNum.equals("null")) {
            commentsNumber.setText(fcnCommentNum);
            pageNumber = 1;
        }
    }

    @Override
    public void toggleSpeakClickable() {
        // Flips the send button's clickable state, so calls must come in pairs around a send.
        if (onSpeak.isClickable()) {
            onSpeak.setClickable(false);
        } else {
            onSpeak.setClickable(true);
        }
    }

    @Override
    public void showWifiWarning() {
        // Asks before playing on a non-WiFi connection; the positive button starts playback and
        // the negative button pauses it.
        new AlertDialogBuilder(this).create()
                .setTitle("消息提示")
                .setMessage("检查到未连接WIFI，是否继续播放？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.start();
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.pause();
                    }
                }).show();
    }

    @OnClick({2131624495, 2131624516, 2131624517, 2131624496, 2131624509, 2131624510})
    public void onViewClicked(View view) {
        // Dispatches the bound clicks by view id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.out_video://收起
                finish();
                break;
            case R.id.info://点击关闭评论框
                // Closes the comment box only when it is showing, then drops the draft and hides
                // the keyboard bound to the input's window.
                if (ABox.getVisibility() == View.VISIBLE) {
                    ABox.setVisibility(View.GONE);
                    ToSpeak1.setText("");
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
                }
                break;
            case R.id.To_speak_to://评论文本
                // Focus must be on the EditText before showSoftInput, because the input method
                // opens only for the focused view.
                ABox.setVisibility(View.VISIBLE);
                ToSpeak1.requestFocus();
                InputMethodManager imm = (InputMethodManager) ToSpeak1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ToSpeak1, 0);
                break;
            case R.id.collection_layout://收藏
                // The request body is built twice, once for the log and once for the call, and
                // both copies are the same.
                LogUtils.logDebug("收藏", buildCollectJson());
                // A cached application value of "2" counts as logged in. The presenter gets
                // operation "2" when the video is already collected and "1" when it is not.
                if ("2".equals(AppApplication.cachedValue)) {//是否登录
                    presenter.collect(buildCollectJson(), collected ? "2" : "1");
                } else {
                    ToastUtils.showToast(this, "您尚未登录，请登录后再试");
                }
                break;
            case R.id.out_speak://点击取消就是关闭评论框，并清空输入内容
                // Cancel always hides the box, clears the draft and dismisses the keyboard,
                // whether or not the box was showing.
                ABox.setVisibility(View.GONE);
                ToSpeak1.setText("");
                //隐藏键盘
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
                break;
            case R.id.on_speak://点击发表评论
                // Sends the raw input text for the current nid; the result comes back through
                // showCommentResult, clearInput and hideCommentBox.
                presenter.sendComment(nid, ToSpeak1.getText().toString());
                break;
        }
    }

    @Override
    public void showCollectResult(String errorMessage) {
        LogUtils.logDebug("收藏结果", errorMessage + collectionCount);
        try {
            collected = !collected;
            tvCollectionCount.setText("1".equals(errorMessage) ? "" + (++collectionCount) : "" + (--collectionCount));
            ivCollection.setImageResource(collected ? R.mipmap.attention_select : R.mipmap.attention_normal);
            if (collected) {
                ToastUtils.show(this, "收藏成功");
            } else {
                ToastUtils.show(this, "已取消收藏");
            }
        } catch (Exception e) {
            LogUtils.logDebug("收藏结果", e.toString());
        }
        LogUtils.logDebug("收藏结果", collected + "");
    }

    @Override
    public void setCollectionState(String isCollect, String collectionCount) {
        tvCollectionCount.setText(collectionCount);
        try {
            this.collectionCount = Integer.parseInt(collectionCount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if ("0".equals(isCollect)) {
            collected = false;
            ivCollection.setImageResource(R.mipmap.attention_normal);
        } else if ("1".equals(isCollect)) {
            collected = true;
            ivCollection.setImageResource(R.mipmap.attention_select);
        }
    }

    //点击分享出现对话框
    @Override
    public void showShareDialog(final String share_url, final String share_title, final String share_excerpt) {
        // Enables the share layout and binds a listener that captures the URL, title and excerpt.
        // A later call replaces the listener, so only the latest values are shared.
        shareLayout.setClickable(true);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The thumbnail is a bundled app icon and is shared by all five platform buttons.
                final UMImage image = new UMImage(VideoDetailActivity.this, R.mipmap.jdicon);

                shareDialog = new Dialog(VideoDetailActivity.this, R.style.my_dialog);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(VideoDetailActivity.this).inflate(R.layout.activity_share, null);
                shareDialog.setContentView(linearLayout);
                // Taps outside do not close the dialog; it closes through the cancel button or a
                // share result.
                shareDialog.setCanceledOnTouchOutside(false);
                Window windows = shareDialog.getWindow();
                windows.setWindowAnimations(R.style.dialogstyle);
                WindowManager.LayoutParams lp;
                // The window is anchored to the bottom and its decor padding is removed, so the
                // sheet reaches the screen edges.
                windows.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                windows.getDecorView().setPadding(0, 0, 0, 0);

                shareCancel = (TextView) linearLayout.findViewById(R.id.out_share);
                shareCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });

                shareProgress = (ProgressBar) linearLayout.findViewById(R.id.share_Login);

                shareCircleButton = (ImageView) linearLayout.findViewById(R.id.share1);
                shareWechatButton = (ImageView) linearLayout.findViewById(R.id.share2);
                shareSinaButton = (ImageView) linearLayout.findViewById(R.id.share3);
                shareQqButton = (ImageView) linearLayout.findViewById(R.id.share4);
                shareQzoneButton = (ImageView) linearLayout.findViewById(R.id.share5);
                // Each platform button builds the same web card. The excerpt goes in the title and
                // the title in the description, and only the target platform differs.
                shareCircleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle(share_excerpt);
                        web.setThumb(image);
                        web.setDescription(share_title);
                        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).withMedia(web).share();
                    }
                });
                shareWechatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle(share_excerpt);
                        web.setThumb(image);
                        web.setDescription(share_title);
                        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).withMedia(web).share();
                    }
                });

                shareSinaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle(share_excerpt);
                        web.setThumb(image);
                        web.setDescription(share_title);
                        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
                    }
                });

                shareQqButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle(share_excerpt);
                        web.setThumb(image);
                        web.setDescription(share_title);
                        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withMedia(web).share();
                    }
                });
                shareQzoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb web = new UMWeb(share_url);
                        web.setTitle(share_excerpt);
                        web.setThumb(image);
                        web.setDescription(share_title);
                        new ShareAction(VideoDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withMedia(web).share();
                    }
                });

                // The window attributes are set after the content is in place so the dialog fills
                // the screen; FLAG_FULLSCREEN also hides the status bar.
                lp = windows.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                windows.setAttributes(lp);

                shareDialog.show();

            }
        });
    }

    //显示评论
    @Override
    public void showComments(ArrayList<CommentItem> list, int number) {
        // A null list is ignored and leaves paging unchanged.
        if (list != null) {

            // A page shorter than 20 items clears loadMoreEnabled. The append branch below sets it
            // back to true.
            if (list.size() < 20) {
                this.loadMoreEnabled = false;
            }
            // The first load, or any response for page 1, replaces the list and rebuilds the
            // adapter and layout manager, then hides the empty-state view. Nested scrolling is off
            // so the outer scroll view handles scrolling and its bottom detection.
            if (commentList == null || number == 1) {
                this.commentList = list;
                commentAdapter = new CommentAdapter(commentList, getApplicationContext());
                commentLayoutManager = new LinearLayoutManager(getApplicationContext());
                commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                comments.setLayoutManager(commentLayoutManager);
                comments.setNestedScrollingEnabled(false);
                comments.setHasFixedSize(true);
                comments.setAdapter(commentAdapter);
                zwpl.setVisibility(View.GONE);
                pageNumber++;
            } else {
                // Appends only onto a non-empty list. For example, with 20 items shown and 15 new
                // ones, the range insert covers positions 20 to 34 and pageNumber goes from 2 to
                // 3. An empty existing list drops the page and leaves pageNumber alone.
                if (commentList.size() > 0) {
                    int oldCount = commentAdapter.getItemCount();
                    for (CommentItem comment : list) {
                        commentList.add(comment);
                    }
                    setLoadCommentsEnabled(true);
                    commentAdapter.setItems(commentList);
                    int newCount = commentAdapter.getItemCount();
                    commentAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
                    commentAdapter.notifyDataSetChanged();
                    pageNumber++;
                }
            }
        }
    }

    @Override
    public void clearComments() {
        // Clears the shown rows and shows the empty-state view, but commentList keeps its items. A
        // null adapter triggers the NullPointerException caught here, and the empty state is still
        // shown and paging is still reset.
        try {
            if(commentList != null){
                LogUtils.logDebug("评论获取","清楚错误3");
                comments.removeAllViews();
                commentAdapter.notifyDataSetChanged();
                LogUtils.logDebug("评论获取","清楚错误2");
            }
        }
        catch (NullPointerException e) {
            LogUtils.logDebug("评论获取","清楚错误" + e);
        }
        zwpl.setVisibility(View.VISIBLE);
        pageNumber = 1;
    }

    @Override
    public void showProgress() {
        progressBarVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBarVideo.setVisibility(View.GONE);
    }

    @Override
    public void playVideo(Uri uri, String nid, Context context) {
        // Acts only when the URI differs from the current one. It then resets paging, records nid
        // and URI, and shows the stored title and click count, so callers must set those fields
        // first.
        if (!uri.equals(videoUri)) {
            this.pageNumber = 1;
            this.nid = nid;
            this.videoUri = uri;
            setDividerText(title);
            setPlayTimes(clickCount);
            videoView.setVideoURI(videoUri);
            // Preparation and start are left to the presenter, which can call showWifiWarning
            // before playback begins.
            presenter.prepareVideo(videoView);

        }
    }

    //首页视频
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfo(VideoSpageItem videoItem) {
        this.videoItem = videoItem;
        nid = videoItem.getNid();
        title = videoItem.getTitle();
        clickCount = videoItem.getClickcount();
        playVideo(Uri.parse(videoItem.getVideourl()), nid, this);
        progressBarVideo.setVisibility(View.VISIBLE);
        presenter.loadComments(nid, 1);
        presenter.loadVideoInfo(nid, this, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfoFromSearch(SearchVideoBean videoItem) {
        this.searchVideoBean = videoItem;
        nid = videoItem.getNid();
        title = videoItem.getTitle();
        clickCount = videoItem.getClickcount();
        playVideo(Uri.parse(videoItem.getVideourl()), nid, this);
        presenter.loadComments(nid, 1);
        presenter.loadVideoInfo(nid, this, true);
    }

    @Override
    public void showGuessList(final VideoGuessResult result, String count) {
        // The literal "null" count is shown as 0.
        if (!"null".equals(count)) {
            commentsNumber.setText(count);
        } else {
            commentsNumber.setText("0");
        }
        // The one guessLayoutManager created in initViews is reused on every call.
        recyclerViewRecommend.setLayoutManager(guessLayoutManager);
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        guessAdapter = new GuessRecyAdapter(this, result.getList());
        ((DefaultItemAnimator) recyclerViewRecommend.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewRecommend.setAdapter(guessAdapter);
        guessAdapter.setClickListener(new GuessRecyAdapter.GuessClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    GuessVideoBean item = result.getList().get(position);
                    LogUtils.logDebug("视频是否相同", videoUri.equals(Uri.parse(item.getVideourl())) + "--" + item.getTitle() + "--" + item.getClickcount());
                    // A related video with the current URL is ignored. Otherwise title and click
                    // count are set before playVideo, because playVideo reads them.
                    if (!videoUri.equals(Uri.parse(item.getVideourl()))) {
                        title = item.getTitle();
                        clickCount = item.getClickcount();
                        playVideo(Uri.parse(item.getVideourl()), item.getNid(), VideoDetailActivity.this);
                        if (!"null".equals(item.getFcncommentnum())) {
                            commentsNumber.setText(item.getFcncommentnum());
                        } else {
                            commentsNumber.setText("0");
                        }
                        // The old comments are cleared before page 1 of the new video is
                        // requested, and the request for number 1 rebuilds the adapter anyway.
                        if (commentList != null) {
                            commentList.clear();
                        }
                        presenter.loadComments(item.getNid(), 1);
                        // nid was updated inside playVideo, so video info is loaded for the newly
                        // picked item.
                        presenter.loadVideoInfo(nid, VideoDetailActivity.this.getApplicationContext(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause(MediaPlayer mp) {

    }

    @Override
    public void onStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {

    }

    // Switches the layout between fullscreen playback and the detail view
    @Override
    public void onScaleChange(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            this.videoRe.setVisibility(View.GONE);
            this.info.setVisibility(View.GONE);
            this.textVideo.setVisibility(View.GONE);
            this.titleGuess.setVisibility(View.GONE);
            this.recyclerViewRecommend.setVisibility(View.GONE);
            this.mediaController.setTitle(title);
            this.outVideo.setVisibility(View.GONE);
            this.LoadComments.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = this.videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            this.videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = this.videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Restores the inline player to a fixed 200 dp height, converted to pixels for the
            // screen's density.
            layoutParams.height = ScreenUtils.dpToPx(getApplicationContext(), 200.0F);
            this.videoLayout.setLayoutParams(layoutParams);
            this.videoRe.setVisibility(View.VISIBLE);
            this.outVideo.setVisibility(View.VISIBLE);
            this.info.setVisibility(View.VISIBLE);
            this.textVideo.setVisibility(View.VISIBLE);
            this.titleGuess.setVisibility(View.VISIBLE);
            this.recyclerViewRecommend.setVisibility(View.VISIBLE);
            this.LoadComments.setVisibility(View.VISIBLE);
            this.mediaController.setTitle("");
        }

    }

    public void initContentView() {
        // Uses the same layout id as getLayoutId.
        setContentView(getLayoutId());
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // When fullscreen is false it asks the player to leave fullscreen. The activity's default
        // back behaviour runs only when fullscreen is true.
        if (!this.fullscreen) {
            this.videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in fullscreen leaves fullscreen, clears the controller title and consumes the
        // event. Back otherwise runs the default back behaviour and returns false. Other keys
        // return false without reaching the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (this.fullscreen) {
                this.videoView.setFullscreen(false);
                mediaController.setTitle("");
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }
}
