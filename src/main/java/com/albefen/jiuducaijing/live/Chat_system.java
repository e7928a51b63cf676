/*
 * Runs the chat and interaction overlay of a live room: it opens a WebSocket to the room server,
 * logs in with the access token, room id, device IP and a device-derived UUID, and turns each
 * incoming JSON frame into a numbered Message for messageHandler, which does the view work on the
 * main thread. Chat lines, gifts, red packets, follow notices, heart taps and pings go out as JSON
 * strings over that same socket. HTTP lookups run on a thread pool or through OkHttpUtils and
 * report back through mainHandler and accountHandler, and each of them turns a response code of
 * 404 into a token refresh. A Timer polls a market-data endpoint, chosen by the room's classify
 * id, every 12 seconds to feed a vertical ticker. Setup runs in onCreateView and runs again in
 * outJPush when an event switches rooms, and onDestroy tears down the socket, heartbeat, timer,
 * EventBus registration and databases.
 */
package com.albefen.jiuducaijing.Live;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.view.GSVideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.albefen.jiuducaijing.Activity.HostDataActivity;
import com.albefen.jiuducaijing.Activity.MainActivity;
import com.albefen.jiuducaijing.Activity.StartMainActivity;
import com.albefen.jiuducaijing.Activity.TopUpActivity;
import com.albefen.jiuducaijing.Bean.Account;
import com.albefen.jiuducaijing.Bean.Circle2PagerBean;
import com.albefen.jiuducaijing.Bean.Focuss;
import com.albefen.jiuducaijing.Bean.Headimg_name;
import com.albefen.jiuducaijing.Bean.ReceiverJPushs;
import com.albefen.jiuducaijing.bean.StockBean;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;
import com.albefen.jiuducaijing.FragmentView.MyFragmentTow;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment01;
import com.albefen.jiuducaijing.Live.Gift.GiftFragment02;
import com.albefen.jiuducaijing.Live.adapter.MessageAdapter;
import com.albefen.jiuducaijing.Live.love.PeriscopeLayout;
import com.albefen.jiuducaijing.Live.xlistview.MsgListView;
import com.albefen.jiuducaijing.MyAdapter.MyRimPagerAdapter;
import com.albefen.jiuducaijing.MyAdapter.RedPacketDetailAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.Utils.AccessTokenFetcher;
import com.albefen.jiuducaijing.utils.ViewWidthTransformation;
import com.albefen.jiuducaijing.Utils.HttpUtil;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.Utils.SoftKeyboardListener;
import com.albefen.jiuducaijing.Utils.ViewUtil;
import com.albefen.jiuducaijing.account.ActivityHelper;
import com.albefen.jiuducaijing.account.DatabaseHelper;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.event.CloseLiveEvent;
import com.albefen.jiuducaijing.utils.thread.ThreadPoolManager;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Chat_system extends Fragment  implements View.OnClickListener,View.OnTouchListener, MsgListView.IXListViewListener {
    /**
     * Round avatar of the anchor; its click handler is attached only once mainHandler case 24 has
     * the anchor's user id.
     */
    RoundViews anchorAvatarView;
    View rootView;
    View redPacketDialogView;
    View redPacketDetailView;
    GSVideoView videoView;
    String giftKey;
    GiftModel giftItem;
    ListView redPacketListView;
    /**
     * Gift panel state: set to 1 when the gift panel is opened and back to 0 by the collapse paths
     * and by hideGiftPanel.
     */
    int panelState;
    /**
     * Source of view ids for the car overlays built in messageHandler case 12. It is incremented
     * after each overlay, so two overlays on screen at once get different ids and different
     * giftViewMap keys.
     */
    int giftViewCounter;
    /**
     * Dialog shown after a successful grab (message 1001). It is dismissed and rebuilt on each
     * grab, and showRedPacketDetail dismisses it before opening the detail list.
     */
    public AlertDialog redPacketInfoDialog;
    public AlertDialog redPacketDetailDialog;
    NoTouchLinearLayout inputLayout;
    /**
     * Host activity cast from getActivity(), so this fragment must be attached to a
     * Live_MainActivity or the cast throws ClassCastException. initViews also reads the video view
     * from it.
     */
    Live_MainActivity liveActivity;
    AlertDialog.Builder builder;
    AlertDialog shareDialog;
    LinearLayout messageLayout;
    LinearLayout giftLayout;
    VerticalMarqueeLayout<StockBean> stockMarquee;
    TextView balanceText;
    TextView giftButton;
    TextView closeRedPacketButton;//抢红包关闭按钮
    TextView redPacketDetailButton;
    TextView sendButton;
    MyRimPagerAdapter giftPagerAdapter;
    /**
     * Floating gift presenter, rebuilt with rootView in both onCreateView and outJPush. Gift cases
     * 1 to 11 of messageHandler hand their GiftModel to it.
     */
    GiftShowManager liveHelper;
    /**
     * Taken from column 6 of the last row in chatDatabase. giftButton uses it as the sender name
     * of the Headimg_name it prepares.
     */
    String userAccountNo;
    DatabaseHelper chatDatabase;
    ActivityHelper accountDatabase;
    ImageView rechargeButton;
    /**
     * Current socket connection. connectWebSocket replaces it, and message 78 and
     * releaseConnections close it and set it to null, which is why many send paths check it for
     * null first.
     */
    private WebSocketClient webSocketClient;
    private AnimationDrawable giftAnimation;
    private RelativeLayout redPacketContainer;
    private EditText messageEdit;
    private EditText redPacketAmountEdit;//红包金额输入框
    private EditText redPacketCountEdit;//红包个数输入框
    private MessageAdapter messageAdapter;
    LinearLayout frontLayout;
    LinearLayout backLayout;
    LinearLayout redPacketLayout;
    LinearLayout redPacketDetailLayout;
    LinearLayout giftContentLayout;
    LinearLayout managementLayout;
    MsgListView messageList;
    FrameLayout animationLayout;
    PeriscopeLayout periscopeLayout;
    ImageView messageInputButton;
    ImageView giftOpenButton;
    ImageView redPacketButton;
    ImageView closeRedPacketSendButton;//金额红包发送取消按钮
    ImageView exitButton;
    ImageView share;
    ImageView shareWeixinCircleButton, shareWeixinButton, shareWeiboButton, shareQqButton, shareQzoneButton;
    int screenWidth;
    int screenHeight;
    Button sendRedPacketButton;
    ViewUtil viewUtil;
    ViewPager giftPager;
    TextView redPacketAmountText;
    /**
     * Holds the Timer started by startPolling, which drives market-data polling. The socket
     * heartbeat runs on heartbeatHandler instead. Case 71, the dialog in case 82 and
     * releaseConnections cancel this Timer.
     */
    Timer heartbeatTimer;
    /**
     * Flip animators for the grab dialog. showRedPacketDialog reloads both for each new dialog,
     * and message 1001 adds the listener that opens the result dialog when the flip-out ends.
     */
    private AnimatorSet flipInAnimator;
    private AnimatorSet flipOutAnimator;
    ArrayList<StockBean> stockList;/***股票数据集合*/
    /**
     * These four fields point at the text views of the ticker item being assembled. Each assemble
     * call overwrites them, so updateStockView must run right after they are set and before the
     * next item.
     */
    TextView stockNameText;
    TextView stockPriceText;
    TextView stockRateText;
    TextView stockPointText;
    String roomId;
    String key;
    String headImageUrl;
    String webSocketUrl;
    String liveStatus;
    String programName;
    String shareTitle;
    String classifyId;
    /**
     * Filled only in outJPush, from column 2 of the last row in accountDatabase. The requests in
     * this class use MainActivity.accessToken instead.
     */
    String accesstoken;
    /**
     * Built from the hash codes of the device id, the SIM serial and ANDROID_ID. It is sent as
     * uuid in the socket login and in the follow lookup when the login state is "1".
     */
    String deviceUUID;
    String userPhone;
    TextView viewerCountText;
    TextView anchorNameText;
    TextView attentionText;
    /**
     * Set from the trackurl field by requestFocusInfo on a worker thread. It stays null until that
     * lookup returns code 200, and the share actions pass it as the target URL.
     */
    String shareUrl = null;
    //首次收到的历史消息是否还未加载
    boolean initialMessagesPending = true;
    /**
     * Stays 0 until a login frame with code 99 supplies the real id. A gifts reply adopts its
     * ninemoney as our balance only when its frmuserid equals this value.
     */
    int currentUserId = 0;
    /**
     * Gates chat code 55, which reveals managementLayout through message 110. It starts as true.
     */
    boolean canShowEntry = true;
    /**
     * Decimal string of the user's spendable balance. accountHandler case 3, gift replies that
     * match currentUserId and grab results (1001) all write it. giftButton parses it with
     * Double.valueOf, so it must always hold numeric text.
     */
    String nineMoneyBalance = "0";
    /**
     * Set by the detail button in the grab result dialog. Case 23 shows a detail reply only while
     * it is true and then clears it, so unrequested or repeated detail frames are dropped.
     */
    boolean awaitingRedPacketDetail = false;
    /**
     * Counts how many car overlays from case 12 have finished their translate animation.
     */
    int animationEndCount = 0;
    /**
     * Gift page currently shown, 1 or 2, kept in step by the pager listener. giftButton uses it to
     * decide which fragment's selection to read.
     */
    int giftPage = 1;
    /**
     * Red-packet grab dialog that is open, or null. A sendredpacket frame opens a new dialog only
     * while this is null, so every path that closes the dialog also sets the field to null.
     */
    public AlertDialog redPacketGrabDialog = null;
    /**
     * Maps the string form of an overlay id to its ImageView while the car animation runs. The end
     * listener removes the entry.
     */
    HashMap<String, ImageView> giftViewMap = new HashMap<String, ImageView>();
    boolean canSendMessage = true;
    GiftFragment01 firstGiftFragment = null;
    GiftFragment02 secondGiftFragment = null;
    /**
     * Backing list of messageAdapter. Only messageHandler case 62 appends to it and only outJPush
     * clears it, both on the main thread.
     */
    List<MessageItem> messageItems = new ArrayList<MessageItem>();
    ArrayList<Fragment> giftFragments = new ArrayList<Fragment>();
    Gson gson = new Gson();

    /**
     * Handler built without a Looper, so it binds to the thread that constructs the fragment. It
     * takes results from the polling Timer and the HTTP threads: 1 and 2 feed the market ticker, 3
     * completes a follow, and 24 wires the follow, profile and share controls.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    // str is the relative path posted by startPolling. It is joined to apiBaseUrl
                    // here, and loadStockList issues the actual request.
                    loadStockList(StartMainActivity.apiBaseUrl + str);
                    break;
                case 2://更新股票滚动信息
                    // Raw list produced by Gson in loadStockList; its elements are StockBean.
                    stockList = (ArrayList) msg.obj;
                    showStockMarquee(stockList);
                    break;
                case 3:
                    //请求关注
                    attentionText.setVisibility(View.GONE);
                    try {
                        webSocketClient.send("{\"type\":\"concern\"}");
                    } catch (WebsocketNotConnectedException ex) {
                        // A closed socket triggers message 78, which drops the client and
                        // reconnects.
                        messageHandler.sendEmptyMessage(78);
                    }
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "关注成功");
                    }
                    break;
                case 24:
                    // Made clickable only after the focus lookup returns, so taps before that do
                    // nothing.
                    attentionText.setClickable(true);
                    final Focuss focuss = (Focuss) msg.obj;
                    String foucus = focuss.getFoucus();
                    anchorAvatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posted as sticky so HostDataActivity, which starts after the post,
                            // can still receive the anchor's user id when it registers.
                            EventBus.getDefault().postSticky(new Circle2PagerBean(focuss.getUserid()));
                            Intent intent = new Intent(getActivity(), HostDataActivity.class);
                            startActivity(intent);
                        }
                    });
                    // foucus comes from the zsgetvideos lookup and selects among three cases. The
                    // follow URL is bound to the roomId value read at click time.
                    if ("0".equals(foucus)) {//未订阅
                        attentionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestFollow(StartMainActivity.apiBaseUrl + "Api/TLiveDetail/favoriterooms?accesstoken=" + MainActivity.accessToken
                                        + "&roomid=" + roomId);
                            }
                        });
                    } else if ("1".equals(foucus)) {//已订阅
                        attentionText.setVisibility(View.GONE);
                    } else if ("2".equals(foucus)) {//未登录
                        attentionText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() != null) {
                                    ToastUtils.show(getActivity(), "你还没有登录请登录后关注");
                                }
                            }
                        });
                    }
                    share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The anchor's head image URL becomes the share image, and all five
                            // platform buttons of this dialog share the same UMImage.
                            final UMImage umImage = new UMImage(getActivity(), headImageUrl);
                            //分享面板
                            builder = new AlertDialog.Builder(getActivity());
                            //设置标题
                            builder.setTitle("分享到");
                            // Back presses and outside touches do not close the dialog. It closes
                            // through the cancel button, the share callbacks in shareListener, or
                            // onResume.
                            builder.setCancelable(false);
                            View promptsView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_share, null);
                            //将promptView放入到构造器中
                            builder.setView(promptsView);
                            // Each of these buttons shares the same title, target URL and image,
                            // and differs only in the SHARE_MEDIA platform constant.
                            shareWeixinCircleButton = (ImageView) promptsView.findViewById(R.id.share1);//微信圈
                            shareWeixinButton = (ImageView) promptsView.findViewById(R.id.share2);//微信
                            shareWeiboButton = (ImageView) promptsView.findViewById(R.id.share3);//微博
                            shareQqButton = (ImageView) promptsView.findViewById(R.id.share4);//QQ
                            shareQzoneButton = (ImageView) promptsView.findViewById(R.id.share5);//QQ空间
                            //取消按钮
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            //分享到微信圈
                            shareWeixinCircleButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShareAction(getActivity()).withText("示例直播")
                                            .withTitle(shareTitle)
                                            .withTargetUrl(shareUrl)
                                            .withMedia(umImage)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            //分享到微信
                            shareWeixinButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShareAction(getActivity()).withText("示例直播")
                                            .withTitle(shareTitle)
                                            .withTargetUrl(shareUrl)
                                            .withMedia(umImage)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            //分享到微博
                            shareWeiboButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShareAction(getActivity()).withText("示例直播")
                                            .withTitle(shareTitle)
                                            .withTargetUrl(shareUrl)
                                            .withMedia(umImage)
                                            .setPlatform(SHARE_MEDIA.SINA)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            //分享到QQ
                            shareQqButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShareAction(getActivity()).withText("示例直播")
                                            .withTitle(shareTitle)
                                            .withTargetUrl(shareUrl)
                                            .withMedia(umImage)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            //分享到QQ空间
                            shareQzoneButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new ShareAction(getActivity()).withText("示例直播")
                                            .withTitle(shareTitle)
                                            .withTargetUrl(shareUrl)
                                            .withMedia(umImage)
                                            .setPlatform(SHARE_MEDIA.QZONE)
                                            .setCallback(shareListener)
                                            .share();
                                }
                            });
                            // Kept in a field so shareListener and onResume can dismiss it later.
                            shareDialog = builder.show();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    //分享
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), " 收藏成功啦");
                }
            } else {
                if (getActivity() != null) {
                    ToastUtils.show(getActivity(), " 分享成功啦");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (getActivity() != null) {
                shareDialog.dismiss();
                ToastUtils.show(getActivity(), " 分享失败啦");
            }
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
            ToastUtils.show(getActivity(), " 分享取消了");
        }
    };
    /**
     * Runs heartbeatRunnable on the main thread. connectWebSocket's onOpen, case 71, case 82,
     * releaseConnections and outJPush all remove pending runs from it.
     */
    private Handler heartbeatHandler = new Handler();
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled before sending, so the ping loop keeps going every 10
            // seconds even when the send fails. onOpen removes earlier callbacks before posting,
            // so only one loop runs at a time.
            heartbeatHandler.postDelayed(this, 10 * 1000);
            try {
                webSocketClient.send("{\"type\":\"ping\"}");
                LogUtils.logDebug("TAG_onMessagess", "pingg");
            } catch (WebsocketNotConnectedException ex) {
                // A ping on a closed socket makes message 78 rebuild the connection, and the next
                // ping then goes to whatever client the field holds.
                messageHandler.sendEmptyMessage(78);
            }
        }
    };
    // 用于接收各种消息的处理器
    final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://鲜花的自定义动画
                    Headimg_name user = (Headimg_name) msg.obj;
                    if (user.getName() != null && String.valueOf(giftItem.getGiftImage()) != null) {
                        // A single GiftModel is refilled for every gift, so all ten gift cases
                        // overwrite the same fields before calling showGift. count must be integer
                        // text, because Integer.parseInt throws on anything else.
                        giftItem.setGiftCount(Integer.parseInt(user.getCount()));
                        giftItem.setGiftImage(R.mipmap.xh);
                        giftItem.setGiftName("鲜花");
                        giftItem.setUserName(user.getName());
                        giftItem.setUserAvatar(user.getHeadimg());
                        // The key joins the gift name and the sender name. With the name abc,
                        // flowers give the key "鲜花abc", so repeats of one gift from one sender
                        // share a key while the same sender's likes get a different one.
                        giftKey = giftItem.getGiftName() + giftItem.getUserName();
                        if (giftKey != null) {
                            liveHelper.showGift(giftKey, getActivity(), giftItem);
                        }
                    }
                    break;
                case 2://点赞的自定义动画
                    Headimg_name user1 = (Headimg_name) msg.obj;
                    // Case 2 is the like gift (id 102), filled the same way as case 1 but without
                    // its null-name check.
                    giftItem.setGiftCount(Integer.parseInt(user1.getCount()));
                    giftItem.setGiftImage(R.mipmap.dz);
                    giftItem.setGiftName("赞");
                    giftItem.setUserName(user1.getName());
                    giftItem.setUserAvatar(user1.getHeadimg());
                    LogUtils.logInfo("礼物", user1.getName() + "||" + giftItem.getUserName());
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 3://香槟的自定义动画
                    // Cases 3 to 11 repeat the same fill-and-show steps and differ only in image
                    // resource and name. The gifts frame maps giftid 103→3, 104→4, 105→5, 107→7,
                    // 108→8, 109→9, 110→10, 111→11 and 112→6, while 106 goes to the car overlay in
                    // case 12.
                    Headimg_name user2 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user2.getName());
                    giftItem.setUserAvatar(user2.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user2.getCount()));
                    giftItem.setGiftImage(R.mipmap.xb);
                    giftItem.setGiftName("香槟");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 4:
                    Headimg_name user3 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user3.getName());
                    giftItem.setUserAvatar(user3.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user3.getCount()));
                    giftItem.setGiftImage(R.mipmap.jht);
                    giftItem.setGiftName("话筒");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 5:
                    Headimg_name user4 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user4.getName());
                    giftItem.setUserAvatar(user4.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user4.getCount()));
                    giftItem.setGiftImage(R.mipmap.cqct);
                    giftItem.setGiftName("财气冲天");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 6:
                    Headimg_name user5 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user5.getName());
                    giftItem.setUserAvatar(user5.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user5.getCount()));
                    giftItem.setGiftImage(R.mipmap.ssz);
                    giftItem.setGiftName("神算子");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 7:
                    Headimg_name user6 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user6.getName());
                    giftItem.setUserAvatar(user6.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user6.getCount()));
                    giftItem.setGiftImage(R.mipmap.lh);
                    giftItem.setGiftName("礼花");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 8:
                    Headimg_name user7 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user7.getName());
                    giftItem.setUserAvatar(user7.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user7.getCount()));
                    giftItem.setGiftImage(R.mipmap.cs);
                    giftItem.setGiftName("财神");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 9:
                    Headimg_name user8 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user8.getName());
                    giftItem.setUserAvatar(user8.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user8.getCount()));
                    giftItem.setGiftImage(R.mipmap.zs);
                    giftItem.setGiftName("掌声");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 10:
                    Headimg_name user9 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user9.getName());
                    giftItem.setUserAvatar(user9.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user9.getCount()));
                    giftItem.setGiftImage(R.mipmap.yt);
                    giftItem.setGiftName("游艇");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 11:
                    Headimg_name user10 = (Headimg_name) msg.obj;
                    giftItem.setUserName(user10.getName());
                    giftItem.setUserAvatar(user10.getHeadimg());
                    giftItem.setGiftCount(Integer.parseInt(user10.getCount()));
                    giftItem.setGiftImage(R.mipmap.mt);
                    giftItem.setGiftName("茅台");
                    giftKey = giftItem.getGiftName() + giftItem.getUserName();
                    if (giftKey != null)
                        liveHelper.showGift(giftKey, getActivity(), giftItem);
                    break;
                case 12://法拉利的gif动画
                    // The car gift gets its own overlay instead of showGift: a vertical row
                    // holding a caption and a frame-animated image, moved by the translate_demo
                    // animation and torn down when that animation ends.
                    final Headimg_name user11 = (Headimg_name) msg.obj;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Context context = getActivity();
                    final LinearLayout ll = new LinearLayout(context);
                    ll.setLayoutParams(params);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    Context context1 = getActivity();
                    final TextView textView = new TextView(context1);
                    // The caption embeds the parsed count, so a count of "2" reads 赠送了法拉利2辆 after
                    // the sender's name.
                    textView.setText(user11.getName() + "赠送了法拉利" + Integer.parseInt(user11.getCount()) + "辆");
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(20f);
                    textView.setPadding(0, 1, 0, 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    Context context2 = getActivity();
                    final ImageView imageView = new ImageView(context2);
                    imageView.setImageResource(R.drawable.animation2);
                    // The image size is fixed at 800 by 800 pixels whatever the screen density.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(800, 800));
                    // The counter value serves as both the view id and the map key, so the end
                    // listener can find and remove this exact entry.
                    imageView.setId(giftViewCounter);
                    ll.addView(textView);
                    ll.addView(imageView);
                    giftViewMap.put("" + giftViewCounter, imageView);
                    animationLayout.addView(ll);
                    // The cast needs animation2 to be a frame-animation (animation-list) drawable;
                    // it is started by hand and stopped in onAnimationEnd.
                    giftAnimation = (AnimationDrawable) imageView.getDrawable();
                    giftAnimation.start();

                    Animation demo = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.translate_demo);
                    ll.startAnimation(demo);
                    demo.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Runs once per overlay when its translate animation finishes.
                            animationEndCount++;
                            ((AnimationDrawable) imageView.getDrawable()).stop();
                            giftViewMap.remove("" + imageView.getId());
                            // The row is removed through post so it does not leave its parent
                            // while the animation callback is still being dispatched during
                            // drawing.
                            animationLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationLayout.removeView(ll);
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    giftViewCounter++;
                    break;
                case 13:
                    // Case 13 builds an entry banner 22 dp tall and slides it with
                    // entertaining_diversions.
                    ViewUtil util = viewUtil;
                    int dp = util.dip2px(getContext(), 22);
                    FrameLayout.LayoutParams params_1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp);
                    Context context3 = getActivity();
                    final LinearLayout ll_1 = new LinearLayout(context3);
                    // The banner sits at 1/2.4 of the screen height, so a 1920-pixel screen gives
                    // a top margin of 800 pixels.
                    params_1.topMargin = (int) (screenHeight / 2.4);
                    ll_1.setLayoutParams(params_1);
                    ll_1.setOrientation(LinearLayout.VERTICAL);
                    Context context4 = getActivity();
                    final TextView textView1 = new TextView(context4);
                    textView1.setText("欢迎XXXX来到直播间");
                    textView1.setTextColor(Color.WHITE);
                    textView1.setTextSize(20f);
                    ll_1.addView(textView1);
                    animationLayout.addView(ll_1);
                    Animation demo_1 = AnimationUtils.loadAnimation(getActivity(),
                            R.anim.entertaining_diversions);
                    ll_1.startAnimation(demo_1);

                    demo_1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Only the TextView is removed from its row when the banner animation
                            // ends.
                            ll_1.removeView(textView1);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    break;
                case 21://红包以抢完
                    // Cases 21, 22, 65 and 72 each show a toast and close the grab dialog. Setting
                    // the field back to null lets the next sendredpacket frame open a fresh
                    // dialog.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "红包抢完了", Toast.LENGTH_SHORT).show();
                    }
                    if (redPacketGrabDialog != null) {
                        redPacketGrabDialog.dismiss();
                        redPacketGrabDialog = null;
                    }
                    break;
                case 22://请先登录
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "请先登录");
                    }
                    if (redPacketGrabDialog != null) {
                        redPacketGrabDialog.dismiss();
                        redPacketGrabDialog = null;
                    }
                    break;
                case 23: //更新红包详细内容
                    // The list is built by the redpacketdetail branch of onMessage, and its first
                    // map holds only the sender's head image.
                    if (awaitingRedPacketDetail) {
                        ArrayList resultList = (ArrayList) msg.obj;
                        showRedPacketDetail(resultList);
                    }
                    awaitingRedPacketDetail = false;
                    break;
                case 60://在线人数
                    // The viewer count arrives boxed from the weblogin, userout and login frames.
                    int person = (Integer) msg.obj;
                    viewerCountText.setText("" + person);
                    break;
                case 62:
                    MessageItem messageItem = (MessageItem) msg.obj;
                    if (messageItem != null) {
                        // The socket thread creates the item and it is appended here, then the
                        // list scrolls to the newest row. A null item, as from an initMsg line
                        // with touserid -3 or -4, is skipped.
                        messageItems.add(messageItem);
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                            messageList.setSelection(messageAdapter.getCount() - 1);
                        }
                    }
                    break;
                case 64://更新金额
                    // Shows the current nineMoneyBalance text; writers of the balance post 64
                    // after they change it.
                    balanceText.setText(String.valueOf(nineMoneyBalance));
                    break;
                case 65:
                    if (redPacketGrabDialog != null) {
                        redPacketGrabDialog.dismiss();
                        redPacketGrabDialog = null;
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "红包以失效", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 66:
                    // A heart frame from the server makes the periscope layout float one heart.
                    periscopeLayout.addHeart();
                    break;
                case 68:
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "请不要输入敏感词语");
                    }
                    break;
                case 71:
                    // The anchor has ended the stream. The socket, the polling Timer and the ping
                    // loop are stopped before the host activity is finished.
                    if (webSocketClient != null) {
                        webSocketClient.close();
                    }
                    if (heartbeatTimer != null) {
                        heartbeatTimer.cancel();
                        heartbeatTimer = null;
                    }
                    heartbeatHandler.removeCallbacks(heartbeatRunnable);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "主播已结束直播", Toast.LENGTH_SHORT).show();
                    }
                    getActivity().finish();
                    getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                    break;
                case 72:
                    //领取后的
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "你以抢过红包", Toast.LENGTH_SHORT).show();
                    }
                    if (redPacketGrabDialog != null) {
                        redPacketGrabDialog.dismiss();
                        redPacketGrabDialog = null;
                    }
                    break;
                case 78:
                    if (webSocketClient != null) {
                        // Message 78 throws away the old client and builds a new one through
                        // connectWebSocket, which logs in again in onOpen.
                        webSocketClient.close();
                        webSocketClient = null;
                    }

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "正在连接服务器", Toast.LENGTH_SHORT).show();
                    }
                    LogUtils.logDebug("TAG_onOpen", "服务器连接成功2");
                    connectWebSocket();
                    break;
                case 79:
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "登录过期");
                    }
                    break;
                case 80:
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "请登录");
                    }
                    break;
                case 81:
                    //余额不足
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "余额不足");
                    }
                    break;
                case 82:
                    //关闭直播间弹框
                    final Context dialogContext = getContext();
                    // The room refuses access. Confirming the dialog stops the ping loop, socket
                    // and Timer, then posts CloseLiveEvent for whatever subscriber closes the
                    // room.
                    new AlertDialogBuilder(dialogContext).create().setTitle("消息提示").setMessage("您好，你暂无访问该房间的权限，如有疑问，请联系客服！").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            heartbeatHandler.removeCallbacks(heartbeatRunnable);
                            if (webSocketClient != null) {
                                webSocketClient.close();
                            }
                            if (heartbeatTimer != null) {
                                heartbeatTimer.cancel();
                                heartbeatTimer = null;
                            }
                            EventBus.getDefault().post(new CloseLiveEvent());
                        }
                    }).show();
                    break;
                case 83:
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "加载房间出错，请退出重新加载");
                    }
                    break;
                case 110:
                    // Chat code 55 reveals the management bar while canShowEntry allows it.
                    managementLayout.setVisibility(View.VISIBLE);
                    break;
                case 909:
                    String redInfo = (String) msg.obj;
                    // obj is the result string of the sendredpacket frame, which is passed on as
                    // the red-packet id.
                    showRedPacketDialog(redInfo);
                    break;
                case 1001:
                    //抢到红包：金额，红包Id，头像，昵称
                    ArrayList list = (ArrayList) msg.obj;
                    // List order is fixed by the getredpacket branch of onMessage: amount,
                    // red-packet id, avatar URL, then nickname.
                    final String amount = (String) list.get(0);
                    final String RedPacketId = (String) list.get(1);
                    final String avatarUrl = (String) list.get(2);
                    final String userName = (String) list.get(3);
                    // The result dialog opens only when the flip-out animation of the current grab
                    // dialog ends, so it appears after the card turns over.
                    flipOutAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Makes the container clickable again; the flip-in listener disabled
                            // it at its start.
                            redPacketContainer.setClickable(true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (redPacketInfoDialog != null) {
                                redPacketInfoDialog.dismiss();
                            }
                            redPacketInfoDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogStyle).create();
                            redPacketDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_dkhong_bao, null);
                            redPacketInfoDialog.setView(redPacketDialogView);
                            redPacketLayout = (LinearLayout) redPacketDialogView.findViewById(R.id.fhb3);
                            TextView sendMoney = (TextView) redPacketDialogView.findViewById(R.id.text_money);
                            RoundViews avatar = (RoundViews) redPacketDialogView.findViewById(R.id.imageView);
                            TextView nickname = (TextView) redPacketDialogView.findViewById(R.id.linick_name);
                            TextView closeDialog = (TextView) redPacketDialogView.findViewById(R.id.outdkhb);
                            //关闭dialog
                            closeDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    redPacketInfoDialog.dismiss();
                                }
                            });
                            //头像和昵称
                            nickname.setText(userName);
                            avatar.setBackgroundColor(Color.parseColor("#00000000"));
                            // A length above 4 skips both empty strings and the four-character
                            // text "null" before Picasso loads the avatar.
                            if (avatarUrl != null && avatarUrl.length() > 4) {
                                Picasso.with(getActivity()).load(avatarUrl).transform(new ViewWidthTransformation(avatar)).error(R.mipmap.morentx).into(avatar);
                            }
                            redPacketDetailButton = (TextView) redPacketDialogView.findViewById(R.id.ckhbxq);
                            redPacketDetailButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //发送请求查看红包详情
                                    try {
                                        if (webSocketClient != null) {
                                            // The detail reply comes back as a redpacketdetail
                                            // frame. The flag set next lets case 23 accept that
                                            // reply.
                                            webSocketClient.send("{\"type\":\"redpacketdetail" + "\",\"redpacketid\":\"" + RedPacketId + "\"}");
                                        }
                                        awaitingRedPacketDetail = true;
                                    } catch (WebsocketNotConnectedException ex) {
                                        if (getActivity() != null) {
                                            ToastUtils.show(getActivity(), "服务器以断开连接，请重新连接");
                                        }
                                    }
                                }
                            });
                            //显示红包金额
                            sendMoney.setText(amount);
                            // The grabbed amount is added with BigDecimal to keep the balance
                            // exact, so a balance of "12.5" plus an amount of "3" becomes "15.5".
                            // amount must be integer text, because Integer.parseInt reads it.
                            nineMoneyBalance = new BigDecimal(nineMoneyBalance).add(BigDecimal.valueOf(Integer.parseInt(amount))).toPlainString();
                            messageHandler.sendEmptyMessage(64);
                            redPacketInfoDialog.show();
                            // These settings take effect only after show(): the padding is cleared
                            // and the width set to match the screen, so the dialog spans the full
                            // width.
                            Window window = redPacketInfoDialog.getWindow();
                            //去掉边距
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams windowManagerParams = window.getAttributes();
                            windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                            windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(windowManagerParams);
                            // The grab dialog is closed and the field set to null, so the next red
                            // packet can open a new one.
                            if (redPacketGrabDialog != null) {
                                redPacketGrabDialog.dismiss();
                                redPacketGrabDialog = null;
                            }
                            super.onAnimationEnd(animation);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    // 处理账户信息和token刷新
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 3:
                    Account user = (Account) msg.obj;
                    nineMoneyBalance = user.getNinemoney();
                    balanceText.setText(user.getNinemoney());
                    break;
                case 25:
                    AccessTokenFetcher fetcher = new AccessTokenFetcher();
                    fetcher.fetch(getActivity(), StartMainActivity.apiBaseUrl + "Api/TAccount/accesstoken", accountDatabase);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reads the message code and takes no action on it.
     */
    Handler idleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    /**
     * Applied to the chat input. Any inserted text containing one of the matched characters is
     * rejected as a whole by returning an empty string, and a toast explains why.
     */
    InputFilter emojiFilter = new InputFilter() {
        // Matches surrogate pairs whose high half is D83C or D83D with a low half from DC00 to
        // DFFF, plus the BMP symbol range U+2600 to U+27FF. Pasting "ok☀" inserts nothing, because
        // ☀ is U+2600.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                if (getActivity() != null) {
                    ToastUtils.show(getContext(), "不支持输入表情");
                }
                return "";
            }
            // Returning null tells the InputFilter contract to accept the text as typed.
            return null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup order matters. Views are bound and room fields read first, the device UUID and
        // stored user data next, then the HTTP lookups, the screen size, initViews and
        // initListeners. connectWebSocket runs last, because onOpen needs roomId and deviceUUID.
        rootView = inflater.inflate(R.layout.fragment_w, container, false);
        // 注册
        EventBus.getDefault().register(this);
        anchorNameText = (TextView) rootView.findViewById(R.id.anchor_name);
        anchorAvatarView = (RoundViews) rootView.findViewById(R.id.chlog2);
        attentionText = (TextView) rootView.findViewById(R.id.attention);
        managementLayout = (LinearLayout) rootView.findViewById(R.id.management);
        share = (ImageView) rootView.findViewById(R.id.share);
        balanceText = (TextView) rootView.findViewById(R.id.woDEYE);
        rechargeButton = (ImageView) rootView.findViewById(R.id.chongzhi);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state "1" only gets a toast and state "2" opens the top-up page. Any other
                // value does nothing.
                if ("1".equals(MainActivity.loginState)) {
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "请登录");
                    }
                }
                else if ("2".equals(MainActivity.loginState)) {
                    // The access token is embedded in the top-up page path rather than sent as a
                    // query parameter.
                    String url = StartMainActivity.webBaseUrl + "phonepay/accesstoken/" + MainActivity.accessToken;
                    Intent intent = new Intent(getActivity(), TopUpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "我的账户");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // 从activity获取数据
        Bundle bundle = this.getArguments();
        liveActivity = (Live_MainActivity) Chat_system.this.getActivity();
        roomId = bundle.getString("roomid");
        liveStatus = bundle.getString("status");
        headImageUrl = bundle.getString("headimage");
        programName = bundle.getString("progname");
        shareTitle = bundle.getString("fx_title");
        webSocketUrl = "ws://" + bundle.getString("wsurl");
        classifyId = bundle.getString("classifyid");
        // The classify id picks the polling endpoint. Ids "0", "1", "2", "5", "6" and "7" start
        // polling, and any other id leaves the ticker without data.
        switch (classifyId) {
            case "0":
                //加载股票初始化数据
                startPolling("Api/TDataApi/hitdata");
                break;
            case "1"://A股
                //加载股票初始化数据
                startPolling("Api/TDataApi/stock");
                break;
            case "2"://期货
                //加载期货初始化数据
                startPolling("Api/TDataApi/futures");
                break;
            case "5"://贵金属
                //加载贵金属初始化数据
                startPolling("Api/TDataApi/metal");
                break;
            case "6"://大宗
                //加载大宗初始化数据
                startPolling("Api/TDataApi/spots");
                break;
            case "7"://外汇
                //加载外汇初始化数据
                startPolling("Api/TDataApi/foreginchange");
                break;
            default:
                break;
        }
        anchorNameText.setText(programName);
        // The transparent background is set only when there is an image URL, and Picasso falls
        // back to morentx if loading fails.
        if (headImageUrl != null && !"".equals(headImageUrl)) {
            anchorAvatarView.setBackgroundColor(Color.parseColor("#00000000"));
            Picasso.with(getActivity()).load(headImageUrl).transform(new ViewWidthTransformation(anchorAvatarView)).error(R.mipmap.morentx).into(anchorAvatarView);
        }
        LogUtils.logInfo("msgs", roomId + "|" + headImageUrl + "|" + webSocketUrl + "|" + liveStatus + "|" + programName + "|" + classifyId);
        //由设备信息生成uuid
        final TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // String concatenation turns a null device id or SIM serial into the text "null", so
        // hashCode still works.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The UUID's high 64 bits come from ANDROID_ID's hash. The low 64 bits put the device id's
        // hash in the upper 32 bits, shifted left by 32, OR'ed with the SIM serial's hash.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        deviceUUID = deviceUuid.toString();
        //获取昵称和手机号
        Context context = getContext();
        chatDatabase = new DatabaseHelper(context);
        Cursor cursor = chatDatabase.queryAll();
        // The loop keeps overwriting the two fields, so the last row's columns 6 and 8 win.
        while (cursor.moveToNext()) {
            userAccountNo = cursor.getString(6);
            userPhone = cursor.getString(8);
        }
        cursor.close();
        //查询该直播间下的主播是否已关注过
        if (MainActivity.loginState != null) {
            // Logged-in users are looked up by phone and guests by the device UUID; any other
            // state skips the focus lookup.
            if ("2".equals(MainActivity.loginState)) {
                requestFocusInfo(StartMainActivity.apiBaseUrl + "Api/TLiveDetail/zsgetvideos?accesstoken=" + MainActivity.accessToken + "&roomid=" + roomId + "&phone=" + userPhone);
            }
            else if ("1".equals(MainActivity.loginState)) {
                requestFocusInfo(StartMainActivity.apiBaseUrl + "Api/TLiveDetail/zsgetvideos?accesstoken=" + MainActivity.accessToken + "&roomid=" + roomId + "&uuid=" + deviceUUID);
            }
        }
        Context context1 = getContext();
        accountDatabase = new ActivityHelper(context1);
        Cursor cursor1 = accountDatabase.queryAll();
        cursor1.close();
        //获取账户信息
        loadAccount(StartMainActivity.apiBaseUrl + "Api/TUser/getuseraccount?accesstoken=" + MainActivity.accessToken);
        //监听键盘
        setupKeyboardListener();
        // The screen size must be known before initListeners, which sizes the message list from
        // screenHeight.
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        liveHelper = new GiftShowManager();
        liveHelper.init(rootView, getActivity());
        liveHelper.bindActivity(getActivity());
        // initViews must run before initListeners, because the listeners are attached to the views
        // it looks up.
        initViews();
        initListeners();
        // connect() starts the socket in the background. Login is sent from onOpen once the
        // handshake finishes.
        connectWebSocket();
        return rootView;
    }

    /**
     * Runs on the shared thread pool. It checks HttpUtil.execute for success, reads the body
     * through HttpUtil.getString, and on code 200 hands the foucus and userid values to
     * mainHandler case 24. Every exception is caught and printed, so a failed lookup leaves the
     * follow controls unwired.
     */
    public void requestFocusInfo(final String strUrl) {
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    if (HttpUtil.execute(strUrl).isSuccessful()) {
                        String res = HttpUtil.getString(strUrl);
                        JSONObject reader = new JSONObject(res);
                        String code = reader.getString("code");
                        LogUtils.logInfo("到这了", res);
                        LogUtils.logInfo("到这了", roomId);
                        if ("200".equals(code)) {
                            String result = reader.getString("result");
                            JSONObject array = new JSONObject(result);
                            String foucus = array.getString("foucus");
                            String userid = array.getString("userid");
                            // shareUrl is written from the worker thread and read later by the
                            // share buttons on the main thread.
                            shareUrl = array.getString("trackurl");
                            Focuss focuss = new Focuss();
                            focuss.setFoucus(foucus);
                            focuss.setUserid(userid);
                            Message msg = new Message();
                            msg.what = 24;
                            msg.obj = focuss;
                            mainHandler.sendMessage(msg);
                        }
                         else if ("404".equals(code)) {
                            // Code 404 asks accountHandler to refresh the access token; the lookup
                            // is not retried here.
                            accountHandler.sendEmptyMessage(25);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadPoolManager.getInstance().execute(r);
    }

    /**
     * Follows the anchor over HTTP on the thread pool. Code 200 posts mainHandler case 3, which
     * hides the button and notifies the socket, and 404 requests a token refresh.
     */
    public void requestFollow(final String url) {
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    String res = HttpUtil.getString(url);
                    JSONObject reader = new JSONObject(res);
                    String code = reader.getString("code");
                    if ("200".equals(code)) {
                        mainHandler.sendEmptyMessage(3);
                    } else if ("404".equals(code)) {
                        accountHandler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadPoolManager.getInstance().execute(r);
    }

    /**
     * Only one polling loop runs at a time: any earlier Timer is cancelled before the new one
     * starts. The Timer thread only posts the path to mainHandler, so the request starts from the
     * main thread.
     */
    public void startPolling(final String url) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = url;
                mainHandler.sendMessage(msg);
            }
        };
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        heartbeatTimer = new Timer();
        // With a delay of 0 and a period of 12000 ms, the first poll fires at once and the next
        // ones at 12 s, 24 s and so on.
        heartbeatTimer.schedule(task, 0, 12000);
    }

    /**
     * Fetches one market-data list. Code 200 parses the result array into StockBean objects with
     * Gson and posts it as mainHandler case 2; 404 requests a token refresh; malformed JSON is
     * only printed.
     */
    public void loadStockList(String url) {
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // TypeToken keeps the generic element type, so Gson builds StockBean objects
                    // rather than maps.
                    Type type = new TypeToken<List<StockBean>>() {
                    }.getType();
                    JSONObject reader = new JSONObject(response);
                    String code = reader.getString("code");
                    if ("200".equals(code)) {
                        String result = reader.getString("result");
                        LogUtils.logWarn("main2string", result);
                        ArrayList posts = gson.fromJson(result, type);
                        Message msg = new Message();//更新滚动数据
                        msg.what = 2;
                        msg.obj = posts;
                        mainHandler.sendMessage(msg);
                    } else if ("404".equals(code)) {
                        accountHandler.sendEmptyMessage(25);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示滚动的view
     *
     * @param posts 滚动的数据
     */
    private void showStockMarquee(ArrayList posts) {
        // The first call finds the marquee view, installs the item builder and starts scrolling.
        // Later calls only replace the data, so startScroll runs once per field lifetime.
        if (stockMarquee != null) {
            stockMarquee.setData(posts, R.layout.item_stock);
        } else {
            stockMarquee = (VerticalMarqueeLayout) rootView.findViewById(R.id.vmLayout);
            LogUtils.logInfo("vmLayout", "执行了");
            stockMarquee.setData(posts, R.layout.item_stock)
                    .setItemBuilder(new VerticalMarqueeLayout.OnItemBuilder<StockBean>() {
                        @Override
                        public void assemble(View view, StockBean item) {
                            // Each assembled item view rebinds the shared stock text fields to its
                            // own children before updateStockView fills them.
                            stockNameText = (TextView) view.findViewById(R.id.shop_name);//板块的名字
                            stockPriceText = (TextView) view.findViewById(R.id.manka);//价格
                            stockRateText = (TextView) view.findViewById(R.id.shop_range);//涨幅
                            stockPointText = (TextView) view.findViewById(R.id.shop_point);//具体的点数
                            updateStockView(item);
                        }
                    }).build();
            stockMarquee.startScroll();
        }
    }

    /**
     * Changes only the width of the view's existing layout params, so the view must already have
     * params.
     */
    public void setViewWidth(int width, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A rate starting with "-" is drawn gray with ▼ and any other rate red with ▲. A rate of
     * "-1.2" and a point of "0.5" show as ▼-1.2 and ▼0.5%. A null rate leaves the item view as it
     * was.
     */
    private void updateStockView(StockBean stock) {
        if (stock.getRate() != null) {
            if ((stock.getRate()).startsWith("-")) {
                stockNameText.setTextColor(Color.GRAY);
                stockNameText.setText(stock.getName());
                stockPointText.setTextColor(Color.GRAY);
                stockPointText.setText("▼" + stock.getPoint() + "%");
                stockPriceText.setTextColor(Color.GRAY);
                stockPriceText.setText(stock.getPrice());
                stockRateText.setTextColor(Color.GRAY);
                stockRateText.setText("▼" + stock.getRate());
            } else {
                stockNameText.setTextColor(Color.rgb(255, 0, 0));
                stockNameText.setText(stock.getName());
                stockPointText.setTextColor(Color.rgb(255, 0, 0));
                stockPointText.setText("▲" + stock.getPoint() + "%");
                stockPriceText.setTextColor(Color.rgb(255, 0, 0));
                stockPriceText.setText(stock.getPrice());
                stockRateText.setTextColor(Color.rgb(255, 0, 0));
                stockRateText.setText("▲" + stock.getRate());
            }
        }
    }

    /**
     * 将int形式的ip转换为点分格式
     */
    private String intToIp(int ipInt) {
        // The lowest byte is printed first, so 0x04030201 prints its parts as 1, 2, 3 then 4.
        // Masking each shift with 0xFF keeps every part between 0 and 255 even for negative input.
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取第一个非回环地址
     */
    public String getLocalIpAddress() {
        // Walks interfaces and their addresses in enumeration order and returns the first one that
        // is not loopback, which can be an IPv6 address. It returns null if none exists or if
        // enumeration throws SocketException.
        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.logDebug("WifiPreference", ex.toString());
        }
        return null;
    }

    /**
     * Builds a new client on the current webSocketUrl with Draft_17 and starts it. The callbacks
     * run on the library's socket thread, so they never touch views and instead post to
     * messageHandler. URI or setup failures are only logged.
     */
    public void connectWebSocket() {
        try {
            webSocketClient = new WebSocketClient(new URI(webSocketUrl), new org.java_websocket.drafts.Draft_17()) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    LogUtils.logDebug("TAG_onOpen", "服务器连接成功");
                    // With Wi-Fi disabled, the address comes from getLocalIpAddress; with Wi-Fi
                    // enabled, from the Wi-Fi connection info through intToIp. Both login frames
                    // carry the same four fields.
                    WifiManager wifiMgr = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
                    //先判断wifi是否开启
                    if (!wifiMgr.isWifiEnabled()) {
                        webSocketClient.send("{\"type\":\"login\",\"accesstoken\":\"" + MainActivity.accessToken + "\",\"roomid\":\"" + roomId + "\",\"ip\":\"" + getLocalIpAddress() + "\",\"uuid\":\"" + deviceUUID + "\"}");
                    } else {
                        int ipAddress = wifiMgr.getConnectionInfo().getIpAddress();
                        String ip = intToIp(ipAddress);
                        webSocketClient.send("{\"type\":\"login\",\"accesstoken\":\"" + MainActivity.accessToken + "\",\"roomid\":\"" + roomId + "\",\"ip\":\"" + ip + "\",\"uuid\":\"" + deviceUUID + "\"}");
                    }
                    // The ping loop restarts on each successful open, and removing first prevents
                    // a second parallel loop after a reconnect.
                    heartbeatHandler.removeCallbacks(heartbeatRunnable);
                    heartbeatHandler.post(heartbeatRunnable);
                }

                @Override
                public void onMessage(String message) {

                    LogUtils.logInfo("TAG_onMessage", message);
                    try {
                        // Every frame must be a JSON object with a type field; anything else
                        // throws and is printed by the catch at the end.
                        JSONObject reader = new JSONObject(message);
                        String type = reader.getString("type");
                        LogUtils.logInfo("msgs", "" + reader);
                        // History is shown once per room. Later initMsg frames are ignored until
                        // outJPush resets the flag.
                        if ("initMsg".equals(type)){
                            if (initialMessagesPending){
                                String initMsgList = reader.getString("msglist");
                                JSONArray jsonArray_0 = new JSONArray(initMsgList);
                                // The list is walked from the last index to the first, so the last
                                // element is posted and shown first.
                                for (int i= jsonArray_0.length()-1;i>=0;i--){
                                    JSONObject jsonObject_0 = jsonArray_0.getJSONObject(i);
                                    String jsonObjectMajia = jsonObject_0.getString("majia");
                                    String jsonObjectContent = jsonObject_0.getString("msgcontent");
                                    int jsonObjectGradeId = jsonObject_0.getInt("gradeid");
                                    String jsonObjectNickName = jsonObject_0.getString("nickname");
                                    int jsonObjectToUserId = jsonObject_0.getInt("touserid");
                                    String jsonObjectToNickName = jsonObject_0.getString("tonickname");
                                    // Removes tags such as [em_3] or [em_12], meaning em_ followed
                                    // by one or two digits, then trims. A line that holds only
                                    // such tags becomes empty and is skipped.
                                    jsonObjectContent = jsonObjectContent.replaceAll("\\[em_[0-9]{1,2}\\]", "");
                                    jsonObjectContent = jsonObjectContent.trim();
                                    MessageItem messageItem = null;
                                    if (!"".equals(jsonObjectContent) && jsonObjectContent != null) {
                                        // majia values "1", "2" and "3" force the grade strings
                                        // "19", "20" and "21"; any other majia uses the frame's
                                        // own gradeid.
                                        switch (jsonObjectMajia) {
                                            case "1":
                                                // touserid -1 means everyone and gets no target
                                                // nickname. -3 and -4 create no item, so a null is
                                                // posted and case 62 drops it. Any other id is shown
                                                // with the target's nickname.
                                                if (jsonObjectToUserId == -1){//发给所有人
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName, "19",null);
                                                } else if (jsonObjectToUserId != -1 && jsonObjectToUserId != -3 && jsonObjectToUserId != -4) { //发给指定用户
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName,"19", jsonObjectToNickName);
                                                }
                                                break;
                                            case "2":
                                                if (jsonObjectToUserId == -1){//发给所有人
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName, "20",null);
                                                } else if (jsonObjectToUserId != -1 && jsonObjectToUserId != -3 && jsonObjectToUserId != -4) { //发给指定用户
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName, "20", jsonObjectToNickName);
                                                }
                                                break;
                                            case "3":
                                                if (jsonObjectToUserId == -1){//发给所有人
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName, "21",null);
                                                } else if (jsonObjectToUserId != -1 && jsonObjectToUserId != -3 && jsonObjectToUserId != -4) { //发给指定用户
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName,"21", jsonObjectToNickName);
                                                }
                                                break;
                                            default:
                                                if (jsonObjectToUserId == -1){//发给所有人
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName,""+jsonObjectGradeId,null);
                                                } else if (jsonObjectToUserId != -1 && jsonObjectToUserId != -3 && jsonObjectToUserId != -4) { //发给指定用户
                                                    messageItem = new MessageItem(1, System.currentTimeMillis(), jsonObjectContent.trim(), false, 0, 0, jsonObjectNickName,""+jsonObjectGradeId, jsonObjectToNickName);
                                                }
                                                break;
                                        }
                                        // One message per history line keeps the adapter changes
                                        // on the main thread, in walk order.
                                        Message msg = new Message();
                                        msg.what = 62;
                                        msg.obj = messageItem;
                                        messageHandler.sendMessage(msg);
                                    }
                                }
                                initialMessagesPending=false;
                            }
                        }
                        else if ("inblack".equals(type)){
                            // inblack and login code 7777 both lead to the no-permission dialog in
                            // case 82.
                            messageHandler.sendEmptyMessage(82);
                        }
                        else if ("shenhe".equals(type)){
                            // Live reviewed messages follow the initMsg rules, except that any
                            // touserid other than -1, including -3 and -4, is shown with a target
                            // nickname.
                            String majia = reader.getString("majia");
                            String appContent = reader.getString("appcontent");
                            int gradeId = reader.getInt("gradeid");
                            String nickName = reader.getString("nickname");
                            int toUserId = reader.getInt("touserid");
                            String toNickName = reader.getString("tonickname");
                            appContent = appContent.replaceAll("\\[em_[0-9]{1,2}\\]", "");
                            appContent = appContent.trim();
                            MessageItem messageItem = null;
                            if (!"".equals(appContent) && appContent != null) {
                                switch (majia) {
                                    case "1":
                                        if (toUserId == -1){//发给所有人
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName, "19",null);
                                        } else { //发给指定用户
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName,"19", toNickName);
                                        }
                                        break;
                                    case "2":
                                        if (toUserId == -1){//发给所有人
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName, "20",null);
                                        } else { //发给指定用户
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName, "20", toNickName);
                                        }
                                        break;
                                    case "3":
                                        if (toUserId == -1){//发给所有人
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName, "21",null);
                                        } else { //发给指定用户
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName,"21", toNickName);
                                        }
                                        break;
                                    default:
                                        if (toUserId == -1){//发给所有人
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName,""+gradeId,null);
                                        } else { //发给指定用户
                                            messageItem = new MessageItem(1, System.currentTimeMillis(), appContent.trim(), false, 0, 0, nickName,""+gradeId, toNickName);
                                        }
                                        break;
                                }
                                Message msg = new Message();
                                msg.what = 62;
                                msg.obj = messageItem;
                                messageHandler.sendMessage(msg);
                            }
                        }
                        else if ("weblogin".equals(type)) {
                            // weblogin, userout and login codes 0 and 11 all carry the current
                            // viewer count in person, which case 60 displays.
                            int person = reader.getInt("person");
                            Message msg = new Message();
                            msg.what = 60;
                            msg.obj = person;
                            messageHandler.sendMessage(msg);
                        } else if ("zhuboout".equals(type)) {
                            // zhuboout makes case 71 shut the connection down and finish the
                            // activity.
                            messageHandler.sendEmptyMessage(71);
                        } else if ("userout".equals(type)) {
                            int person = reader.getInt("person");
                            Message msg = new Message();
                            msg.what = 60;
                            msg.obj = person;
                            messageHandler.sendMessage(msg);
                        } else if ("heart".equals(type)) {
                            messageHandler.sendEmptyMessage(66);
                        } else if ("ping".equals(type)) {
                            // 心跳回应，不做处理
                        } else if ("login".equals(type)) {
                            String code = reader.getString("code");
                            // The login reply's code selects the outcome. Code 99 stores our user
                            // id for later gift-balance matching, code 1 separates token and IP
                            // errors by their exact message text, including the trailing space,
                            // and code 7777 refuses the room.
                            switch (code) {
                                case "0":
                                    int person = reader.getInt("person");
                                    Message msg = new Message();
                                    msg.what = 60;
                                    msg.obj = person;
                                    messageHandler.sendMessage(msg);
                                    messageHandler.sendEmptyMessage(67);
                                    messageHandler.sendEmptyMessage(69);
                                    break;
                                case "7777":
                                    messageHandler.sendEmptyMessage(82);
                                    break;
                                case "11":
                                    person = reader.getInt("person");
                                    msg = new Message();
                                    msg.what = 60;
                                    msg.obj = person;
                                    messageHandler.sendMessage(msg);
                                    break;
                                case "44":
                                    messageHandler.sendEmptyMessage(61);
                                    break;
                                case "1":
                                    String msgPrompt = reader.getString("msg");
                                    if ("accesstoken not exist or is empty ".equals(msgPrompt)) {
                                        messageHandler.sendEmptyMessage(79);
                                    } else if ("ip not exist or is empty ".equals(msgPrompt)) {
                                        messageHandler.sendEmptyMessage(76);
                                    }
                                    break;
                                case "99"://获取当前用户id
                                    currentUserId = reader.getInt("userid");
                                    break;
                                default:
                                    break;
                            }
                        } else if ("chat".equals(type)) {
                            String code = reader.getString("code");
                            // Chat code 55 reveals the management bar, and code 11 is a broadcast
                            // line that is shown without removing emoji tags.
                            if ("55".equals(code)) {
                                if (canShowEntry) {
                                    messageHandler.sendEmptyMessage(110);
                                }
                            } else if ("11".equals(code)) {
                                String content = reader.getString("content");
                                String gradeId = reader.getString("gradeid");
                                String nickName = reader.getString("nickname");
                                //更新消息
                                MessageItem messageItem = new MessageItem(1, System.currentTimeMillis(), content, false, 0, 0, nickName, gradeId,null);
                                Message msg = new Message();
                                msg.what = 62;
                                msg.obj = messageItem;
                                messageHandler.sendMessage(msg);
                            }
                        } else if ("gifts".equals(type) || "award".equals(type)) {
                            // gifts and award frames share this branch. Code 3 means the balance
                            // is too low, and code 11 is a gift event that plays an animation and
                            // adds a chat line.
                            String code = reader.getString("code");
                            if ("3".equals(code)) {
                                messageHandler.sendEmptyMessage(81);
                            } else if ("11".equals(code)) {
                                // The sender's id is kept so the balance can be updated after the
                                // switch if the gift came from this user.
                                int frmUserId = reader.getInt("frmuserid");
                                String count = reader.getString("count");
                                String giftId = reader.getString("giftid");
                                String headImg = reader.getString("headimg");
                                String nickname = reader.getString("nickname");
                                String gradeId = reader.getString("gradeid");
                                Headimg_name user = new Headimg_name();
                                user.setHeadimg(headImg);
                                user.setName(nickname);
                                user.setCount(count);
                                // Each known giftid posts one animation message and one chat line
                                // built from count and a fixed gift name. Unknown ids do neither,
                                // but they still reach the balance check below.
                                switch (giftId) {
                                    case "101":
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        MessageItem messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个鲜花", false, 0, 0, nickname, gradeId, "isGifts");
                                        Message msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "102":
                                        msg = new Message();
                                        msg.what = 2;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个点赞", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "103":
                                        msg = new Message();
                                        msg.what = 3;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个香槟", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "104":
                                        msg = new Message();
                                        msg.what = 4;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个话筒", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "105":
                                        msg = new Message();
                                        msg.what = 5;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个财气冲天", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "106":
                                        msg = new Message();
                                        msg.what = 12;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个法拉利", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "107":
                                        msg = new Message();
                                        msg.what = 7;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个礼花", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "108":
                                        msg = new Message();
                                        msg.what = 8;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个财神", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "109":
                                        msg = new Message();
                                        msg.what = 9;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个掌声", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "110":
                                        msg = new Message();
                                        msg.what = 10;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个游艇", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "111":
                                        msg = new Message();
                                        msg.what = 11;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个茅台", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    case "112":
                                        msg = new Message();
                                        msg.what = 6;
                                        msg.obj = user;
                                        messageHandler.sendMessage(msg);
                                        //更新消息
                                        messageItem = new MessageItem(1, System.currentTimeMillis(), "赠送了" + count + "个神算子", false, 0, 0, nickname, gradeId, "isGifts");
                                        msg1 = new Message();
                                        msg1.what = 62;
                                        msg1.obj = messageItem;
                                        messageHandler.sendMessage(msg1);
                                        break;
                                    default:
                                        break;
                                }
                                // The ninemoney field is read only for our own gifts, so other
                                // viewers' gifts leave the local balance alone.
                                if (frmUserId == currentUserId) {
                                    String ninemoney = reader.getString("ninemoney");
                                    nineMoneyBalance = ninemoney;
                                    messageHandler.sendEmptyMessage(64);
                                }
                            }
                        } else if ("sendredpacket".equals(type)) {
                            String code = reader.getString("code");
                            LogUtils.logInfo("codes", code);
                            if ("5".equals(code)) {
                                messageHandler.sendEmptyMessage(81);
                            } else if ("11".equals(code)) {
                                // A new red packet opens the grab dialog only when none is already
                                // open, so a second packet arriving meanwhile is ignored.
                                if (redPacketGrabDialog == null) {
                                    String result = reader.getString("result");
                                    //发送红包触发事件
                                    Message msg = new Message();
                                    msg.what = 909;
                                    msg.obj = result;
                                    messageHandler.sendMessage(msg);
                                }
                            }
                        } else if (type.equals("getredpacket")) {
                            String code = reader.getString("code");
                            // Grab replies: code 0 asks to log in, 7 means already grabbed, 3
                            // means none left, and 11 is a win whose fhb object describes the
                            // sender. An fhb of "[]" means the packet expired.
                            if ("0".equals(code)) {
                                messageHandler.sendEmptyMessage(80);
                            } else if ("7".equals(code)) {
                                messageHandler.sendEmptyMessage(72);
                            } else if ("0".equals(code)) {
                                messageHandler.sendEmptyMessage(22);
                            } else if ("3".equals(code)) {
                                messageHandler.sendEmptyMessage(21);
                            } else if ("11".equals(code)) {
                                int userId = reader.getInt("userid");
                                String count = reader.getString("count");
                                String fhb = null;
                                // Counts "1" and "0" take identical steps. Any other count value
                                // ends here with no message.
                                if ("1".equals(count)) {
                                    fhb = reader.getString("fhb");
                                    if (!"[]".equals(fhb)) {
                                        JSONObject array = new JSONObject(fhb);
                                        ArrayList<Object> resultList = new ArrayList<Object>();
                                        String money = reader.getString("money");
                                        String redpacketid = reader.getString("redpacketid");
                                        String headimg = array.getString("headimg");
                                        String ninckname = array.getString("ninckname");
                                        // Added in the order case 1001 reads them: money,
                                        // redpacketid, headimg, ninckname.
                                        resultList.add(money);
                                        resultList.add(redpacketid);
                                        resultList.add(headimg);
                                        resultList.add(ninckname);
                                        Message msgs = new Message();
                                        msgs.what = 1001;
                                        msgs.obj = resultList;
                                        messageHandler.sendMessage(msgs);
                                    } else {
                                        messageHandler.sendEmptyMessage(65);
                                    }
                                } else if ("0".equals(count)) {
                                    fhb = reader.getString("fhb");
                                    if (!"[]".equals(fhb)) {
                                        JSONObject array = new JSONObject(fhb);
                                        ArrayList<Object> resultList = new ArrayList<Object>();
                                        String money = reader.getString("money");
                                        String redpacketid = reader.getString("redpacketid");
                                        String headimg = array.getString("headimg");
                                        String ninckname = array.getString("ninckname");
                                        resultList.add(money);
                                        resultList.add(redpacketid);
                                        resultList.add(headimg);
                                        resultList.add(ninckname);
                                        Message msgs = new Message();
                                        msgs.what = 1001;
                                        msgs.obj = resultList;
                                        messageHandler.sendMessage(msgs);
                                    } else {
                                        messageHandler.sendEmptyMessage(65);
                                    }

                                }
                            }

                        } else if ("redpacketdetail".equals(type)) {
                            //领取的红包详细
                            //头像和红包信息列表
                            String redinfo = reader.getString("redinfo");
                            // The detail reply becomes one list of maps. The fhbheadimg entries
                            // come first with only a headimage key, then one map per redinfo entry
                            // with amoney, nickname and headimage. showRedPacketDetail treats the
                            // first map as the sender.
                            String fhbheadimg = reader.getString("fhbheadimg");
                            JSONArray redinfoArray = null;
                            JSONArray headImgArray = null;
                            redinfoArray = new JSONArray(redinfo);
                            headImgArray = new JSONArray(fhbheadimg);
                            ArrayList<Map<String, String>> resultAll = new ArrayList<Map<String, String>>();
                            for (int j = 0; j < headImgArray.length(); j++) {
                                JSONObject jsonObject = headImgArray.getJSONObject(j);
                                String headimage = jsonObject.getString("headimage");
                                Map<String, String> resultAl = new HashMap<String, String>();
                                resultAl.put("headimage", headimage);
                                resultAll.add(resultAl);
                            }
                            for (int i = 0; i < redinfoArray.length(); i++) {
                                Map<String, String> result = new HashMap<String, String>();
                                JSONObject jsonObject = redinfoArray.getJSONObject(i);
                                String amoney = jsonObject.getString("amoney");
                                String nickname = jsonObject.getString("nickname");
                                String headimage = jsonObject.getString("headimage");

                                result.put("amoney", amoney);
                                result.put("nickname", nickname);
                                result.put("headimage", headimage);
                                resultAll.add(result);
                            }
                            Message msgs = new Message();
                            msgs.what = 23;
                            msgs.obj = resultAll;
                            messageHandler.sendMessage(msgs);
                        } else if ("concern".equals(type)) {
                            String code = reader.getString("code");
                            // Follow notices with code 11 become a chat line marked isGifts, the
                            // same marker the gift lines use.
                            if ("11".equals(code)) {
                                //更新消息
                                String nickname = reader.getString("nickname");
                                String gradeId = reader.getString("gradeid");
                                MessageItem messageItem = new MessageItem(1, System.currentTimeMillis(), "关注了该主播", false, 0, 0, nickname, gradeId, "isGifts");
                                Message msg1 = new Message();
                                msg1.what = 62;
                                msg1.obj = messageItem;
                                messageHandler.sendMessage(msg1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    // Binary frames are only logged.
                    LogUtils.logDebug("TAG_onMessage_byte", "" + bytes);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // A close is only logged. Reconnection happens later, when a heartbeat, follow
                    // or list-touch send hits the closed socket and posts message 78.
                    LogUtils.logDebug("TAG_onMessage_byte", "" + reason);
                }

                @Override
                public void onError(Exception ex) {
                    LogUtils.logDebug("TAG_onError", ex.getMessage());
                }
            };
            // If the handshake fails, onError logs it and the field still holds the unopened
            // client.
            webSocketClient.connect();
        } catch (Exception ex) {
            LogUtils.logInfo("TAG_ex", ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Creates the gift model, both gift pages and their pager adapter, and looks up every view the
     * listeners need. outJPush calls it again, which builds fresh gift fragments and a fresh
     * GiftModel.
     */
    public void initViews() {
        giftItem = new GiftModel();
        exitButton = (ImageView) rootView.findViewById(R.id.outLive);
        sendButton = (TextView) rootView.findViewById(R.id.send_btns);
        periscopeLayout = (PeriscopeLayout) rootView.findViewById(R.id.periscope);
        viewerCountText = (TextView) rootView.findViewById(R.id.person_num);
        // Alpha 0 makes the periscope background fully transparent, so only the hearts show.
        periscopeLayout.getBackground().setAlpha(0);
        giftButton = (TextView) rootView.findViewById(R.id.fsliwu);
        animationLayout = (FrameLayout) rootView.findViewById(R.id.roota);
        redPacketButton = (ImageView) rootView.findViewById(R.id.Hongbao);
        viewUtil = new ViewUtil();
        giftOpenButton = (ImageView) rootView.findViewById(R.id.gift);
        firstGiftFragment = new GiftFragment01();
        giftPager = (ViewPager) rootView.findViewById(R.id.GIFviewpager);
        secondGiftFragment = new GiftFragment02();
        // The list is cleared before adding, so a repeated call from outJPush keeps exactly two
        // pages.
        giftFragments.clear();
        giftFragments.add(firstGiftFragment);
        giftFragments.add(secondGiftFragment);
        giftPagerAdapter = new MyRimPagerAdapter(getFragmentManager(), giftFragments);
        giftPager.setAdapter(giftPagerAdapter);
        messageEdit = (EditText) rootView.findViewById(R.id.msg_et);
        // The emoji filter is the only filter on the input; setFilters replaces any from the
        // layout.
        messageEdit.setFilters(new InputFilter[]{emojiFilter});
        messageEdit.setFocusable(true);
        messageEdit.setHorizontallyScrolling(true);
        messageInputButton = (ImageView) rootView.findViewById(R.id.msgImg);
        // The video view belongs to the host activity's layout, not to rootView.
        videoView = (GSVideoView) liveActivity.findViewById(R.id.gsVideoView);
        messageList = (MsgListView) rootView.findViewById(R.id.msg_listView);
        inputLayout = (NoTouchLinearLayout) rootView.findViewById(R.id.ll_chatmain_input);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.msgLayout);
        giftLayout = (LinearLayout) rootView.findViewById(R.id.GIFT);
        // An alpha of 100 out of 255 leaves the gift panel background about 39 percent opaque.
        giftLayout.getBackground().setAlpha(100);
        giftContentLayout = (LinearLayout) rootView.findViewById(R.id.llgiftcontent);
    }

    /**
     * Attaches every click, touch, page and editor listener and binds the chat list to
     * messageItems. It depends on screenHeight and on the views from initViews, so those must be
     * set first.
     */
    public void initListeners() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageList.getLayoutParams();
        int halfHeight = screenHeight / 2;
        // The chat list gets half the screen height minus 160 dp converted to pixels, so a
        // 1920-pixel screen gives 960 pixels less that amount.
        layoutParams.height = halfHeight - ViewUtil.dip2px(getContext(), 160.0F);
        messageList.setLayoutParams(layoutParams);
        messageList.setOnTouchListener(this);
        // Pull-to-load is disabled, so onLoadMore is not triggered; onRefresh and onLoadMore are
        // empty.
        messageList.setPullLoadEnable(false);
        messageList.setXListViewListener(this);
        messageAdapter = new MessageAdapter(getContext(), messageItems);
        messageList.setAdapter(messageAdapter);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving the room is signalled through CloseLiveEvent instead of finishing the
                // activity here.
                EventBus.getDefault().post(new CloseLiveEvent());
            }
        });
        giftContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewUtil.hideSoftInput(getContext(), messageEdit);
                // A tap outside the input hides the keyboard. An open input bar is replaced by the
                // message bar, otherwise an open gift panel is closed and the chat list shown
                // again, and the list height is restored in both cases.
                if (inputLayout.getVisibility() == View.VISIBLE && messageLayout.getVisibility() == View.GONE) {
                    inputLayout.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                } else if (inputLayout.getVisibility() == View.VISIBLE) {
                    inputLayout.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                } else if (giftLayout.getVisibility() == View.VISIBLE) {
                    giftLayout.setVisibility(View.GONE);
                    managementLayout.setVisibility(View.VISIBLE);
                    panelState = 0;
                    messageList.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs a non-null login state, non-blank text, a client and a connected
                // network. The field is cleared afterwards unless the send threw
                // WebsocketNotConnectedException.
                if (MainActivity.loginState != null) {
                    try {
                        String content = messageEdit.getText().toString();
                        if (content.trim().length() > 0) {
                            if (webSocketClient != null) {
                                if (isNetworkAvailable(getActivity())) {
                                    canSendMessage = true;
                                    if (canSendMessage && webSocketClient != null) {
                                        // The chat frame addresses everyone (jieshouuserid -1),
                                        // marks the sender as the app with app 1 and carries a
                                        // fixed webadress value. JSONObject escapes the user's
                                        // text.
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("type", "chat");
                                        map.put("content", content);
                                        map.put("webadress", "203.0.113.10:7273");
                                        map.put("jieshouuserid", "-1");
                                        map.put("jieshounickname", "所有人");
                                        map.put("app", "1");
                                        JSONObject object = new JSONObject(map);
                                        webSocketClient.send(object.toString());
                                        LogUtils.logInfo("ChoiceFragment", object.toString());
                                    }
                                } else {
                                    canSendMessage = false;
                                    if (getActivity() != null) {
                                        ToastUtils.show(getActivity(), "当前没有可用网络！");
                                    }
                                }
                            }
                        } else if (getActivity() != null) {
                            ToastUtils.show(getActivity(), "消息不能为空");
                        }
                        messageEdit.setText("");
                    } catch (WebsocketNotConnectedException ex) {
                        if (getActivity() != null) {
                            ToastUtils.show(getActivity(), "服务器以断开连接，请重新连接");
                        }
                    }
                }
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewUtil.hideSoftInput(getContext(), messageEdit);
                if (inputLayout.getVisibility() == View.VISIBLE && messageLayout.getVisibility() == View.GONE) {
                    inputLayout.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                } else if (inputLayout.getVisibility() == View.VISIBLE) {
                    inputLayout.setVisibility(View.GONE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                } else if (giftLayout.getVisibility() == View.VISIBLE) {
                    giftLayout.setVisibility(View.GONE);
                    managementLayout.setVisibility(View.VISIBLE);
                    panelState = 0;
                    messageList.setVisibility(View.VISIBLE);
                    messageLayout.setVisibility(View.VISIBLE);
                    ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                }
            }
        });
        messageInputButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) messageList.getLayoutParams();
                // Opening the input shrinks the chat list to a fixed 300 pixels and scrolls to the
                // latest line before the keyboard appears.
                listParams.height = 300;
                messageList.setLayoutParams(listParams);
                messageList.requestFocusFromTouch();
                messageList.setSelection(messageAdapter.getCount() - 1);
                // The IME send listener is attached each time the input is opened from hidden. It
                // repeats the send button's checks and reports the IME send action as handled even
                // when the login state is null.
                if (inputLayout.getVisibility() == View.GONE) {
                    messageEdit.requestFocus();
                    viewUtil.showSoftInput(accountHandler, getContext(), messageEdit);
                    messageEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                            boolean handled = false;
                            if (actionId == EditorInfo.IME_ACTION_SEND) {
                                if (MainActivity.loginState != null) {
                                    try {
                                        String content = messageEdit.getText().toString();
                                        if (content.trim().length() > 0) {
                                            if (webSocketClient != null) {
                                                if (isNetworkAvailable(getActivity())) {
                                                    canSendMessage = true;
                                                    if (canSendMessage && webSocketClient != null) {
                                                        Map<String, String> map = new HashMap<String, String>();
                                                        map.put("type", "chat");
                                                        map.put("content", content);
                                                        map.put("webadress", "203.0.113.10:7273");
                                                        map.put("jieshouuserid", "-1");
                                                        map.put("jieshounickname", "所有人");
                                                        map.put("app", "1");
                                                        webSocketClient.send(new JSONObject(map).toString());
                                                    }
                                                } else {
                                                    canSendMessage = false;
                                                    if (getActivity() != null) {
                                                        ToastUtils.show(getContext(), "当前没有可用网络！");
                                                    }
                                                }
                                            }
                                        } else if (getActivity() != null) {
                                            ToastUtils.show(getContext(), "消息不能为空");
                                        }
                                        messageEdit.setText("");
                                    } catch (WebsocketNotConnectedException ex) {
                                        if (getActivity() != null) {
                                            ToastUtils.show(getContext(), "服务器以断开连接，请重新连接");
                                        }
                                    }
                                }
                                handled = true;
                            }
                            return handled;
                        }
                    });
                }
                // The input bar replaces the message bar whether or not it was already visible.
                inputLayout.setVisibility(View.VISIBLE);
                messageLayout.setVisibility(View.GONE);
            }
        });
        giftPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Page positions 0 and 1 map to giftPage 1 and 2 and switch which indicator dot is
                // highlighted.
                if (position == 0) {
                    giftPage = 1;
                    TextView dot2 = (TextView) rootView.findViewById(R.id.shlp_dot2);
                    ((TextView) rootView.findViewById(R.id.shlp_dot1)).setBackgroundResource(R.drawable.dot_focused2);
                    dot2.setBackgroundResource(R.drawable.dot_normal);
                } else if (position == 1) {
                    giftPage = 2;
                    TextView dot1 = (TextView) rootView.findViewById(R.id.shlp_dot1);
                    TextView dot2 = (TextView) rootView.findViewById(R.id.shlp_dot2);
                    dot1.setBackgroundResource(R.drawable.dot_normal);
                    dot2.setBackgroundResource(R.drawable.dot_focused2);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        giftOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the gift panel refreshes the balance from the getbalance endpoint. The
                // reply goes through accountHandler case 3, which needs ninemoney, nickname and
                // balance fields in the result.
                loadAccount(StartMainActivity.apiBaseUrl + "Api/User/getbalance/accesstoken/" + MainActivity.accessToken);
                messageList.setVisibility(View.GONE);
                giftLayout.setVisibility(View.VISIBLE);
                managementLayout.setVisibility(View.GONE);
                panelState = 1;
                messageLayout.setVisibility(View.GONE);
            }
        });
        redPacketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.loginState != null) {
                    // Red packets need login state "2". Any other non-null state except "1" does
                    // nothing.
                    if ("1".equals(MainActivity.loginState)) {
                        if (getActivity() != null) {
                            ToastUtils.show(getContext(), "请先登录");
                        }
                    } else if ("2".equals(MainActivity.loginState)) {
                        final AlertDialog sendDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).create();
                        View sendView = LayoutInflater.from(getContext()).inflate(R.layout.activity_fhong_bao, null);
                        sendDialog.setView(sendView);
                        sendDialog.setCancelable(false);
                        redPacketAmountEdit = (EditText) sendView.findViewById(R.id.fhb1);
                        redPacketCountEdit = (EditText) sendView.findViewById(R.id.fhb2);
                        redPacketAmountText = (TextView) sendView.findViewById(R.id.Hbje);
                        redPacketAmountEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {}

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // The label mirrors the amount field as the user types.
                                redPacketAmountText.setText(redPacketAmountEdit.getText());
                            }
                        });
                        sendRedPacketButton = (Button) sendView.findViewById(R.id.butfhb);
                        closeRedPacketSendButton = (ImageView) sendView.findViewById(R.id.outfhb);
                        closeRedPacketSendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendDialog.dismiss();
                            }
                        });
                        sendRedPacketButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if (webSocketClient != null) {
                                        if (redPacketAmountEdit.getText().toString().length() > 0) {
                                            if (redPacketCountEdit.getText().toString().length() > 0) {
                                                // Checks run in order: amount per person at least 1,
                                                // amount at most 500, count at most 15. Amount 10
                                                // with count 5 gives 2.0 and is sent, amount 3 with
                                                // count 5 gives 0.6 and is refused, and amount 600
                                                // is refused for its size.
                                                if (Double.valueOf(redPacketAmountEdit.getText().toString())
                                                        / Double.valueOf(redPacketCountEdit.getText().toString()) >= 1.0) {
                                                    if (Double.valueOf(redPacketAmountEdit.getText().toString()) <= 500.0) {
                                                        if (Double.valueOf(redPacketCountEdit.getText().toString()) <= 15.0) {
                                                            webSocketClient.send("{\"type\":\"sendredpacket\",\"amount\":\""
                                                                    + redPacketAmountEdit.getText().toString()
                                                                    + "\",\"num\":\""
                                                                    + redPacketCountEdit.getText().toString() + "\"}");
                                                            // The balance label is redrawn from
                                                            // nineMoneyBalance, which this send does not change
                                                            // locally.
                                                            messageHandler.sendEmptyMessage(64);
                                                            sendDialog.dismiss();
                                                        } else if (getActivity() != null) {
                                                            ToastUtils.show(getContext(), "人数不能大于15人");
                                                        }
                                                    } else if (getActivity() != null) {
                                                        ToastUtils.show(getContext(), "金额不能大于500");
                                                    }
                                                } else if (getActivity() != null) {
                                                    ToastUtils.show(getContext(), "每个人的钻石不能小于1个");
                                                }
                                            } else if (getActivity() != null) {
                                                ToastUtils.show(getContext(), "个数不能为空");
                                            }
                                        } else if (getActivity() != null) {
                                            ToastUtils.show(getContext(), "钱数不能为空");
                                        }
                                    }
                                } catch (WebsocketNotConnectedException ex) {
                                    if (getActivity() != null) {
                                        ToastUtils.show(getContext(), "服务器以断开连接，请重新连接");
                                    }
                                }
                            }
                        });
                        sendDialog.show();
                        Window window = sendDialog.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
                        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(windowManagerParams);
                    }
                }
            }
        });
        // Sends the selected gift at quantity 1 after checking the local balance against its
        // price. The prices are 3, 1, 12, 30, 66, 1080, 30 and 36 for gifts 101 to 108 on page 1,
        // and 1, 1800, 88 and 18 for gifts 109 to 112 on page 2. With a balance of "20", gift 103
        // (12) is sent and gift 104 (30) only shows a toast.
        giftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LogUtils.logInfo("礼物", "||" + MainActivity.loginState);
                    if ("1".equals(MainActivity.loginState)) {
                        if (getActivity() != null) {
                            ToastUtils.show(getContext(), "请先登录");
                        }
                    } else if ("2".equals(MainActivity.loginState)) {
                        Headimg_name user = new Headimg_name();
                        user.setName(userAccountNo);
                        user.setHeadimg(MyFragmentTow.userHeadImage);
                        user.setCount("1");
                        Message msg = new Message();
                        msg.obj = user;
                        if (giftPage == 1) {
                            // The fragment's selection number picks the gift id, so selection 1 on
                            // page 1 sends id 101 and selection 9 on page 2 sends 109. A selection
                            // not listed sends nothing.
                            if (firstGiftFragment.getSelectedGift() == 1) {
                                if (Double.valueOf(nineMoneyBalance) >= 3.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"101\",\"giftprice\":\"3\",\"giftname\":\"鲜花\",\"xznum\":\"1\"}");
                                    msg.what = 1;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 2) {
                                if (Double.valueOf(nineMoneyBalance) >= 1.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"102\",\"giftprice\":\"1\",\"giftname\":\"点赞\",\"xznum\":\"1\"}");
                                    msg.what = 2;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 3) {
                                if (Double.valueOf(nineMoneyBalance) >= 12.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"103\",\"giftprice\":\"12\",\"giftname\":\"香槟\",\"xznum\":\"1\"}");
                                    msg.what = 3;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 4) {
                                if (Double.valueOf(nineMoneyBalance) >= 30.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"104\",\"giftprice\":\"30\",\"giftname\":\"话筒\",\"xznum\":\"1\"}");
                                    msg.what = 4;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 5) {
                                if (Double.valueOf(nineMoneyBalance) >= 66.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"105\",\"giftprice\":\"66\",\"giftname\":\"财气冲天\",\"xznum\":\"1\"}");
                                    msg.what = 5;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 6) {
                                if (Double.valueOf(nineMoneyBalance) >= 1080.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"106\",\"giftprice\":\"1080\",\"giftname\":\"法拉利\",\"xznum\":\"1\"}");
                                    msg.what = 12;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 7) {
                                if (Double.valueOf(nineMoneyBalance) >= 30.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"107\",\"giftprice\":\"30\",\"giftname\":\"礼花\",\"xznum\":\"1\"}");
                                    msg.what = 7;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (firstGiftFragment.getSelectedGift() == 8) {
                                if (Double.valueOf(nineMoneyBalance) >= 36.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"108\",\"giftprice\":\"36\",\"giftname\":\"财神\",\"xznum\":\"1\"}");
                                    msg.what = 8;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            }
                        } else if (giftPage == 2) {
                            if (secondGiftFragment.getSelectedGift() == 9) {
                                if (Double.valueOf(nineMoneyBalance) >= 1.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"109\",\"giftprice\":\"1\",\"giftname\":\"掌声\",\"xznum\":\"1\"}");
                                    msg.what = 9;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (secondGiftFragment.getSelectedGift() == 10) {
                                if (Double.valueOf(nineMoneyBalance) >= 1800.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"110\",\"giftprice\":\"1800\",\"giftname\":\"游艇\",\"xznum\":\"1\"}");
                                    msg.what = 10;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (secondGiftFragment.getSelectedGift() == 11) {
                                if (Double.valueOf(nineMoneyBalance) >= 88.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"111\",\"giftprice\":\"88\",\"giftname\":\"茅台\",\"xznum\":\"1\"}");
                                    msg.what = 11;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            } else if (secondGiftFragment.getSelectedGift() == 12) {
                                if (Double.valueOf(nineMoneyBalance) >= 18.0) {
                                    webSocketClient.send("{\"type\":\"gifts\",\"webcastkey\":\"2\",\"giftid\":\"112\",\"giftprice\":\"18\",\"giftname\":\"神算子\",\"xznum\":\"1\"}");
                                    msg.what = 12;
                                } else if (getActivity() != null) {
                                    ToastUtils.show(getContext(), "您的余额不足");
                                }
                            }
                        }
                    }
                } catch (WebsocketNotConnectedException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // 加载账户信息的方法
    public void loadAccount(final String url) {
        // Runs on the thread pool. On code 200 it copies ninemoney, nickname and balance from the
        // result object into an Account and posts accountHandler case 3. Code 404 requests a token
        // refresh, and parse or network errors are only printed.
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    String res = HttpUtil.getString(url);
                    JSONObject reader = new JSONObject(res);
                    String code = reader.getString("code");
                    if ("200".equals(code)) {
                        String result = reader.getString("result");
                        JSONObject info = new JSONObject(result);
                        Account user = new Account();
                        user.setNinemoney(info.getString("ninemoney"));
                        user.setNickname(info.getString("nickname"));
                        user.setBalance(info.getString("balance"));
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = user;
                        accountHandler.sendMessage(msg);
                    } else if ("404".equals(code)) {
                        accountHandler.sendEmptyMessage(25);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        ThreadPoolManager.getInstance().execute(r);
    }

    /**
     * Returns true as soon as any listed network reports CONNECTED, and false when there is no
     * manager, no list or no connected entry. It uses the fragment's context rather than the
     * activity argument.
     */
    public boolean isNetworkAvailable(Activity activity) {
        boolean connected = false;
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
            if (networkInfos != null && networkInfos.length > 0) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return connected;
            }
        }
        return connected;
    }

    /**
     * Opens the grab dialog for one red-packet id, replacing any open one. Tapping the card sends
     * getredpacket and flips it, and the grab reply later drives cases 21, 22, 65, 72 or 1001.
     */
    public void showRedPacketDialog(final String redPacketId) {
        if (redPacketGrabDialog != null) {
            redPacketGrabDialog.dismiss();
            redPacketGrabDialog = null;
        }
        // Builder.show() already displays the dialog, and setContentView then replaces its content
        // with the grab layout.
        redPacketGrabDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).show();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_chong_bao, null);
        redPacketGrabDialog.setContentView(view);
        redPacketGrabDialog.setCancelable(false);
        redPacketContainer = (RelativeLayout) view.findViewById(R.id.fl_container);
        frontLayout = (LinearLayout) view.findViewById(R.id.lly_front);
        backLayout = (LinearLayout) view.findViewById(R.id.lly_back);
        closeRedPacketButton = (TextView) view.findViewById(R.id.outchb);
        closeRedPacketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the dialog is skipped while the host activity is finishing.
                if (!liveActivity.isFinishing()) {
                    redPacketGrabDialog.dismiss();
                    redPacketGrabDialog = null;
                }
            }
        });
        redPacketContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (webSocketClient != null) {
                        // The id sent here is the one captured when this dialog was opened, not
                        // any later packet's id.
                        webSocketClient.send("{\"type\":\"getredpacket\",\"redpacketid\":\"" + redPacketId + "\"}");
                    }
                } catch (WebsocketNotConnectedException ex) {
                    if (getActivity() != null) {
                        ToastUtils.show(getContext(), "服务器以断开连接，请重新连接");
                    }
                }
                // The front face animates in and the back face out at the same moment, which makes
                // the card appear to turn over.
                flipInAnimator.setTarget(frontLayout);
                flipOutAnimator.setTarget(backLayout);
                flipInAnimator.start();
                flipOutAnimator.start();
                flipOutAnimator.clone();
            }
        });
        // The animators are loaded after the click listener is set but before the dialog can be
        // tapped, so the fields are ready by the first tap.
        flipInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_in);
        flipOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.anim_out);
        //翻转时的镜头距离
        float distance = 6000 * getResources().getDisplayMetrics().density;
        // The camera distance scales with density, so at density 3 it is 18000. A distance this
        // large keeps the 3D flip from stretching toward the viewer.
        frontLayout.setCameraDistance(distance);
        backLayout.setCameraDistance(distance);
        flipInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container stops taking taps while the flip runs, so a second tap cannot send
                // another getredpacket. The flip-out listener from case 1001 makes it clickable
                // again.
                redPacketContainer.setClickable(false);
            }
        });
        // The dialog is already visible from Builder.show(); this call repeats it only while the
        // fragment is attached.
        if (getActivity() != null) {
            redPacketGrabDialog.show();
        }
    }

    /**
     * Expects at least one map. Index 0 supplies the sender's avatar and is removed, and the
     * remaining maps go to RedPacketDetailAdapter. Any grab or result dialog still open is closed
     * first, so only the detail list stays on screen.
     */
    public void showRedPacketDetail(ArrayList result) {
        if (redPacketDetailDialog != null) {
            redPacketDetailDialog.dismiss();
        }
        if (redPacketInfoDialog != null) {
            redPacketInfoDialog.dismiss();
        }
        if (redPacketGrabDialog != null) {
            redPacketGrabDialog.dismiss();
            redPacketGrabDialog = null;
        }
        redPacketDetailDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).create();
        redPacketDetailView = LayoutInflater.from(getContext()).inflate(R.layout.activity_hong_bao_xq, null);
        redPacketDetailDialog.setView(redPacketDetailView);
        redPacketDetailLayout = (LinearLayout) redPacketDetailView.findViewById(R.id.outhbxq);
        redPacketListView = (ListView) redPacketDetailView.findViewById(R.id.listhb);
        //关闭button
        ((TextView) redPacketDetailView.findViewById(R.id.textView5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redPacketDetailDialog.dismiss();
            }

        });
        RoundViews avatar = (RoundViews) redPacketDetailView.findViewById(R.id.hbtx);
        //第一项是发红包人的头像
        HashMap sender = (HashMap) result.get(0);
        avatar.setBackgroundColor(Color.parseColor("#00000000"));
        // The avatar loads only for a non-null, non-empty headimage; otherwise the cleared
        // background stays.
        if (sender.get("headimage") != null && !"".equals(sender.get("headimage"))) {
            Picasso.with(getContext()).load((String) sender.get("headimage")).transform(new ViewWidthTransformation(avatar)).error(R.mipmap.morentx).into(avatar);
        }
        // Index 0 is removed from the caller's list itself, so the adapter never sees the sender
        // entry.
        result.remove(0);
        RedPacketDetailAdapter adapter = new RedPacketDetailAdapter(result, getContext());
        redPacketListView.setAdapter(adapter);
        // A minimum of 500 pixels in each direction keeps the dialog usable when the list is short
        // or empty.
        redPacketDetailView.setMinimumWidth(500);
        redPacketDetailView.setMinimumHeight(500);
        redPacketDetailDialog.show();
        //使dialog的宽度为整个屏幕
        Window window = redPacketDetailDialog.getWindow();
        //去掉边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowManagerParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a share app closes any share dialog still open.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleanup order is socket, ping loop and Timer first, then the EventBus registration, then
        // both databases. Both helpers must have been created in onCreateView, or this throws.
        super.onDestroy();
        releaseConnections();
        // 反注册
        EventBus.getDefault().unregister(this);
        chatDatabase.closeDb();
        accountDatabase.closeDb();
    }

    private void setupKeyboardListener() {
        // Only the hide event matters: when the keyboard closes, the message bar returns, the
        // input bar hides and the list height is restored.
        SoftKeyboardListener.setListener(getActivity(), new SoftKeyboardListener.OnSoftKeyboardChangeListener() {
            @Override
            public void keyBoardShow(int height) {}

            @Override
            public void keyBoardHide(int height) {
                messageLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
                ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the chat list is handled. A finger-down on it sends a heart frame and rebuilds the
        // socket through 78 if it is closed. Every touch on the list then resets the input to the
        // message bar and restores the list height.
        switch (v.getId()) {
            case R.id.msg_listView:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        webSocketClient.send("{\"type\":\"heart\"}");
                    } catch (WebsocketNotConnectedException ex) {
                        messageHandler.sendEmptyMessage(78);
                    }
                }
                // The keyboard is shown and then hidden within the same touch, so touching the
                // chat list ends with the keyboard closed.
                viewUtil.showSoftInput(accountHandler, getContext(), messageEdit);
                inputLayout.setVisibility(View.GONE);
                messageLayout.setVisibility(View.VISIBLE);
                ViewUtil.restoreListHeight(accountHandler, screenHeight, getContext(), messageList);
                viewUtil.hideSoftInput(getContext(), messageEdit);
                break;
            default:
                break;
        }
        // Returning false lets the list keep its own scrolling and click handling.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Closes the gift panel from outside this fragment and resets panelState to 0.
     */
    public void hideGiftPanel() {
        giftLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        messageList.setVisibility(View.VISIBLE);
        panelState = 0;
    }

    /**
     * Stops the ping loop, closes the socket and cancels the polling Timer. The fields are set to
     * null, so a repeated call does nothing.
     */
    public void releaseConnections() {
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
            LogUtils.logInfo("WS关闭", "WS关闭");
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * Hides the soft keyboard through the window token of this fragment's root view.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Switches the overlay to another room on the main thread. It repeats the onCreateView setup
     * with fields from the event, closes the old socket, clears the chat, re-arms the history flag
     * and connects again. liveStatus keeps its previous value because the event does not carry it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outJPush(ReceiverJPushs event) {
        // The view lookups and the recharge listener are redone here as they were in onCreateView.
        anchorNameText = (TextView) rootView.findViewById(R.id.anchor_name);
        anchorAvatarView = (RoundViews) rootView.findViewById(R.id.chlog2);
        attentionText = (TextView) rootView.findViewById(R.id.attention);
        managementLayout = (LinearLayout) rootView.findViewById(R.id.management);
        share = (ImageView) rootView.findViewById(R.id.share);
        balanceText = (TextView) rootView.findViewById(R.id.woDEYE);
        rechargeButton = (ImageView) rootView.findViewById(R.id.chongzhi);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(MainActivity.loginState)) {
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "请登录");
                    }
                }
                else if ("2".equals(MainActivity.loginState)) {
                    String url = StartMainActivity.webBaseUrl + "phonepay/accesstoken/" + MainActivity.accessToken;
                    Intent intent = new Intent(getActivity(), TopUpActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "我的账户");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        liveActivity = (Live_MainActivity) Chat_system.this.getActivity();
        roomId = event.getRoomid();
        headImageUrl = event.getHeadimage();
        programName = event.getProgname();
        shareTitle = event.getFx_title();
        webSocketUrl = "ws://" + event.getWsurl();
        classifyId = event.getClassifyid();
        LogUtils.logInfo("hitdata", classifyId);
        // startPolling cancels the previous room's Timer before starting one for the new category.
        // A category without polling keeps the old room's Timer running.
        switch (classifyId) {
            case "0":
                //加载股票初始化数据
                startPolling("Api/TDataApi/hitdata");
                break;
            case "1"://A股
                //加载股票初始化数据
                startPolling("Api/TDataApi/stock");
                break;
            case "2"://期货
                //加载期货初始化数据
                startPolling("Api/TDataApi/futures");
                break;
            case "5"://贵金属
                //加载贵金属初始化数据
                startPolling("Api/TDataApi/metal");
                break;
            case "6"://大宗
                //加载大宗初始化数据
                startPolling("Api/TDataApi/spots");
                break;
            case "7"://外汇
                //加载外汇初始化数据
                startPolling("Api/TDataApi/foreginchange");
                break;
            default:
                break;
        }
        anchorNameText.setText(programName);
        if (headImageUrl != null && !"".equals(headImageUrl)) {
            anchorAvatarView.setBackgroundColor(Color.parseColor("#00000000"));
            Picasso.with(getActivity()).load(headImageUrl).transform(new ViewWidthTransformation(anchorAvatarView)).error(R.mipmap.morentx).into(anchorAvatarView);
        }
        LogUtils.logInfo("msgs", roomId + "|" + headImageUrl + "|" + webSocketUrl + "|" + liveStatus + "|" + programName + "|" + classifyId);
        //由设备信息生成uuid
        final TelephonyManager tm = (TelephonyManager) getActivity().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        deviceUUID = deviceUuid.toString();
        //获取昵称和手机号
        chatDatabase = new DatabaseHelper(getContext());
        Cursor cursor = chatDatabase.queryAll();
        while (cursor.moveToNext()) {
            userAccountNo = cursor.getString(6);
            userPhone = cursor.getString(8);
        }
        cursor.close();
        //查询该直播间下的主播是否已关注过
        if (MainActivity.loginState != null) {
            if ("2".equals(MainActivity.loginState)) {
                requestFocusInfo(StartMainActivity.apiBaseUrl + "Api/TLiveDetail/zsgetvideos?accesstoken=" + MainActivity.accessToken + "&roomid=" + roomId + "&phone=" + userPhone);
            }
            else if ("1".equals(MainActivity.loginState)) {
                requestFocusInfo(StartMainActivity.apiBaseUrl + "Api/TLiveDetail/zsgetvideos?accesstoken=" + MainActivity.accessToken + "&roomid=" + roomId + "&uuid=" + deviceUUID);
            }
        }
        accountDatabase = new ActivityHelper(getContext());
        Cursor cursor1 = accountDatabase.queryAll();
        // The last row's column 2 ends up in accesstoken.
        while (cursor1.moveToNext()) {
            accesstoken = cursor1.getString(2);
        }
        cursor1.close();
        //获取账户信息
        loadAccount(StartMainActivity.apiBaseUrl + "Api/TUser/getuseraccount?accesstoken=" + MainActivity.accessToken);
        //监听键盘
        setupKeyboardListener();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        liveHelper = new GiftShowManager();
        liveHelper.init(rootView, getActivity());
        liveHelper.bindActivity(getActivity());
        // initViews and initListeners run again on the existing rootView, building new gift pages
        // and adding the listeners again.
        initViews();
        initListeners();

        // The old connection and ping loop are stopped before anything else. onOpen starts the
        // ping loop again once the new socket opens.
        heartbeatHandler.removeCallbacks(heartbeatRunnable);
        if (webSocketClient != null) {
            webSocketClient.close();
            webSocketClient = null;
            LogUtils.logInfo("WS关闭","WS关闭");
        }
        // Clearing the list and setting the flag back to true means the new room's initMsg history
        // is shown on a blank chat.
        messageItems.clear();
        initialMessagesPending=true;
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
            messageList.setSelection(messageAdapter.getCount() - 1);
        }
        // The new client logs in with the roomId and deviceUUID that this method has just set.
        connectWebSocket();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
