/*
 * Hosts a live video room in a support-library fragment. It fetches the room's number and domain
 * over HTTP, warns when the Wi-Fi radio is off, then joins the broadcast with a Gensee Player that
 * renders into a GSVideoView and reports back through the OnPlayListener callbacks. Those
 * callbacks, and a Timer used for the VIP countdown, post integer codes to mhandler, which shows
 * or hides the loading spinner and cover image, or raises dialogs that tear down the player and
 * finish the host activity. The required order is onCreateView, the HTTP response,
 * checkWifiAndJoin, joinLive, then player callbacks. onDestroy cancels the timer, releases the
 * player and unregisters from EventBus.
 */
package com.albefen.jiuducaijing.Live;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.AppApplication.AppApplication;
import com.albefen.jiuducaijing.Bean.ChoiceItem;
import com.albefen.jiuducaijing.activity.course.HYVipDetailsActivity;
import com.albefen.jiuducaijing.Live.LiveModule.view.Chat_system;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.account.LoadingDialog;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.Utils.FullScreenHelper;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.AccessTokenRequester;
import com.albefen.jiuducaijing.event.FullScreenEvent;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnPlayListener so the Player built in joinLive calls back into this same instance.
 * Most callbacks are empty; only join results, errors, reconnects and video start/stop change the
 * UI.
 */
