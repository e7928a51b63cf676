/*
 * Plays one video inside a detail screen and shows its comment thread, a list of related videos
 * and a share dialog. The video to show arrives as an EventBus event: a sticky SearchVideoBean or
 * VideoSpageItem when the screen opens, or a GuessVideoBean when a related item is tapped. Each of
 * these sets videoId, starts playback and loads page one of the comments. All network work runs on
 * ThreadPoolManager threads or OkHttp callbacks, and the results come back either as numbered
 * messages to messageHandler, which changes views on the main thread, or as EventBus posts such as
 * VideoGuessResult, which setGuessVideo turns into the related list. The state these paths share
 * is videoId, commentItems, commentPage and the canLoadMore and canPostComment gates.
 */
package com.albefen.jiuducaijing.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Bean.CommentItem;
import com.albefen.jiuducaijing.Bean.CustomArrayList;
import com.albefen.jiuducaijing.Bean.GuessVideoBean;
import com.albefen.jiuducaijing.Bean.SearchVideoBean;
import com.albefen.jiuducaijing.Bean.VideoSpageItem;
import com.albefen.jiuducaijing.widget.ControlableScrollView;
import com.albefen.jiuducaijing.widget.FullyLinearLayoutManager;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.MyAdapter.CommentAdapter;
import com.albefen.jiuducaijing.MyAdapter.GuessRecyAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.Utils.HttpUtil.FormParam;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.account.UserDbHelper;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.event.VideoGuessResult;
import com.umeng.socialize.media.UMImage;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetail extends AppCompatActivity implements UniversalVideoView.VideoViewCallback{
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.text_video)
    TextView textVideo;
    @BindView(R.id.out_video)
    LinearLayout outVideo;
    @BindView(R.id.share_layout)
    LinearLayout shareLayout;
    @BindView(R.id.video_re)
    LinearLayout videoRe;
    @BindView(R.id.A_box)
    NoTouchLinearLayout ABox;
    @BindView(R.id.out_pl)
    FrameLayout outPl;
    @BindView(R.id.To_speak_1)
    EditText ToSpeak1;
    @BindView(R.id.out_speak)
    TextView outSpeak;
    @BindView(R.id.To_speak_to)
    LinearLayout ToSpeakTo;
    @BindView(R.id.on_speak)
    TextView onSpeak;
    @BindView(R.id.tv_play_times)
    TextView tvPlayTime;
    @BindView(R.id.iv_play_times)
    ImageView ivPlayTime;
    @BindView(R.id.divider)
    TextView divider;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerViewRecommend;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.progressBar_video)
    ProgressBar progressBarVideo;
    @BindView(R.id.Comment_box)
    LinearLayout CommentBox;
    @BindView(R.id.comments)
    RecyclerView comments;
    /**
     * Holds the list the comment adapter displays. Case 4 replaces it with a fresh page-one list,
     * and case 10 appends later pages to this same instance, so the adapter sees the new rows
     * without being given a new list.
     */
    ArrayList<CommentItem> commentItems;
    CommentAdapter commentAdapter;
    @BindView(R.id.To_speak)
    FrameLayout ToSpeak;
    @BindView(R.id.info)
    RelativeLayout info;
    @BindView(R.id.comments_number)
    TextView commentsNumber;
    AlertDialog shareDialog;
    AlertDialog.Builder shareDialogBuilder;

    @BindView(R.id.title_guess)
    TextView titleGuess;
    GuessRecyAdapter guessAdapter;
    LinearLayoutManager commentLayoutManager;
    private FullyLinearLayoutManager guessLayoutManager;
    /**
     * Mirrors the player's fullscreen state as reported to onScaleChange, and onKeyDown reads it
     * to decide what the back key does.
     */
    boolean isFullscreen=false;
    @BindView(R.id.Load_comments)
    ControlableScrollView LoadComments;

    private String videoTitle;
    private boolean loadingFlag;
    /**
     * Gates paging. The scroll listener clears it before it requests a page, so repeated scroll
     * callbacks start no second request. It is set again by an OkHttp failure or by case 10, and
     * case 11 leaves it false to stop paging.
     */
    private boolean canLoadMore=true;
    /**
     * Gates comment posting. The send button clears it, and messages 5, 6 and 7 set it again, so
     * only one post is in flight from that button at a time.
     */
    private boolean canPostComment=true;

    /**
     * Comment count for the current video, copied from the detail response inside
     * requestVideoDetail's loop and written to the screen when setGuessVideo runs.
     */
    String videoCommentCount;
    ImageView shareCircleIcon;
    ImageView shareWeixinIcon;
    ImageView shareSinaIcon;
    ImageView shareQqIcon;
    ImageView shareQzoneIcon;

    /**
     * Next comment page to request on scroll. It starts at 2 because page 1 comes from
     * loadComments. Case 10 increments it after each page it appends, and a GuessVideoBean resets
     * it to 2.
     */
    private int commentPage=2;
    UserDbHelper dbHelper;
    /**
     * Text form of the UUID that loadVideoDetail derives from device values. It is sent as the
     * uuid form field when the login type is 1.
     */
    String deviceUuid;
    /**
     * Binds the views before registering with EventBus. Registration can deliver a sticky video
     * event at once, and that handler writes to the bound views. The rest wires the comment box,
     * the paging scroll listener and the send button, then requests page 1 of the comments.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        videoView.setMediaController(mediaController);
        videoView.setVideoViewCallback(this);


        guessLayoutManager =new FullyLinearLayoutManager(this);

        // Each scroll callback from the scroll view asks for the next comment page, but only while
        // canLoadMore is true. With commentPage at 2, the first accepted callback requests p=2.
        LoadComments.setOnScrollListener(new ControlableScrollView.OnScrollListener() {
            @Override
            public void onScrolled(ControlableScrollView view ) {
                if(canLoadMore) {
                    canLoadMore = false;

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("http://api.videoapp.example/")
                            .append("Api/TvideoComments/commentsList?vid=")
                            .append(videoId)
                            .append("&p=")
                            .append(commentPage);

                    loadMoreComments(stringBuffer.toString());

                    LogUtils.logDebug("滑动","到最底了"+commentPage);
                }
            }
        });

        // The back arrow above the video closes the screen.
        outVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // Opens the comment box and gives the input field focus before asking the input method to
        // show, because showSoftInput acts on the focused view.
        ToSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ABox.setVisibility(View.VISIBLE);
                //输入法自动弹出
                ToSpeak1.requestFocus();
                InputMethodManager imm = (InputMethodManager) ToSpeak1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ToSpeak1, 0);

            }
        });
        // Closing the comment box also throws away the typed text and hides the keyboard, so an
        // unsent comment is not kept.
        outSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABox.setVisibility(View.GONE);
                ToSpeak1.setText("");
                //输入法隐藏
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);

            }
        });
        // A tap on the info area closes the comment box the same way, but only when the box is
        // open.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ABox.getVisibility()==View.VISIBLE){

                    ABox.setVisibility(View.GONE);
                    ToSpeak1.setText("");
                    //输入法隐藏
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);

                }
            }
        });

        // Returns true, so this view consumes every touch it receives, whether or not the comment
        // box was open.
        outPl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(ABox.getVisibility()==View.VISIBLE){

                    ABox.setVisibility(View.GONE);
                    ToSpeak1.setText("");
                    //输入法隐藏
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);

                }
                return true;
            }
        });
        // This second entry point opens the comment box the same way as ToSpeak.
        ToSpeakTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ABox.setVisibility(View.VISIBLE);
                ToSpeak1.requestFocus();
                //输入法自动弹出
                InputMethodManager imm = (InputMethodManager) ToSpeak1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ToSpeak1, 0);

            }
        });
        onSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar is shown before the request is queued. It is hidden again by
                // message 5, 6 or 7 from postComment.
                if(canPostComment) {
                    progressBarVideo.setVisibility(View.VISIBLE);
                    postComment();
                    canPostComment = false;
                }

            }
        });


        // Built here and connected in onStart, so it exists before the first onStart call uses it.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // Uses whatever videoId holds at this point. A sticky event delivered during register()
        // can already have set it and started its own page-1 load.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://api.videoapp.example/")
                .append("Api/TvideoComments/commentsList?vid=")
                .append(videoId)
                .append("&p=")
                .append("1");


        loadComments(stringBuffer.toString());




    }
    /**
     * Id of the video now shown. It is set only by the three event handlers and is read by every
     * comment, detail and post request.
     */
    private  String videoId;
    /**
     * Loads the first page of comments on a pool thread. For code "200" it parses "result" into
     * CommentItem objects with Gson and hands them to case 4, which rebuilds the list. Code "4000"
     * sends 17, which only hides the progress bar. Any other code, or an IO or JSON error, sends
     * no message, so the progress bar stays as it was.
     */
    public void loadComments(final String urlToComments){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {


                    // This is a blocking call, so it must stay off the main thread. That is why
                    // the whole body runs inside the pool task.
                    String data=HttpUtil.get(urlToComments).body().string();
                    LogUtils.logDebug("执行了",data+videoId);
                    JSONObject allcomment=new JSONObject(data);
                    String code=allcomment.getString("code");

                    if("200".equals(code)){

                        String databset=allcomment.getString("result");

                        Gson gson=new Gson();
                        Type type=new TypeToken<ArrayList<CommentItem>>(){}.getType();
                        LogUtils.logDebug("执行了",databset+"");
                        ArrayList<CommentItem> items=gson.fromJson(databset,type);
                        Message message=new Message();
                        message.what=4;
                        message.obj=items;
                        messageHandler.sendMessage(message);

                    }else if("4000".equals(code)){

                        messageHandler.sendEmptyMessage(17);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        });

    }

    /**
     * Fetches one more comment page. The pool thread only builds the client and queues the call,
     * and the JSON work runs in OkHttp's callback thread. A page is passed to case 10 in a Bundle,
     * and a code other than "200" or "4000" sends 11 to end paging. With "4000" nothing is sent,
     * so canLoadMore stays false.
     */
    public void loadMoreComments(final String urlToComments){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LogUtils.logDebug("ChoiceFragment", "1111");
                // Each call builds its own client with 8-second connect and read timeouts. After a
                // timeout, onFailure sets canLoadMore again so the next scroll can retry the same
                // page.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().
                        connectTimeout(8000L, TimeUnit.MILLISECONDS).
                        readTimeout(8000L, TimeUnit.MILLISECONDS).
                        build();
                Request request = new Request.Builder()
                        .url(urlToComments)
                        .build();
                Call call = okHttpClient.newCall(request);

                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This callback runs on an OkHttp thread, not the main thread, and sets
                        // the gate back so scrolling can try again.
                        canLoadMore = true;
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        try {
                            JSONObject temp = new JSONObject(data);
                            String code=temp.getString("code");
                            LogUtils.logDebug("ChoiceFragment", code);
                            if ("200".equals(code)) {
                                String databset=temp.getString("result");

                                Gson gson=new Gson();
                                Type type=new TypeToken<ArrayList<CommentItem>>(){}.getType();
                                LogUtils.logDebug("执行了",databset+"");
                                ArrayList<CommentItem> items=gson.fromJson(databset,type);
                                Message message=new Message();
                                message.what=10;
                                Bundle bundle=new Bundle();

                                // The page travels as a Serializable in the message Bundle rather
                                // than in msg.obj, and case 10 reads it back under the same key.
                                bundle.putSerializable("CommentItem",items);
                                message.setData(bundle);

                                messageHandler.sendMessage(message);

                            }else if("4000".equals(code)){

                            }else{


                                messageHandler.sendEmptyMessage(11);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });

    }

    /**
     * Sticky handler for a video opened from search. It shows title, play count and comment count,
     * starts playback, and requests both the detail data, with its share link and related list,
     * and page 1 of the comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfoFromSearch(SearchVideoBean searchVideoBean){
        videoId=searchVideoBean.getNid();
        LogUtils.logDebug("thumb",searchVideoBean.getVideourl());
        // Called after videoId is set, because loadVideoDetail sends videoId as the nid field.
        loadVideoDetail();
        tvPlayTime.setText(searchVideoBean.getClickcount());
        divider.setText(searchVideoBean.getTitle());
        videoTitle=searchVideoBean.getTitle();
        videoView.setVideoURI(Uri.parse(searchVideoBean.getVideourl()));
        videoView.start();
        commentsNumber.setText(searchVideoBean.getFcncommentnum());
        LogUtils.logDebug("评论数",searchVideoBean.getFcncommentnum());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://api.videoapp.example/")
                .append("Api/TvideoComments/commentsList?vid=")
                .append(videoId)
                .append("&p=")
                .append("1");

        loadComments(stringBuffer.toString());
    }

    /**
     * Same flow as the search handler, but for a video item. It does not set commentsNumber here,
     * and setGuessVideo fills that in later from the detail response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getVideoinfo(VideoSpageItem videoSpageItem){
        videoId=videoSpageItem.getNid();
        LogUtils.logDebug("thumb", videoSpageItem.getVideourl());
        loadVideoDetail();
        tvPlayTime.setText(videoSpageItem.getClickcount());

        divider.setText(videoSpageItem.getTitle());
        videoTitle=videoSpageItem.getTitle();
        videoView.setVideoURI(Uri.parse(videoSpageItem.getVideourl()));
        videoView.start();
        LogUtils.logDebug("执行了", "+++++");
        LogUtils.logDebug("评论数",videoSpageItem.getFcncommentnum());

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://api.videoapp.example/")
                .append("Api/TvideoComments/commentsList?vid=")
                .append(videoId)
                .append("&p=")
                .append("1");

        loadComments(stringBuffer.toString());
    }
    /**
     * Handles a tapped related video without leaving the screen. It resets paging to page 2 with
     * the gate open, swaps the playing URI and reloads page 1 of the comments. It does not call
     * loadVideoDetail, so the share link and the related list stay those of the earlier video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoinfo(GuessVideoBean guessVideoBean){
        videoId=guessVideoBean.getNid();
        commentPage=2;
        canLoadMore=true;
        LogUtils.logDebug("thumb",guessVideoBean.getVideourl());

        tvPlayTime.setText(guessVideoBean.getClickcount());

        divider.setText(guessVideoBean.getTitle());
        videoTitle=guessVideoBean.getTitle();
        // A count of "0" sends 15 to hide the comment list, and any other text sends 16 to show
        // it.
        if("0".equals(guessVideoBean.getFcncommentnum())){
            messageHandler.sendEmptyMessage(15);
        }else{
            messageHandler.sendEmptyMessage(16);
        }
        commentsNumber.setText(guessVideoBean.getFcncommentnum());

        videoView.setVideoURI(Uri.parse(guessVideoBean.getVideourl()));

        videoView.start();

        EventBus.getDefault().removeStickyEvent(guessVideoBean);
        LogUtils.logDebug("执行了", videoId);
        LogUtils.logDebug("评论数",guessVideoBean.getFcncommentnum());
        // Closes the comment box so a draft typed for the earlier video is not left open over the
        // new one.
        ABox.setVisibility(View.GONE);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://api.videoapp.example/")
                .append("Api/TvideoComments/commentsList?vid=")
                .append(videoId)
                .append("&p=")
                .append("1");


        loadComments(stringBuffer.toString());
    }

    /**
     * Receives the share outcome. Success and cancel dismiss the dialog and show a toast. An error
     * only shows a toast and leaves the dialog open. The WEIXIN_FAVORITE platform gets a
     * saved-to-favorites toast instead of the shared toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(final SHARE_MEDIA platform) {
            shareDialog.dismiss();
            LogUtils.logDebug("失败了","失败了3");
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                ToastUtils.show(VideoDetail.this, " 收藏成功啦");
            } else {
                ToastUtils.show(VideoDetail.this, " 分享成功啦");
            }

        }
        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            ToastUtils.show(VideoDetail.this, " 分享失败啦");
            LogUtils.logDebug("失败了","失败了2");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }

        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.logDebug("失败了","失败了");
            shareDialog.dismiss();
            ToastUtils.show(VideoDetail.this, " 分享取消了");
        }
    };
    /**
     * Main-thread side of the worker threads. 1 binds the share button to a track URL. 4 and 10
     * show comment pages. 5, 6 and 7 finish a post. 11 ends paging. 15 and 16 hide or show the
     * comment list. 17 only hides the progress bar.
     */
    Handler messageHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // The track URL comes from requestVideoDetail. Each detail load rebinds the
                    // share button, so later share dialogs use the most recent URL.
                    final String trackUrl=(String)msg.obj;

                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A new dialog and new icon listeners are built on every tap. The
                            // shareDialog field keeps the latest one, which shareListener and
                            // onResume dismiss.
                            final UMImage image = new UMImage(VideoDetail.this, R.mipmap.qdym);

                            shareDialogBuilder=new AlertDialog.Builder(VideoDetail.this);
                            shareDialogBuilder.setTitle("分享到");
                            shareDialogBuilder.setCancelable(false);

                            View shareDialogView= LayoutInflater.from(VideoDetail.this).inflate(R.layout.activity_share,null);
                            shareDialogBuilder.setView(shareDialogView);
                            shareCircleIcon=(ImageView)shareDialogView.findViewById(R.id.share1);
                            shareWeixinIcon=(ImageView)shareDialogView.findViewById(R.id.share2);
                            shareSinaIcon=(ImageView)shareDialogView.findViewById(R.id.share3);
                            shareQqIcon=(ImageView)shareDialogView.findViewById(R.id.share4);
                            shareQzoneIcon=(ImageView)shareDialogView.findViewById(R.id.share5);

                            // The negative button has an empty handler, and AlertDialog dismisses
                            // the dialog itself after the click. Because setCancelable(false) is
                            // set, this button or a share callback is the only way to close it.
                            shareDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            // The five icons run the same ShareAction and differ only in the
                            // SHARE_MEDIA target. Each passes the fixed text and title, the
                            // captured trackUrl, the image and shareListener.
                            shareCircleIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(VideoDetail.this).withText("示例资讯")
                                            .withTitle("示例直播-看行业大咖上示例直播")

                                            .withTargetUrl(trackUrl)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(shareListener)
                                            .share();

                                }
                            });
                            shareWeixinIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(VideoDetail.this).withText("示例资讯")
                                            .withTitle("示例直播-看行业大咖上示例直播")

                                            .withTargetUrl(trackUrl)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            shareSinaIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(VideoDetail.this).withText("示例资讯")
                                            .withTitle("示例直播-看行业大咖上示例直播")

                                            .withTargetUrl(trackUrl)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.SINA)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            shareQqIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(VideoDetail.this).withText("示例资讯")
                                            .withTitle("示例直播-看行业大咖上示例直播")

                                            .withTargetUrl(trackUrl)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShareAction(VideoDetail.this).withText("示例资讯")
                                            .withTitle("示例直播-看行业大咖上示例直播")

                                            .withTargetUrl(trackUrl)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.QZONE)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            shareDialog=shareDialogBuilder.create();
                            shareDialog.show();
                        }
                    });

                    break;
                case  17:
                    progressBarVideo.setVisibility(View.GONE);
                    break;
                // Page 1 always rebuilds the adapter and layout manager around the new list, so
                // earlier pages are dropped. Nested scrolling is off so the list scrolls with the
                // outer scroll view that drives paging.
                case 4:
                    progressBarVideo.setVisibility(View.GONE);

                    commentItems=(ArrayList<CommentItem>)msg.obj  ;

                    commentAdapter=new CommentAdapter(commentItems,getApplicationContext());
                    commentLayoutManager=new LinearLayoutManager(getApplicationContext());
                    commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    comments.setNestedScrollingEnabled(false);
                    comments.setLayoutManager(commentLayoutManager);
                    comments.setHasFixedSize(true);
                    comments.setAdapter(commentAdapter);



                    break;
                // A post succeeded. It closes the box, clears the text, hides the keyboard,
                // reloads page 1 so the new comment appears, and shows the count the server
                // returned.
                case 5:
                    progressBarVideo.setVisibility(View.GONE);
                    ABox.setVisibility(View.GONE);
                    ToSpeak1.setText("");
                    //输入法隐藏
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(ToSpeak1.getWindowToken(), 0);
                    ToastUtils.show(getApplicationContext(), "评论成功");
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("http://api.videoapp.example/")
                            .append("Api/TvideoComments/commentsList?vid=")
                            .append(videoId)
                            .append("&p=")
                            .append("1");
                    loadComments(stringBuffer.toString());
                    // org.json's getString returns the text "null" for a JSON null result, so that
                    // text is shown as 0.
                    if("null".equals(latestCommentCount)){

                        commentsNumber.setText("0");

                    }else{
                        commentsNumber.setText(latestCommentCount);
                    }

                    canPostComment=true;
                    break;
                // A failed post, from a non-200, non-404 code, an IO error or a JSON error, keeps
                // the typed text so the user can resend it.
                case 6:
                    progressBarVideo.setVisibility(View.GONE);

                    ToastUtils.show(getApplicationContext(), "评论失败");
                    canPostComment=true;
                    break;
                // Code 404 from the post is shown as not logged in. The text is kept here too.
                case 7:
                    progressBarVideo.setVisibility(View.GONE);

                    ToastUtils.show(getApplicationContext(), "暂未登录,请登录后评论。");
                    canPostComment=true;
                    break;
                // Appends a fetched page. The start position is read before the new items are
                // added. Example: 10 shown and 10 fetched gives start 10, count 20, and an
                // inserted range of 10 rows from position 10. Only after this does the gate reopen
                // and the page number advance, so a failed parse never skips a page.
                case 10:
                    Bundle bundle=msg.getData();
                    ArrayList<CommentItem> items=(ArrayList<CommentItem>) bundle.getSerializable("CommentItem");

                    int startPosition=commentAdapter.getItemCount();


                    for(int i=0;i<items.size();i++){
                        commentItems.add(items.get(i));

                    }
                    if(commentAdapter!=null){
                        commentAdapter.setItems(commentItems);
                        int itemCount=commentAdapter.getItemCount();
                        commentAdapter.notifyItemRangeInserted(startPosition,itemCount-startPosition);
                    }
                    commentAdapter.notifyDataSetChanged();

                    LogUtils.logDebug("执行了","执行了");
                    canLoadMore=true;
                    commentPage++;
                    break;
                // Paging stops here until a GuessVideoBean resets canLoadMore. Later scroll
                // callbacks then do nothing.
                case 11:


                    ToastUtils.show(getApplicationContext(),"已经到最后了。");
                    canLoadMore=false;

                    break;
                case 15:
                    comments.setVisibility(View.GONE);
                    break;
                case 16:
                    comments.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Comment count returned by the last post. It is written on the pool thread before the message
     * is sent, and case 5 reads it on the main thread.
     */
    String latestCommentCount;

    /**
     * Returning from a share app dismisses any open share dialog, including after an error, when
     * shareListener left it open.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(shareDialog!=null) {
            shareDialog.dismiss();
            LogUtils.logDebug("失败了","失败了5");
        }
    }
    /**
     * Sends the typed comment with the cached access token and videoId as query parameters, with
     * the text URL-encoded as UTF-8. It maps the reply code to a message: "200" sends 5, "404"
     * sends 7, and anything else sends 6. The text is read on the pool thread while the box is
     * still open, and case 5 clears it only afterward.
     */
    public void postComment(){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {

                    String data=HttpUtil.post("http://api.videoapp.example/Api/TvideoComments/addComments?accesstoken="+AppApplication.cachedName+
                            "&comment="+URLEncoder.encode(ToSpeak1.getText().toString(),"UTF-8")+"&vid="+videoId);
                    JSONObject tempObject=new JSONObject(data);
                    String code=tempObject.getString("code");
                    // Reads "result" before checking the code, so a reply without that key throws
                    // JSONException and is reported as failure 6, even when the code is 200.
                    String commentAmount=tempObject.getString("result");
                    latestCommentCount=commentAmount;

                    LogUtils.logDebug("内容",data+"||");

                    if("200".equals(code)){
                        messageHandler.sendEmptyMessage(5);

                    }else if("404".equals(code)){
                        messageHandler.sendEmptyMessage(7);
                    }else{
                        messageHandler.sendEmptyMessage(6);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(6);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(6);
                }


            }
        });




    }
    /**
     * Phone number read from the local user table in loadVideoDetail. It is sent as the phone
     * field when the login type is 2.
     */
    String phoneNumber;

    /**
     * Posts to the given URL on a pool thread and broadcasts the outcome as a Boolean event: true
     * for "add success", false for "cancel success". Any other message, a non-200 code or an
     * exception posts nothing.
     */
    public void toggleFavorite(final String favoriteUrl){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
               try{
                   String data=HttpUtil.post(favoriteUrl);
                   LogUtils.logDebug("是否成功",data);
                   JSONObject object=new JSONObject(data);
                   String code=object.getString("code");
                   String msg=object.getString("msg");
                   if("200".equals(code)){
                       if(msg.equals("add success")){
                           EventBus.getDefault().post(true);
                       }else if(msg.equals("cancel success")){
                           EventBus.getDefault().post(false);
                       }
                   }else if("404".equals(code)){


                   }
               }catch(Exception e){
                   e.printStackTrace();
               }
            }
        });




    }

    /**
     * Receives the related list posted by requestVideoDetail and shows it. The click listener
     * closes over this event, so positions index the list of the most recent event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGuessVideo(final VideoGuessResult videoListEvent){

        // videoCommentCount was set on the worker thread just before this event was posted, so it
        // holds the count from the same response.
        commentsNumber.setText(videoCommentCount);

        recyclerViewRecommend.setNestedScrollingEnabled(false);
        recyclerViewRecommend.setLayoutManager(guessLayoutManager);
        guessAdapter=new GuessRecyAdapter(this, videoListEvent.getList());


        recyclerViewRecommend.setAdapter(guessAdapter);
        LogUtils.logDebug("返回的数据","999");

        guessAdapter.setListener(new GuessRecyAdapter.GuessItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                GuessVideoBean temp;

                temp=videoListEvent.getList().get(position);
                progressBarVideo.setVisibility(View.VISIBLE);

                // Posting the tapped bean goes back to this activity's
                // getVideoinfo(GuessVideoBean), which swaps the video in place.
                EventBus.getDefault().post(temp);


            }

        });


    }
    /**
     * Gathers the identifying fields for the detail request and sends them. The access token and
     * nid are always sent. The fourth field is the phone number for login type "2" or the device
     * UUID for "1". For any other login type no request is made, so no share link, favorite state
     * or related list is loaded.
     */
    public void loadVideoDetail(){
        final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        //由设备号、SIM序列号和ANDROID_ID生成设备标识
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never receive null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The UUID's high 64 bits come from the ANDROID_ID hash, and the low 64 bits combine the
        // device-id hash, shifted up 32 bits, with the SIM serial hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
         this.deviceUuid = deviceUuid.toString();


        dbHelper=new UserDbHelper(this);
        // The last row wins. With several rows, phoneNumber holds column 8 of the final one. With
        // none, it keeps its earlier value.
        Cursor cursor= dbHelper.queryAll();
        while(cursor.moveToNext()){

            phoneNumber=cursor.getString(8);


        }
        cursor.close();
        dbHelper.close();

        String url=StartMainActivity.baseUrl+"Api/TVideo/getvideodetail";
        FormParam param1=new FormParam("accesstoken",AppApplication.cachedName);
        FormParam param2=new FormParam("nid",videoId);
        FormParam param3=new FormParam("uuid",this.deviceUuid);
        FormParam param4=new FormParam("phone",phoneNumber);
        LogUtils.logDebug("数据000", videoId+"||"+deviceUuid+"||"+phoneNumber);
        //按登录类型提交手机号或设备标识
        if("2".equals(AppApplication.cachedValue)){
            requestVideoDetail(url,param1,param2,param4);

        }else if("1".equals(AppApplication.cachedValue)){

            requestVideoDetail(url,param1,param2,param3);
        }


    }
    /**
     * Posts the three form fields and parses the detail reply. On code "200" it sends the track
     * URL as message 1, posts a Boolean favorite event, builds GuessVideoBean objects from
     * "videos" and posts them as a VideoGuessResult. Any missing key or parse error is caught and
     * logged, and whatever was sent before that point still takes effect.
     */
    public void requestVideoDetail(final String urlToGuessLove , final FormParam param1,final FormParam param2,final FormParam param3){

        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body of this blocking call is read in full here, on the pool thread.
                    String data= HttpUtil.postForm(urlToGuessLove,param1,param2,param3).body().string();


                    JSONObject tempObject=new JSONObject(data);
                    LogUtils.logDebug("返回的数据","666");
                    String code=tempObject.getString("code");
                    LogUtils.logDebug("返回的数据",data);

                    LogUtils.logDebug("返回的数据","111");
                    if("200".equals(code)) {
                        String guessvideos = tempObject.getString("result");

                        JSONObject jsonObject=new JSONObject(guessvideos);
                        String videos=jsonObject.getString("videos");
                        String trackUrl=jsonObject.getString("trackurl");
                        Message message=new Message();
                        message.what=1;
                        message.obj=trackUrl;
                        messageHandler.sendMessage(message);
                        JSONArray jsonArray = new JSONArray(videos);
                        CustomArrayList<GuessVideoBean> datas = new CustomArrayList<>();
                        LogUtils.logDebug("返回的数据收藏",jsonObject.getString("isfavorite"));
                        // Only "1" counts as a favorite. Every other value, including a missing
                        // flag, is posted as false, while a missing key throws before either post.
                        if("1".equals(jsonObject.getString("isfavorite"))){
                            EventBus.getDefault().post(true);

                        }else{
                            EventBus.getDefault().post(false);
                        }



                        for (int i = 0; i < jsonArray.length(); i++) {
                            LogUtils.logDebug("返回的数据","333");
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String title = jsonObject1.getString("title");
                            String thumb = jsonObject1.getString("thumb");
                            String description = jsonObject1.getString("description");
                            String nid = jsonObject1.getString("nid");
                            String clickcount = jsonObject1.getString("clickcount");
                            String videourl = jsonObject1.getString("videourl");
                            String fcnCommentnum=jsonObject1.getString("fcncommentnum");
                            // Read from the outer result object, not from the array element. It is
                            // set only when the array has at least one entry.
                            videoCommentCount=jsonObject.getString("fcncommentnum");
                            GuessVideoBean temp = new GuessVideoBean();
                            temp.setFcncommentnum(fcnCommentnum);
                            temp.setTitle(title);
                            temp.setDescription(description);
                            temp.setThumb(thumb);
                            temp.setNid(nid);
                            temp.setClickcount(clickcount);
                            temp.setVideourl(videourl);

                            datas.add(temp);
                            LogUtils.logDebug("返回的数据","444"+fcnCommentnum);

                        }

                        // Posted from the worker thread. setGuessVideo subscribes with
                        // ThreadMode.MAIN, so EventBus delivers it on the main thread.
                        EventBus.getDefault().post(new VideoGuessResult(datas));

                    }else if("404".equals(code)) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Unregisters first, then clears every sticky event in the default bus. Reopening the screen
     * then replays no old video, but other subscribers also lose their sticky events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }
    /**
     * Fullscreen makes the video container fill its parent and hides the surrounding views.
     * Leaving it restores a 200 dp tall container and shows those views again. The controller
     * shows the title only in fullscreen.
     */
    @Override
    public void onScaleChange(boolean fullscreen) {
        isFullscreen=fullscreen;

        if (fullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
            videoRe.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
            textVideo.setVisibility(View.GONE);
            titleGuess.setVisibility(View.GONE);
            recyclerViewRecommend.setVisibility(View.GONE);
            mediaController.setTitle(videoTitle);
            outVideo.setVisibility(View.GONE);


        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ScreenUtils.dpToPx(getApplicationContext(), 200.0F);
            videoLayout.setLayoutParams(layoutParams);
            videoRe.setVisibility(View.VISIBLE);
            outVideo.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            textVideo.setVisibility(View.VISIBLE);
            titleGuess.setVisibility(View.VISIBLE);
            recyclerViewRecommend.setVisibility(View.VISIBLE);
            mediaController.setTitle("");
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBackPressed() {
        if (!isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * A back press while fullscreen only leaves fullscreen and consumes the key. Otherwise it runs
     * the default back action and returns false. Any other key also returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                videoView.setFullscreen(false);
                mediaController.setTitle("");
                return true;
            } else {
                super.onBackPressed();
            }
        }
        return false;
    }

    private GoogleApiClient googleApiClient;

    /**
     * Builds a new view action on each call. onStart and onStop each build one with the same name,
     * URL and status, so the end call describes the same view as the start call.
     */
    public Action buildAppIndexAction(){
        Thing object=new Thing.Builder().setName("VideoDetail Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return  new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /**
     * Connects before starting the action, and onStop ends the action before disconnecting, so
     * every indexing call is made while the client is connected.
     */
    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient,buildAppIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
        googleApiClient.disconnect();
    }




}
