/*
 * Shows one live room's video inside Live_MainActivity. It asks a push API for the room's stream
 * address and hands that address to a KSYTextureView. Separately, it asks a VIP API whether the
 * room may be watched freely, for a limited number of seconds, or only after a purchase. The
 * address request, the VIP timer and several player listeners report through numbered messages to
 * mHandler, which starts, reloads or tears down playback and shows the exit dialogs. EventBus
 * delivers two events on the main thread: one leaves full screen, and one switches to another room
 * and reloads. The player lives from initViews until releasePlayer sets videoView to null, and
 * after that mHandler ignores every message.
 */
package com.albefen.jiuducaijing.Live;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.JinshanJPush;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.Live.LiveModule.view.Chat_system;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.Utils.FullScreenHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.event.FullScreenEvent;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class Live_jinshan_Fragment extends Fragment{
    View rootView;
    /**
     * Display size in pixels, read in onCreateView. It sets the portrait player size (a third of
     * the height) and is passed to FullScreenHelper on every toggle.
     */
    int screenWidth;
    int screenHeight;
    ImageView fullScreenButton;
    RelativeLayout relaLayout;
    RelativeLayout esLayout;
    /**
     * 0 while in portrait with the info layout visible, 1 while in landscape full screen. The
     * full-screen button flips it, and outfull forces it back to 0.
     */
    int fullScreenState=0;
    public LoadingDialog activityHelper;
    /**
     * urlRoomId is sent to the push API to get a stream, and liveRoomId is sent to the VIP API.
     * playUrl keeps the last stream address delivered to mHandler, so the error and info listeners
     * can reload it.
     */
    String roomImage,urlRoomId,playUrl,liveRoomId;
    WifiManager wifiManager;
    /**
     * One-shot timer for a time-limited VIP room. It is replaced whenever a new limit arrives and
     * cancelled when it fires.
     */
    Timer vipTimer;
    /**
     * Null before initViews and after releasePlayer. mHandler, onPause and onResume check it, so a
     * released fragment stops reacting to playback messages.
     */
    KSYTextureView videoView=null;
    /**
     * Retry count shared by both retry paths in loadVipInfo. Network errors retry while it is
     * below 5 and unexpected codes retry while it is below 10. Nothing resets it, so both caps
     * apply to the combined total.
     */
    int retryCount = 0;
    View loadingBar; // loading_3 of the shared layout fragment_live_jinshan is the current room's LinearLayout
    /**
     * Cover picture laid over the player. It is hidden when the first frame renders (message 73)
     * or when a fast reload is issued (message 2).
     */
    ImageView coverImage;
    /**
     * Called with the same arguments when entering and leaving full screen; the caller's branch
     * decides which way the screen goes.
     */
    FullScreenHelper fullScreenHelper;
    Live_MainActivity liveActivity;
    Chat_system chatSystem;
    /**
     * Builds the view and starts both network requests. The arguments must hold roomimage,
     * url_roomid and roomid. initViews must run before the sizing code, because it assigns
     * videoView and coverImage. The two casts assume both views sit in a FrameLayout. Both views
     * get the full width and a third of the height; for example, a 1080 by 1920 display gives 1080
     * by 640.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws  NullPointerException, OutOfMemoryError {
        rootView= inflater.inflate(R.layout.fragment_live_jinshan,container,false);
        chatSystem = new Chat_system();
        activityHelper = new LoadingDialog(getActivity());
        liveActivity = (Live_MainActivity) getActivity();
        wifiManager= (WifiManager) AppApplication.appContext.getSystemService(Context.WIFI_SERVICE);
        Bundle bundle = getArguments();
        roomImage=bundle.getString("roomimage");
        urlRoomId=bundle.getString("url_roomid");
        liveRoomId=bundle.getString("roomid");
        initViews();
        String string = "http://apipush.streamapp.example?url_roomid="+urlRoomId+"&apptype=2&versionCode=2.2.4";
        // what=1 makes mHandler call startPlayback once the address arrives. The reply is
        // asynchronous, so the rest of this method runs first.
        requestPlayUrl(string,1);
        LogUtils.logInfo("KSYTextureView", "http://apipush.streamapp.example?url_roomid=" + urlRoomId);
        // Registered here and unregistered in onDestroy. Without it, outfull and setJPush would
        // never be called.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // 通过WindowManager获取
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams LayoutParams1 = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        LayoutParams1.width =screenWidth;
        LayoutParams1.height = screenHeight/3;
        FrameLayout.LayoutParams LayoutParams2 = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        LayoutParams2.width =screenWidth;
        LayoutParams2.height = screenHeight/3;
        coverImage.setLayoutParams(LayoutParams2);
        // The parameter objects are edited in place and then set back, so both views are laid out
        // again at the new size.
        videoView.setLayoutParams(LayoutParams1);
        loadVipInfo(liveRoomId);
        return rootView;
    }
    /*
    加载老师VIP信息
     */
    private void loadVipInfo(final String roomId) {
        OkHttpUtils
                .get()
                .url("http://api.streamapp.example/Api/xuetang/getVipVideosInfo")
                .addParams("roomId",roomId)
                .addParams("accesstoken", AppApplication.cachedName)
                .addParams("versionCode", "2.2.4")
                .addParams("equptype", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // With retryCount starting at 0, at most five network-error retries
                        // happen, fewer if the response branch has already used some of the count.
                        if(retryCount < 5){
                            retryCount++;
                            loadVipInfo(liveRoomId);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.logInfo("timestamp" , response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // A missing result or type field throws JSONException, which is caught
                            // below and only printed. In that case no limit, dialog or token
                            // refresh happens.
                            if("200".equals(code) || "404".equals(code)){
                                String result = jsonObject.getString("result");
                                JSONObject jsonObject2 = new JSONObject(result);
                                String type = jsonObject2.getString("type");
                                switch (type){
                                    case "1":
                                        LogUtils.logInfo("timestamp" , "运行了");
                                        break;
                                    case "2":
                                        //限制观看
                                        final String timestamp = jsonObject2.getString("timestamp");
                                        final String courseId = jsonObject2.getString("courseId");
                                        // The task runs on the Timer's own thread, so it passes
                                        // the course id to mHandler as message 11 instead of
                                        // showing the dialog itself.
                                        TimerTask task = new TimerTask(){
                                            @Override
                                            public void run(){
                                                Message message = new Message();
                                                message.what = 11;
                                                message.obj = courseId;
                                                mHandler.sendMessage(message);
                                            }
                                        };
                                        // Cancels any earlier countdown, so only the newest limit
                                        // can fire.
                                        if(vipTimer != null){
                                            vipTimer.cancel();
                                            vipTimer = null;
                                        }
                                        vipTimer = new Timer();
                                        // timestamp counts seconds; for example, "90" schedules
                                        // message 11 after 90000 ms. A non-numeric value throws
                                        // NumberFormatException, which the JSONException catch
                                        // does not handle.
                                        vipTimer.schedule(task , Integer.parseInt(timestamp) * 1000);
                                        break;
                                    case "3":
                                        //付费交易
                                        final String courseId3 = jsonObject2.getString("courseId");
                                        // Unlike type 2, the purchase dialog appears at once. The
                                        // player is released right after showing it, so the video
                                        // stops while the user decides.
                                        new AlertDialogBuilder(getActivity())
                                                .create()
                                                .setTitle("消息提示")
                                                .setMessage("您好，现在是老师VIP直播时间购买该课程可继续观看")
                                                .setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Both buttons release the chat resources and close
                                                        // the activity; confirming first opens the course
                                                        // detail screen with this room and course.
                                                        chatSystem.releaseResources();
                                                        getActivity().finish();
                                                    }
                                                })
                                                .setPositiveButton("确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent3 = new Intent(getActivity() , HYVipDetailsActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("roomid" , roomId);
                                                        bundle.putString("courseId" , courseId3);
                                                        intent3.putExtras(bundle);
                                                        startActivity(intent3);
                                                        chatSystem.releaseResources();
                                                        getActivity().finish();
                                                    }
                                                })
                                                .show();
                                        releasePlayer();
                                        break;
                                    case "4":
                                        break;
                                }
                                // Runs after the type switch, so a 404 answer is still acted on
                                // before a fresh access token is requested.
                                if("404".equals(code)){
                                    AccessTokenRequester accessTokenRequester = new AccessTokenRequester();
                                    accessTokenRequester.request(getActivity() , "http://api.streamapp.example/Api/TAccount/accesstoken?versionCode=2.2.4" , new LoadingDialog(getActivity()));
                                }
                            }else{
                                // Allows up to ten retries on any other code, counting the
                                // network-error retries already made.
                                if(retryCount < 10){
                                    retryCount++;
                                    loadVipInfo(roomId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**加载视频流*/
    public void startPlayback(final String url) {
        if (!wifiManager.isWifiEnabled()) {
            new AlertDialogBuilder(getActivity())
                    .create()
                    .setTitle("消息提示")
                    .setMessage("检查到当前未连接WIFI，是否继续观看？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same setup as the Wi-Fi branch below. A change to one block must be
                            // copied to the other, or the two paths will play differently.
                            videoView.setKeepScreenOn(true);
                            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
                            videoView.setOnCompletionListener(mOnCompletionListener);
                            videoView.setOnPreparedListener(mOnPreparedListener);
                            videoView.setOnInfoListener(mOnInfoListener);
                            videoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                            videoView.setOnErrorListener(mOnErrorListener);
                            videoView.setOnSeekCompleteListener(mOnSeekCompletedListener);
                            videoView.setScreenOnWhilePlaying(true);
                            videoView.setBufferTimeMax(5.0f);
                            videoView.setTimeout(5, 30);
                            videoView.setBufferSize(30);
                            videoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);
                            // Scaling mode 1 is applied again in onPrepared and on size changes,
                            // so it stays in force once the video size is known.
                            videoView.setVideoScalingMode(1);
                            try {
                                videoView.setDataSource(url);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // If setDataSource throws, the error is only printed and prepareAsync
                            // still runs.
                            videoView.prepareAsync();
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getActivity() != null) {
                                getActivity().finish();
                                // finish only schedules the close, so getActivity is still usable
                                // for the check and the new Intent.
                                boolean operate = isActivityRunning(MainActivity.class);
                                if (operate != true) {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    })
                    .show();
        } else {
            // Reached when Wi-Fi is enabled, so playback starts without asking.
            videoView.setKeepScreenOn(true);
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // 设置播放器事件监听器回调函数
            videoView.setOnCompletionListener(mOnCompletionListener);
            videoView.setOnPreparedListener(mOnPreparedListener);
            videoView.setOnInfoListener(mOnInfoListener);
            videoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            videoView.setOnErrorListener(mOnErrorListener);
            videoView.setOnSeekCompleteListener(mOnSeekCompletedListener);
            // 播放时保持屏幕常亮
            videoView.setScreenOnWhilePlaying(true);

            // 设置最大缓冲时长
            videoView.setBufferTimeMax(5.0f);
            // 设置播放器的超时
            videoView.setTimeout(5, 30);

            // 设置缓冲区大小
            videoView.setBufferSize(30);

            // 设置硬解码
            videoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_HARDWARE);
            videoView.setVideoScalingMode(1);
            try {
                videoView.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 异步加载播放器，加载成功会回调到OnPreparedListener
            videoView.prepareAsync();
            LogUtils.logInfo("执行", "122");
        }
    }
    /**
     * 请求Roomid加载直播视频流地址
     * */
    public void requestPlayUrl(final String url, final int what){
        OkHttpUtils.get()
                .url(url)
                .build()
                .readTimeOut(8000L)
                .writeTimeOut(8000L)
                .connTimeOut(8000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mHandler.sendEmptyMessage(76);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logInfo("KSYTextureView", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if("200".equals(code)){
                                String result = jsonObject.getString("result");
                                JSONObject resultObject = new JSONObject(result);
                                String rtmp = resultObject.getString("rtmp");
                                Message message = new Message();
                                message.what = what;
                                message.obj = rtmp;
                                mHandler.sendMessage(message);
                            }else if(!"404".equals(code)&&!"4000".equals(code)){
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(getActivity(), msg + "");
                                LogUtils.logInfo("The_message", msg + "||" + code);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Releases the native player and nulls the field, which switches off mHandler and the
     * lifecycle hooks. The null check makes a second call do nothing.
     */
    private void releasePlayer() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Looks up the views and wires the full-screen button. It reads rootView, so it must run after
     * inflation in onCreateView. The cover is loaded from roomImage only when that address is
     * non-empty, with a default picture if loading fails.
     */
    public void initViews() {
        videoView = (KSYTextureView) rootView.findViewById(R.id.gsVideoView);
        coverImage = (ImageView) rootView.findViewById(R.id.videoHctp);
        loadingBar = rootView.findViewById(R.id.loading_3);
        esLayout = (RelativeLayout) rootView.findViewById(R.id.ES);
        relaLayout = (RelativeLayout) rootView.findViewById(R.id.Rela);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.img_quanping);
        fullScreenButton.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
        fullScreenHelper = new FullScreenHelper();
        if (roomImage != null && !"".equals(roomImage)) {
            // Clears the background to transparent before the picture is loaded into the view.
            coverImage.setBackgroundColor(Color.parseColor("#00000000"));
            Picasso.with(getActivity()).load(roomImage).transform(new ViewWidthTransformation(coverImage)).error(R.mipmap.morentx).into(coverImage);
        }

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches make the same toggleFullScreen call. Only the orientation, the
                // info layout's visibility, the icon and fullScreenState differ between them.
                if (fullScreenState == 0) {
                    liveActivity.switchToLandscape();
                    esLayout.setVisibility(View.GONE);
                    fullScreenButton.setImageDrawable(getResources().getDrawable(R.mipmap.xs));
                    fullScreenHelper.toggleFullScreen(videoView, screenHeight, screenWidth, coverImage);
                    fullScreenState = 1;
                } else if (fullScreenState == 1) {
                    liveActivity.switchToPortrait();
                    esLayout.setVisibility(View.VISIBLE);
                    fullScreenButton.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
                    fullScreenHelper.toggleFullScreen(videoView, screenHeight, screenWidth, coverImage);
                    fullScreenState = 0;
                }

            }
        });

    }
    /**
     * Main-thread dispatcher for playback. requestPlayUrl sends 1, 2, 3 and 76, the player
     * listeners send 73, 75 and 76, and the VIP timer sends 11. The early return means nothing
     * here runs after releasePlayer, including the error dialogs.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (videoView == null) {
                return;
            }
            switch (msg.what){
                //开始播放
                case 1:
                    // Stores the address first, so later error recovery reloads the same stream.
                    playUrl = (String) msg.obj;
                    if (playUrl != null) {
                        try {
                            startPlayback(playUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                //重新加载
                case 2:
                    // Fast reload used when switching rooms. The cover is hidden at once rather
                    // than waiting for message 73.
                    playUrl = (String) msg.obj;
                    if (playUrl != null) {
                        videoView.reload(playUrl, true, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_FAST);
                        coverImage.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    playUrl = (String) msg.obj;
                    if(playUrl != null){
                        // Reload after an unknown player error, without the true flag and fast
                        // mode that case 2 passes.
                        videoView.reload(playUrl, false);
                    }
                    break;
                case 73:
                    //close load
                    loadingBar.setVisibility(View.GONE);
                    coverImage.setVisibility(View.GONE);
                    break;
                case 74:
                    //open load
                    loadingBar.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.VISIBLE);
                    break;
                case 75:
                    // The dialog needs an attached activity; when the fragment is detached, the
                    // message is dropped.
                    if(getActivity() != null) {
                        new AlertDialogBuilder(getContext())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("您好，连接服务器失败请重新尝试。")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Releases the player and chat, closes the screen, and
                                        // opens MainActivity if no running task has it as its base
                                        // activity.
                                        releasePlayer();
                                        chatSystem.releaseResources();
                                        getActivity().finish();
                                        boolean operate = isActivityRunning(MainActivity.class);
                                        if(operate != true){
                                            Intent intent = new Intent(getActivity() , MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
                    }
                    break;
                case 76:
                    if(getActivity() != null) {
                        new AlertDialogBuilder(getContext())
                                .create()
                                .setTitle("消息提示")
                                .setMessage("您好，请检查您的网络是否正常。")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        releasePlayer();
                                        chatSystem.releaseResources();
                                        getActivity().finish();
                                        boolean operate = isActivityRunning(MainActivity.class);
                                        if(operate != true){
                                            Intent intent = new Intent(getActivity() , MainActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
                    }
                    break;
                // Fires when the VIP timer's free seconds run out. It clears the timer, shows the
                // purchase dialog and releases the player, so any later message finds videoView
                // null and returns early.
                case 11:
                    if(vipTimer != null){
                        vipTimer.cancel();
                        vipTimer = null;
                    }
                    final String courseId = (String) msg.obj;
                    new AlertDialogBuilder(getActivity())
                            .create()
                            .setTitle("消息提示")
                            .setMessage("您好，现在是老师VIP直播时间购买该课程可继续观看")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    chatSystem.releaseResources();
                                    getActivity().finish();
                                }
                            })
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent3 = new Intent(getActivity() , HYVipDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("roomid" , urlRoomId);
                                    bundle.putString("courseId" , courseId);
                                    intent3.putExtras(bundle);
                                    startActivity(intent3);
                                    chatSystem.releaseResources();
                                    getActivity().finish();
                                }
                            })
                            .show();
                    releasePlayer();
                    break;
            }
        }
    };

    //播放完成
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Toast.makeText(getActivity(),"OnCompletionListener, play complete.",
                    Toast.LENGTH_LONG).show();
            releasePlayer();
        }
    };
    //准备播放
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            Log.d("KSYTextureView", "OnPrepared");
            /* 播放器准备完成，开始播放*/
            mVideoWidth = videoView.getVideoWidth();
            mVideoHeight = videoView.getVideoHeight();
            videoView.setVideoScalingMode(1);
            videoView.start();
        }
    };
    // 监听各个详细的信息
    public IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case 701:
                    LogUtils.logInfo("KSYTextureView", "开始缓冲数据");
                    break;
                case 702:
                    LogUtils.logInfo("KSYTextureView", "数据缓冲完毕");
                    break;
                case 10002:
                    LogUtils.logInfo("KSYTextureView", "开始播放音频");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogUtils.logInfo("KSYTextureView", "开始渲染视频");
                    mHandler.sendEmptyMessage(73);
                    break;
                case IMediaPlayer.MEDIA_INFO_RELOADED:
                    LogUtils.logInfo("KSYTextureView", "reload成功的消息通知");
                    break;
                case 40020:{
                    if(videoView != null){
                        videoView.reload(playUrl,false, KSYMediaPlayer.KSYReloadMode.KSY_RELOAD_MODE_ACCURATE);
                    }
                }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Both stay zero until onPrepared, and zero means no baseline yet.
     */
    private int mVideoWidth=0,mVideoHeight=0;
    // 监听视频的高宽
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // Ignores size reports until onPrepared has set a baseline, and reacts only when
            // either dimension differs. For example, a report of 1280 by 720 after a 640 by 360
            // baseline stores the new size and reapplies scaling mode 1.
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                if (width != mVideoWidth || height != mVideoHeight) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    if(videoView != null) {
                        videoView.setVideoScalingMode(1);
                    }
                }
            }
        }
    };

    //播放器错误
    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
                    LogUtils.logDebug("KSYTextureView", "未知的播放器错误");
                            String url_3 = "http://apipush.streamapp.example?url_roomid=" + urlRoomId + "&apptype=2&versionCode=2.2.4";
                            requestPlayUrl(url_3,3);
                    return false;
                case 100:
                    LogUtils.logDebug("KSYTextureView", "多媒体服务器出错");
                    return false;
                case 200:
                    LogUtils.logDebug("KSYTextureView", "流媒体封装格式并不支持渐进播放");
                    return false;
                case -1004:
                    LogUtils.logDebug("KSYTextureView", "网络异常");
                    // After the reset, the same playUrl is set and prepared again, so
                    // mOnPreparedListener starts playback once more.
                    videoView.softReset();
                    try {
                        videoView.setDataSource(playUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    videoView.prepareAsync();
                    return false;
                case -10002:
                    LogUtils.logDebug("KSYTextureView", "DNS解析失败");
                    mHandler.sendEmptyMessage(76);
                    return false;
                case -10003:
                    LogUtils.logDebug("KSYTextureView","创建socket失败");
                    return false;
                case -10004:
                    LogUtils.logDebug("KSYTextureView", "连接服务器失败");
                    mHandler.sendEmptyMessage(75);
                    return false;
                case -10005:
                    LogUtils.logDebug("KSYTextureView","http请求返回400");
                    return false;
                case -10006:
                    LogUtils.logDebug("KSYTextureView","http请求返回401");
                    return false;
                case -10007:
                    LogUtils.logDebug("KSYTextureView","http请求返回403");
                    return false;
                case -10008:
                    LogUtils.logDebug("KSYTextureView","http请求返回404");
                    return false;
                case -10009:
                    LogUtils.logDebug("KSYTextureView","http请求返回4xx");
                    return false;
                case -10010:
                    LogUtils.logDebug("KSYTextureView","http请求返回5xx");
                    return false;
                case -10011:
                    LogUtils.logDebug("KSYTextureView","无效的媒体数据");
                    return false;
                case -10012:
                    LogUtils.logDebug("KSYTextureView", "不支持的视频编码类型");
                    return false;
                case -10013:
                    LogUtils.logDebug("KSYTextureView", "不支持的音频编码类型");
                    return false;
                case -10001:
                    LogUtils.logDebug("KSYTextureView", "不支持的流媒体协议");
                    return false;
                case -10016:
                    LogUtils.logDebug("KSYTextureView", "视频解码失败");
                    return false;
                case -10017:
                    LogUtils.logDebug("KSYTextureView", "音频解码失败");
                    return false;
                case -10018:
                    LogUtils.logDebug("KSYTextureView", "多次3xx跳转");
                    return false;
                case -110:
                    LogUtils.logDebug("KSYTextureView","操作超时");
                    return false;
                case -1007:
                    LogUtils.logDebug("KSYTextureView", "码流实际编码标准与文件描述不一致");
                    return false;
                case -1010:
                    LogUtils.logDebug("KSYTextureView", "播放器不支持相应编码格式");
                    return false;
                default:
                    return false;
            }
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompletedListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
        }
    };
    //全屏监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outfull(FullScreenEvent full) {
        liveActivity.switchToPortrait();
        esLayout.setVisibility(View.VISIBLE);
        fullScreenButton.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
        fullScreenHelper.toggleFullScreen(videoView, screenHeight, screenWidth, coverImage);
        fullScreenState = 0;
    }
    /**
     * Switches the fragment to another room. It updates the cover and urlRoomId, then requests the
     * new address with what=2 so mHandler fast-reloads it. The Wi-Fi prompt works like the one in
     * startPlayback. liveRoomId is not changed, so the VIP state still follows the room from the
     * arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setJPush(JinshanJPush jinshanJPush) {
        roomImage = jinshanJPush.getHeadimage();
        if (roomImage != null && !"".equals(roomImage)) {
            coverImage.setBackgroundColor(Color.parseColor("#00000000"));
            Picasso.with(getActivity()).load(roomImage).transform(new ViewWidthTransformation(coverImage)).error(R.mipmap.morentx).into(coverImage);
        }
        // Shown even when no new picture is given, so the previous cover stays visible until case
        // 2 hides it.
        coverImage.setVisibility(View.VISIBLE);
        urlRoomId = jinshanJPush.getUrl_roomid();
        boolean istwifi = wifiManager.isWifiEnabled();
        if (istwifi == false) {
            new AlertDialogBuilder(getActivity())
                    .create()
                    .setTitle("消息提示")
                    .setMessage("检查到当前未连接WIFI，是否继续观看？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url_2   = "http://apipush.streamapp.example?url_roomid="+urlRoomId+"&apptype=2&versionCode=2.2.4";
                            requestPlayUrl(url_2, 2);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getActivity() != null) {
                                getActivity().finish();
                                boolean operate = isActivityRunning(MainActivity.class);
                                if (operate != true) {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    })
                    .show();
        }else{
            String url_2   = "http://apipush.streamapp.example?url_roomid="+urlRoomId+"&apptype=2&versionCode=2.2.4";
            requestPlayUrl(url_2, 2);
            LogUtils.logInfo("执行", "1");
        }
    }
    /**
     * Releases the player and stops event delivery, pairing with the register call in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.runInBackground(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.runInForeground();
        }
    }

    /**
     * Resolves the class to a component, then returns true only if that component is the base
     * activity of one of up to 10 tasks from getRunningTasks. If the class does not resolve, it
     * returns false without querying tasks.
     */
    private boolean isActivityRunning(final Class<?> activityClass){
        final Intent intent = new Intent(getActivity(), activityClass);
        ComponentName cmpName = intent.resolveActivity(getActivity().getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //获取运行的task
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