public class Live_pieces extends Fragment implements OnPlayListener {
    View                 view;
    /**
     * 0 while the video is in portrait, 1 while it is full screen. The full-screen button flips
     * it, and outfull forces it back to 0.
     */
    int                  fullScreen = 0;
    ImageView            full_bt;
    RelativeLayout       relaLayout;
    RelativeLayout       esControl;
    GSVideoView          videoView;
    /**
     * Measured in onCreateView and again on the Wi-Fi path of checkWifiAndJoin, then passed to
     * toggleFullScreen in both directions.
     */
    int                  screenWidth;
    int                  screenHeight;
    Player               player;
    ImageView            videoHctp;
    InitParam            initParam;
    FullScreenHelper          classifyHolderHelper;
    ProgressBar          loading_3;
    /**
     * Host activity cast in onCreateView; the full-screen code depends on its switchToLandscape
     * and switchToPortrait.
     */
    Live_MainActivity    activity;
    /**
     * Created once per view and released by each dialog button that finishes the host activity.
     */
    Chat_system          chat_system;
    WifiManager          mWifiManager;
    String               roomId;
    /**
     * Filled by the room info response and read by joinLive, so joinLive must not run before a
     * response has set them.
     */
    String               roomNumber;
    String               domain;
    String               roomimage;
    TextView             time_kb;
    /**
     * At most one countdown is live: a new type 2 response cancels the old timer, and handler code
     * 11 and onDestroy cancel and clear it.
     */
    Timer                timer;
    /**
     * Never reset, and shared by both retry paths of loadVipVideosInfo, so retries already spent
     * on one path reduce the budget of the other.
     */
    int                  retryCount         = 0;//重试的次数
    @SuppressLint("HandlerLeak")
    Handler              mhandler           = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 73 hides the spinner and cover once video starts, and 74 shows them again.
            // Codes 75 and 76 raise a one-button dialog that ends the room. Code 11 ends the VIP
            // countdown.
            switch (msg.what) {
                case 74://断网...
                    loading_3.setVisibility(View.VISIBLE);
                    videoHctp.setVisibility(View.VISIBLE);
                    break;
                case 75://未开播...
                    // The dialog needs an attached host activity; if the fragment is already
                    // detached, the message is dropped without a prompt.
                    if (getActivity() != null) {
                        new AlertDialogBuilder(getContext())
                                .create()
                                .setTitle("\u6d88\u606f\u63d0\u793a")
                                .setMessage("\u60a8\u597d\uff0c\u5f53\u524d\u76f4\u64ad\u5ba4\u8fd8\u672a\u5f00\u64ad\u3002")
                                .setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Leaving and releasing the player before finishing stops
                                        // playback and frees the player; the chat system is
                                        // released alongside it.
                                        player.leave();
                                        player.release(getActivity());
                                        chat_system.releaseResources();
                                        getActivity().finish();
                                        // MainActivity is started only when no recent task has it
                                        // as its base activity, so closing the room still leaves
                                        // the user on a main screen.
                                        if (!isActivityRunning(MainActivity.class)) {
                                            startActivity(new Intent(getActivity(), MainActivity.class));
                                        }
                                    }
                                }).show();
                    }
                    break;
                case 76://连接失败请检查网络..
                    if (getActivity() != null) {
                        new AlertDialogBuilder(getContext())
                                .create()
                                .setTitle("\u6d88\u606f\u63d0\u793a")
                                .setMessage("\u60a8\u597d\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u662f\u5426\u6b63\u5e38\u3002")
                                .setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The player is null after handler code 11 or response
                                        // type 3 has released it, and in that case this guard
                                        // skips the teardown calls.
                                        if (player != null) {
                                            player.leave();
                                            player.release(getActivity());
                                        }
                                        chat_system.releaseResources();
                                        getActivity().finish();
                                        if (!isActivityRunning(MainActivity.class)) {
                                            startActivity(new Intent(getActivity(), MainActivity.class));
                                        }
                                    }
                                }).show();
                    }
                    break;
                case 73:
                    loading_3.setVisibility(View.GONE);
                    videoHctp.setVisibility(View.GONE);
                    break;
                case 11://vip倒计时结束
                    // Cancelling and clearing the timer makes the countdown one-shot and lets a
                    // later type 2 response start a fresh one.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // obj carries the courseId captured by the TimerTask in loadVipVideosInfo,
                    // which is the only sender of code 11 here.
                    final String courseId = (String) msg.obj;
                    new AlertDialogBuilder(getActivity()).create().setTitle("\u6d88\u606f\u63d0\u793a").setMessage("\u60a8\u597d\uff0c\u73b0\u5728\u662f\u8001\u5e08VIP\u76f4\u64ad\u65f6\u95f4\u8d2d\u4e70\u8be5\u8bfe\u7a0b\u53ef\u7ee7\u7eed\u89c2\u770b").setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chat_system.releaseResources();
                            getActivity().finish();
                        }
                    }).setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands roomId and courseId to HYVipDetailsActivity, then releases
                            // chat and finishes the live room.
                            Intent intent=new Intent(getActivity(),HYVipDetailsActivity.class);
                            Bundle b=new Bundle();
                            b.putString("roomid",roomId);
                            b.putString("courseId",courseId);
                            intent.putExtras(b);
                            startActivity(intent);
                            chat_system.releaseResources();
                            getActivity().finish();
                        }
                    }).show();
                    // The player is released as soon as the dialog appears, so video stops
                    // whichever button is pressed. Nulling it keeps onDestroy and the 76 dialog
                    // from releasing it again.
                    if (player != null) {
                        player.leave();
                        player.release(getActivity());
                        player = null;
                    }
                    break;


            }

        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) throws OutOfMemoryError {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blank, container, false);
        chat_system = new Chat_system();
        activity = (Live_MainActivity) getActivity();
        time_kb = (TextView) view.findViewById(R.id.time_kb);
        // getArguments must carry roomid and roomimage. A fragment created without arguments fails
        // on the getString calls below.
        Bundle bundle = getArguments();
        // Paired with the unregister in onDestroy, so outfull can receive FullScreenEvent while
        // the fragment lives.
        EventBus.getDefault().register(this);
        roomimage = bundle.getString("roomimage");
        roomId = bundle.getString("roomid");
        // The request is asynchronous and starts before the views are looked up. Its response
        // later calls checkWifiAndJoin, which uses videoView and videoHctp.
        loadVipVideosInfo(roomId);//根据房间号进行访问直播

        videoView = (GSVideoView) view.findViewById(R.id.gsVideoView);
        videoHctp = (ImageView) view.findViewById(R.id.videoHctp);
        loading_3 = (ProgressBar) view.findViewById(R.id.loading_3);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Video and cover both take the full screen width and one third of its height: 1080x1920
        // gives 1080x640, while a height of 1280 gives 426 because integer division drops the
        // remainder.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // The casts assume both views sit directly in a FrameLayout in fragment_blank.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight / 3;
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) videoHctp.getLayoutParams();
        layoutParams1.width = screenWidth;
        layoutParams1.height = screenHeight / 3;
        videoHctp.setLayoutParams(layoutParams1);
        videoView.setLayoutParams(layoutParams);
        return view;
    }

    //data网络的判断
    public void checkWifiAndJoin() {
        mWifiManager = (WifiManager) AppApplication.appContext
                .getSystemService(Context.WIFI_SERVICE);
        // isWifiEnabled reports whether the Wi-Fi radio is on, not whether it is connected. When
        // it is off, joinLive waits for the user to confirm.
        if (!mWifiManager.isWifiEnabled()) {
            new AlertDialogBuilder(getActivity()).create().setTitle("\u6d88\u606f\u63d0\u793a").setMessage("\u68c0\u67e5\u5230\u5f53\u524d\u672a\u8fde\u63a5WIFI\uff0c\u662f\u5426\u7ee7\u7eed\u89c2\u770b\uff1f")
                    .setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            joinLive();
                        }
                    }).setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != Live_MainActivity.class) {
                        // Cancel finishes the host through its static instance, then reopens
                        // MainActivity unless a task already has it as its base.
                        Live_MainActivity.instance.finish();
                        if(!isActivityRunning(MainActivity.class)) {
                            startActivity(new Intent(getActivity(), MainActivity.class));
                        }
                    }
                }
            }).show();

        }else{
            // On this path the join starts at once, and the views are resized with the same
            // one-third-height rule as onCreateView. The confirm path above joins without this
            // resize.
            joinLive();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight / 3;
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) videoHctp.getLayoutParams();
            layoutParams1.width = screenWidth;
            layoutParams1.height = screenHeight / 3;
            videoHctp.setLayoutParams(layoutParams1);
            videoView.setLayoutParams(layoutParams);
        }

    }

    public void joinLive() {
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        // A new Player is built on every call from domain and roomNumber, so this must run only
        // after a room info response has set them.
        player = new Player();
        player.setGSVideoView(videoView);
        initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setNickName("123456");
        initParam.setNumber(roomNumber);
        initParam.setServiceType(ServiceType.ST_CASTLINE);
        // The join is asynchronous; progress and failures come back through onJoin and onErr on
        // this fragment.
        player.join(getContext(), initParam, this);
        // The helper and control views are assigned here, not in onCreateView, so outfull works
        // only after joinLive has run.
        classifyHolderHelper = new FullScreenHelper();
        esControl = (RelativeLayout) view.findViewById(R.id.ES);
        relaLayout = (RelativeLayout) view.findViewById(R.id.Rela);
        full_bt = (ImageView) view.findViewById(R.id.img_quanping);
        full_bt.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
        // A non-empty cover URL makes the cover's background fully transparent and loads the image
        // through ViewWidthTransformation. A load error falls back to the default drawable.
        if (roomimage != null && !"".equals(roomimage)) {
            videoHctp.setBackgroundColor(Color.parseColor("#00000000"));
            Picasso.with(getActivity()).load(roomimage).transform(new ViewWidthTransformation(videoHctp)).error(R.mipmap.morentx).into(videoHctp);
        }
        //全屏按钮的操作
        full_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScreen flips between 0 and 1. toggleFullScreen gets the same arguments in
                // both directions, while the orientation, control bar visibility and icon are set
                // explicitly for each side.
                if (fullScreen == 0) {
                    activity.switchToLandscape();
                    esControl.setVisibility(View.GONE);
                    full_bt.setImageDrawable(getResources().getDrawable(R.mipmap.xs));
                    classifyHolderHelper.toggleFullScreen((View) videoView, screenHeight, screenWidth, videoHctp);
                    fullScreen = 1;

                } else if (fullScreen == 1) {
                    activity.switchToPortrait();
                    esControl.setVisibility(View.VISIBLE);
                    full_bt.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
                    classifyHolderHelper.toggleFullScreen(videoView, screenHeight, screenWidth, videoHctp);
                    fullScreen = 0;
                }
            }
        });
        LogUtils.logInfo("\u6267\u884c", "122");
    }

    /**
     * 请求网络数据得到roomNumber domain并进行登录直播
     *
     * @param allPath
     */
    private void loadRoomInfo(String allPath) {

        // Network errors are only printed; this path has no retry.
        OkHttpUtils.get().url(allPath).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String code = jsonObj.getString("code");
                    // Only code 200 with a non-null parsed ChoiceItem reaches checkWifiAndJoin.
                    // Any other code or malformed JSON leaves the room unjoined.
                    if ("200".equals(code)) {
                        String result = jsonObj.getString("result");
                        Gson gson = new Gson();
                        ChoiceItem item = gson.fromJson(result, new TypeToken<ChoiceItem>() {
                        }.getType());
                        if (item != null) {
                            roomNumber = item.getRoomnumber();
                            domain = item.getDomain();
                            checkWifiAndJoin();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据房间号获取直播信息，并按返回的类型进入直播、倒计时或VIP提示
     *
     * @param roomid
     */
    private void loadVipVideosInfo(final String roomid) {
        LogUtils.logInfo("msgs", "roomId=" + roomid);
        // Sends the room id with the cached access token and fixed version and device-type
        // parameters.
        OkHttpUtils.get().url("https://api.finance.example/Api/xuetang/getVipVideosInfo").addParams("roomId", roomid).addParams("accesstoken", AppApplication.cachedName).addParams("versionCode", "2.2.4").addParams("equptype", "2").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport errors retry recursively while retryCount is below 5. Because the
                // counter is shared, after 7 bad-code retries a transport error gets no retry at
                // all.
                if(retryCount<5){
                    retryCount++;
                    loadVipVideosInfo(roomid);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.logInfo("timestamp",response);
                    JSONObject jsonObj = new JSONObject(response);
                    String code = jsonObj.getString("code");
                    // Both 200 and 404 carry a result object with roomnumber, domain and type. A
                    // 404 additionally requests a new access token once the type is handled.
                    if ("200".equals(code) || "404".equals(code)) {
                        {

                            String result = jsonObj.getString("result");
                            JSONObject resulJsonObject = new JSONObject(result);
                            roomNumber = resulJsonObject.getString("roomnumber");
                            domain = resulJsonObject.getString("domain");
                            // The join starts before type is read, so every type first goes
                            // through the Wi-Fi check and join.
                            checkWifiAndJoin();
                            String type = resulJsonObject.getString("type");
                            // Type 1 only logs, 2 schedules the VIP countdown, and 3 shows the VIP
                            // purchase dialog at once. Type 4 and any other value do nothing more.
                            switch (type) {
                                case "1"://进入直播
                                    LogUtils.logInfo("timestamp", "\u8fd0\u884c\u4e86");
                                    break;
                                case "2"://进入倒计时
                                    String timestamp = resulJsonObject.getString("timestamp");
                                    final String courseId = resulJsonObject.getString("courseId");
                                    // The task runs on the Timer's own thread, so it only posts
                                    // code 11 with courseId to mhandler, which does the UI work.
                                    TimerTask timerTask = new TimerTask() {
                                        @Override
                                        public void run() {
                                            Message msg = new Message();
                                            msg.what = 11;
                                            msg.obj = courseId;
                                            mhandler.sendMessage(msg);
                                        }
                                    };
                                    // Any earlier countdown is cancelled so that only one timer
                                    // can fire.
                                    if (null != timer) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    timer = new Timer();
                                    // timestamp is read as whole seconds and turned into
                                    // milliseconds, so "90" fires after 90000 ms. A non-numeric
                                    // value throws NumberFormatException, which the JSONException
                                    // catch does not cover. Values above 2147483 overflow the int
                                    // product, and Timer.schedule rejects a negative delay.
                                    timer.schedule(timerTask, Integer.parseInt(timestamp) * 1000);
                                    break;
                                case "3"://进入vip
                                    final String  courseId2 = resulJsonObject.getString("courseId");
                                    // Same dialog and button actions as handler code 11, but shown
                                    // immediately instead of after a countdown.
                                    new AlertDialogBuilder(getActivity()).create().setTitle("\u6d88\u606f\u63d0\u793a").setMessage("\u60a8\u597d\uff0c\u73b0\u5728\u662f\u8001\u5e08VIP\u76f4\u64ad\u65f6\u95f4\u8d2d\u4e70\u8be5\u8bfe\u7a0b\u53ef\u7ee7\u7eed\u89c2\u770b").setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            chat_system.releaseResources();
                                            getActivity().finish();
                                        }
                                    }).setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent=new Intent(getActivity(),HYVipDetailsActivity.class);
                                            Bundle b=new Bundle();
                                            b.putString("roomid",roomid);
                                            b.putString("courseId",courseId2);
                                            intent.putExtras(b);
                                            startActivity(intent);
                                            chat_system.releaseResources();
                                            getActivity().finish();
                                        }
                                    }).show();
                                    // Releases the player that checkWifiAndJoin may just have
                                    // created, so no video plays behind the dialog.
                                    if (player != null) {
                                        player.leave();
                                        player.release(getActivity());
                                        player = null;
                                    }
                                    break;
                                case "4":
                                    break;
                                default:
                                    break;
                            }
                            // Runs after the type branch, so a 404 still joins with the returned
                            // room data while a new token is requested.
                            if ("404".equals(code)) new AccessTokenRequester().request(getActivity(), "http://api.finance.example/Api/TAccount/accesstoken?versionCode=2.2.4", new LoadingDialog(getActivity()));

                        }
                    } else {
                        // Any code other than 200 or 404 retries while retryCount is below 10.
                        if (retryCount < 10) {
                            retryCount++;
                            loadVipVideosInfo(roomid);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true only when the class resolves to a component and that component is the base
     * activity of one of the ten most recent running tasks. An unresolvable class returns false
     * without querying tasks. On recent Android versions, getRunningTasks reports only the
     * caller's own tasks.
     */
    private boolean isActivityRunning(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        ComponentName cmpName = intent.resolveActivity(getActivity().getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getActivity().getSystemService(getActivity().ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //获取从栈顶开始往下查找的10个activity
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环
                }
            }
        }
        return flag;
    }

    /**
     * Delivered on the main thread. It does not check fullScreen first, so toggleFullScreen is
     * called whatever the current state, and fullScreen always ends at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outfull(FullScreenEvent mFullScreenEvent) {
        activity.switchToPortrait();
        esControl.setVisibility(View.VISIBLE);
        full_bt.setImageDrawable(getResources().getDrawable(R.mipmap.qp));
        classifyHolderHelper.toggleFullScreen(videoView, screenHeight, screenWidth, videoHctp);
        fullScreen = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onJoin(int code) {
        // Codes 8, 9, 10 and 11 all post 75 and end in the same dialog. Codes 6, 7 and 12 only
        // log, so a full room gives the user no prompt.
        switch (code) {
            case 7://正在加入
                LogUtils.logDebug("TAG", "\u6b63\u5728\u52a0\u5165");
                break;
            case 12://直播间授权已满、直播间人数已满
                LogUtils.logDebug("TAG", "\u6388\u6743\u5df2\u6ee1\u76f4\u64ad\u95f4\u4eba\u6570\u5df2\u6ee1");
                break;
            case 8://连接失败
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u8fde\u63a5\u5931\u8d25");
                break;

            case 11://直播间还未开始“直播”
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u76f4\u64ad\u95f4\u8fd8\u672a\u5f00\u59cb\u201c\u76f4\u64ad\u201d");
                break;
            case 6://加入成功
                LogUtils.logDebug("TAG", "\u52a0\u5165\u6210\u529f");
                // Logged only after a successful join, when joinLive has already assigned player.
                LogUtils.logInfo("onIdcList", player.getCurIdc()+"[]");
                break;
            case 9://连接超时
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u8fde\u63a5\u8d85\u65f6");
                break;
            case 10://连接服务器失败
                mhandler.sendEmptyMessage(75);

                LogUtils.logDebug("TAG", "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25");
                break;
            default:
                break;

        }
    }


    @Override
    public void onUserJoin(UserInfo userInfo) {

    }

    @Override
    public void onUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    //    检测到断线重连情况时会回调，属于动态通知提醒，对于该消息的做保留处理即可，
    // 底层会默认做重连机制，连接成功后会响应onJoin
    @Override
    public void onReconnecting() {
        // Posts 74 to show the spinner and cover again; they are hidden again only when
        // onVideoBegin posts 73.
        mhandler.sendEmptyMessage(74);
        LogUtils.logDebug("TAG", "\u65ad\u7ebf\u91cd\u8fde\u901a\u77e5\uff0c\u8fde\u63a5\u6210\u529f\u540e\u4f1a\u54cd\u5e94 onJoin");

    }

    @Override
    public void onLeave(int reason) {
        // Leave reasons are only logged; no reason closes the room or shows a prompt.
        switch (reason) {
            case 2://被踢出
                LogUtils.logDebug("TAG", "\u88ab\u8e22\u51fa");
                break;
            case 1://正常退出
                LogUtils.logDebug("TAG", "\u6b63\u5e38\u9000\u51fa");
                break;
            case 14://相同用户id加入后被踢出
                LogUtils.logDebug("TAG", "\u76f8\u540c\u7528\u6237id\u52a0\u5165\u540e\u88ab\u8e22\u51fa");

                break;
            case 3://直播间关闭
                LogUtils.logDebug("TAG", "\u76f4\u64ad\u95f4\u5173\u95ed");
                break;
            case 5://未知原因退出
                LogUtils.logDebug("TAG", "\u672a\u77e5\u539f\u56e0\u9000\u51fa");

                break;
        }
    }

    @Override
    public void onCaching(boolean bStart) {
        // Buffering state is only logged; the spinner is driven by video begin and end, not by
        // caching.
        if (bStart) {
            LogUtils.logDebug("TAG", "\u8fdb\u5165\u7f13\u51b2");
        } else {
            LogUtils.logDebug("TAG", "\u7f13\u51b2\u5b8c\u6210");
        }
    }

    @Override
    public void onErr(int error) {
        // Codes 0, 3, -101 and -102 post 75, and -1, -104 and -109 post 76, whose dialog checks
        // for a null player. Every other code, -100 and 4 among them, only logs.
        switch (error) {
            case 0://直播编号不存在
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u76f4\u64ad\u7f16\u53f7\u4e0d\u5b58\u5728");
                break;
            case -100://domain 不正确
                LogUtils.logDebug("TAG", "domain\u4e0d\u6b63\u786e");
                break;
            case 3://直播id不正确
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u76f4\u64adid\u4e0d\u6b63\u786e");
                break;
            case 4://口令错误
                LogUtils.logDebug("TAG", "\u53e3\u4ee4\u9519\u8bef");
                break;
            case -108://第三方认证
                LogUtils.logDebug("TAG", "\u7b2c\u4e09\u65b9\u8ba4\u8bc1");
                break;
            case -101://超时
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u8d85\u65f6");
                break;
            case 5://用户名或者密码错误
                LogUtils.logDebug("TAG", "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef");
                break;

            case -1://响应的数据格式不正确，检查网络或参数
                mhandler.sendEmptyMessage(76);
                LogUtils.logDebug("TAG", "\u54cd\u5e94\u7684\u6570\u636e\u683c\u5f0f\u4e0d\u6b63\u786e\uff0c\u68c0\u67e5\u7f51\u7edc\u6216\u53c2\u6570");
                break;
            case -106://服务不正确
                LogUtils.logDebug("TAG", "\u670d\u52a1\u4e0d\u6b63\u786e");
                break;
            case -103://站点不可用
                LogUtils.logDebug("TAG", "\u7ad9\u70b9\u4e0d\u53ef\u7528");
                break;
            case -104://无网络
                mhandler.sendEmptyMessage(76);
                LogUtils.logDebug("TAG", "\u65e0\u7f51\u7edc");
                break;
            case -107://参数不正确
                LogUtils.logDebug("TAG", "\u53c2\u6570\u4e0d\u6b63\u786e");
                break;
            case -109://无法连接请检查网络
                mhandler.sendEmptyMessage(76);
                LogUtils.logDebug("TAG", "\u65e0\u6cd5\u8fde\u63a5\u8bf7\u68c0\u67e5\u7f51\u7edc");
                break;
            case -102://未知错误
                mhandler.sendEmptyMessage(75);
                LogUtils.logDebug("TAG", "\u672a\u77e5\u9519\u8bef");
                break;

        }

    }

    /**
     * 通知切换演示文档
     *
     * @param docId
     * @param docName
     */
    @Override
    public void onDocSwitch(int docId, String docName) {

    }

    /**
     * 开始视频播放
     */
    @Override
    public void onVideoBegin() {
        // Code 73 hides the spinner and cover once video begins.
        mhandler.sendEmptyMessage(73);
        LogUtils.logDebug("TAG", "\u89c6\u9891\u5f00\u59cb\u64ad\u653e");

    }

    /**
     * 视频播放停止
     */
    @Override
    public void onVideoEnd() {
        // Code 74 shows the spinner and cover again until video begins anew.
        mhandler.sendEmptyMessage(74);
        LogUtils.logDebug("TAG", "\u89c6\u9891\u64ad\u653e\u505c\u6b62");

    }

    @Override
    public void onVideoSize(int width, int height, boolean isVideo) {

    }


    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPublish(boolean publish) {
        // Publish state is only logged and does not change the views.
        if (publish) {
            LogUtils.logDebug("TAG", "\u76f4\u64ad\u4e2d");

        } else {
            LogUtils.logDebug("TAG", "\u76f4\u64ad\u6682\u505c");
        }
    }

    /**
     * GS Player onSubject
     */
    @Override
    public void onSubject(String subject) {

    }

    @Override
    public void onPageSize(int size, int zoom, int pageId) {
    }

    @Override
    public void onPublicMsg(long l, String s) {

    }

    @Override
    public void onLiveText(String s, String s1) {

    }

    @Override
    public void onRollcall(int i) {

    }

    @Override
    public void onLottery(int i, String s) {

    }

    @Override
    public void onFileShare(int i, String s, String s1) {

    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {

    }

    @Override
    public void onInvite(int i, boolean b) {

    }

    @Override
    public void onMicNotify(int i) {

    }

    @Override
    public void onScreenStatus(boolean b) {

    }


    @Override
    public void onModuleFocus(int module) {

    }

    @Override
    public void onIdcList(List<PingEntity> idcList) {
        // Logs the list size, then each data centre's name, id and description.
        LogUtils.logInfo("onIdcList", idcList.size()+"[]");
        for(int i=0;i<idcList.size();i++){
            PingEntity entity=idcList.get(i);
            LogUtils.logInfo("onIdcList", entity.getName()+"[]"+entity.getIdcId()+"[]"+entity.getDescription());

        }
    }

    @Override
    public void onRosterTotal(int total) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.logInfo("\u6267\u884c", "2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo("\u6267\u884c", "2");
        // The countdown is cancelled first so no pending task posts 11 to a destroyed fragment.
        // The player is then released unless a dialog already released it, and the subscriber
        // added in onCreateView is unregistered last.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (player != null) {
            player.leave();
            player.release(getActivity());
            player = null;
        }
        LogUtils.logInfo("\u6267\u884c", "1");
        EventBus.getDefault().unregister(this);
    }
}
