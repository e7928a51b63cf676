package com.albefen.jiuducaijing.live.fragment;

import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.OkHttpClient;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYRechargeActivity;
import com.albefen.jiuducaijing.activity.faqs.HYWebActivity;
import com.albefen.jiuducaijing.activity.main.HYMainActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AllGrabRedLive;
import com.albefen.jiuducaijing.bean.AppAdvBean;
import com.albefen.jiuducaijing.bean.GraBredPack;
import com.albefen.jiuducaijing.bean.JoinFunsTeamBean;
import com.albefen.jiuducaijing.bean.QuizBean;
import com.albefen.jiuducaijing.bean.RedEnvelopeListInfo;
import com.albefen.jiuducaijing.bean.StringBean;
import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.bean.ZsGetVideosInfo;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.AddressBean2;
import com.albefen.jiuducaijing.event.bean.ProfileBean;
import com.albefen.jiuducaijing.event.bean.RecordBean;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.activity.RedEnvelopeDetailsActivity;
import com.albefen.jiuducaijing.live.adapter.ChatMessageAdapter;
import com.albefen.jiuducaijing.live.adapter.RedEnvelopeListAdapter;
import com.albefen.jiuducaijing.live.presenter.LiveHomePresenter;
import com.albefen.jiuducaijing.live.view.RedEnvelopeView;
import com.albefen.jiuducaijing.live.widget.GiftOverlay;
import com.albefen.jiuducaijing.live.widget.QuizDialogController;
import com.albefen.jiuducaijing.live.widget.QuizItem;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.socket.SocketState;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.CountdownTimer;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.LiveMessageParser;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.widget.CustomToast;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.java_websocket.exceptions.WebsocketNotConnectedException;

/**
 * 直播间聊天
 */
public class LiveChatFragment extends BaseMvpFragment implements RedEnvelopeView, LiveMessageParser.EventListener {

    /**
     * Parent layout passed to initFloatWidget, which has the gift overlay add its gift and entry
     * banners into it.
     */
    @BindView(R.id.rootViewFL)
    FrameLayout rootViewFL;
    /**
     * Made visible by the PROMPT event in onEvent; nothing in this class hides it again.
     */
    @BindView(R.id.management)
    LinearLayout management;
    /**
     * Its window token is used to hide the soft keyboard after a message is sent from either the
     * IME action or the send button.
     */
    @BindView(R.id.ll_chatmain_input)
    NoTouchLinearLayout llChatmainInput;
    /**
     * Backed by chatAdapter over the messages list; after every add or delete it is scrolled to
     * the last item with setSelection(count - 1).
     */
    @BindView(R.id.msg_listView)
    ListView msgListView;
    @BindView(R.id.msg_et)
    EditText msgEt;
    /**
     * Dot marking a new quiz: shown on the NEW_BET event or when showZsVideos reports isguessing
     * "1", hidden when the quiz entry is tapped.
     */
    @BindView(R.id.iv_quiz_new)
    ImageView mIvQuizNew;
    /**
     * Quiz entry area, hidden while text is typed or the keyboard is showing.
     */
    @BindView(R.id.rl_quiz)
    RelativeLayout mRlQuiz;
    /**
     * Send button and gift button swap visibility: the text watcher and the keyboard listener both
     * show exactly one of the two.
     */
    @BindView(R.id.send_btns)
    TextView sendBtns;
    @BindView(R.id.open_gif)
    ImageView openGif;
    @BindView(R.id.live_chat_img)
    ImageView liveChatImg;
    /**
     * Red envelope icon that loops its animation forever and, on a throttled click, reloads the
     * room's red envelope list.
     */
    @BindView(R.id.red_envelope_img)
    ImageView redEnvelopeImg;
    /**
     * Red envelope entry panel, shown by showRedEnvelopes on the first load or by envelope events,
     * hidden by hideLoading or its close button.
     */
    @BindView(R.id.ll_red_envelope)
    LinearLayout llRedEnvelope;
    /**
     * Daily task panel, shown only when showToast receives "1".
     */
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.live_advertising)
    FrameLayout liveAdvertising;
    @BindView(R.id.live_appAdv)
    ImageView liveAppAdv;// 直播间广告
    @BindView(R.id.cv_chat_anchor)
    CardView cvChatAnchor;// 主播信息
    @BindView(R.id.rv_chat_head)
    RoundViews rvChatHead;
    @BindView(R.id.iv_anchor_close)
    ImageView ivAnchorClose;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    /**
     * Follow button whose text and background updateAttentionButton derives from isFocused.
     */
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    /**
     * Shows focusNum, which the bus code 1009 subscriber in initAnchorViews moves up or down by
     * one on each follow change.
     */
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    /**
     * Holds the room number label that dismissLoading sets from roomCode.
     */
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    /**
     * Daily task icon; a click disables it until showJoinTeam or onRefresh enables it again, so a
     * second join request cannot start while one is pending.
     */
    @BindView(R.id.task_img)
    ImageView taskImg;

    Bundle args;
    //socket参数
    private String wsUrl;
    private String roomId;
    private String roomCode;
    private String classifyId;
    private String hits;
    private String status;
    private String clickCount;
    /**
     * Starts true and is only set to false here, by the bus code 1201 subscriber when Wi-Fi is
     * disabled.
     */
    boolean wifiConnected = true;
    /**
     * Set when bus code 1203 or 1205 arrives and cleared by 1204; it decides whether the heartbeat
     * callbacks are removed on 1204 and in onDestroyView.
     */
    private Boolean roomJoined = false;
    private Boolean loginPending = false;
    private GradeIconHelper anchorNameHelper; // 主播等级
    /**
     * True when the button offers to follow: handleArguments sets it from an isFocus argument
     * equal to "0", a successful follow sets it false and an unfollow sets it true again.
     */
    private boolean isFocused;
    /**
     * Follower count kept as a string; it is parsed on every follow change, and a value that is
     * not a number leaves the label untouched.
     */
    private String focusNum;
    private String isFocus;
    private String headImage;
    private String anchorId;
    private String gradeNum;
    private String programName;
    private EditText countInput;
    private EditText amountInput;
    private String videoId;
    private LiveGifDialogFragment rewardFragment;
    /**
     * Balance as a string, "0" until the account load, a BALANCE event or a bet result replaces
     * it; passed to the reward dialog and the quiz widget.
     */
    String balance = "0";
    /**
     * Chat rows shown by chatAdapter; appended to by the parser callbacks, trimmed by
     * MESSAGE_DELETE and cleared in onDestroyView.
     */
    List<QuizItem> messages = new ArrayList<QuizItem>();
    private ChatMessageAdapter chatAdapter;
    /**
     * Parser state passed to every parseMessage call; dismissLoading creates a new one, so a room
     * switch starts parsing from a fresh state.
     */
    LiveMessageParser.ParseState chatSession;
    private OkHttpClient httpClient;

    private AlertDialog redEnvelopeSendDialog;
    private TextView liveRedEnvelopeTab;
    private TextView allRedEnvelopeTab;
    private TextView introText;
    private TextView sendRedEnvelopeButton;
    private AlertDialog redEnvelopeListDialog;
    private RecyclerView redEnvelopeListView;
    private TextView redEnvelopeListName;
    private RedEnvelopeListAdapter redEnvelopeListAdapter;
    private AlertDialog unweaveDialog;
    private TextView unweaveNameText;
    private CircleImageView unweaveHeader;
    /**
     * Id and flag of the last envelope opened with status "0" in handleRedEnvelope; the grab click
     * in the unweave dialog sends these two values.
     */
    private String redEnvelopeId;
    private String redEnvelopeFlag;
    /**
     * False until the first envelope load returns, so that first result only reveals the entry
     * panel instead of opening a dialog or showing a toast.
     */
    private boolean redEnvelopeFetched = false;
    /**
     * True for a room-only envelope (flag "0", minimum amount 10) and false for a site-wide one
     * (flag "1", minimum amount 30); set by switchRedEnvelopeMode.
     */
    private boolean isPersonalMode = true;
    private QuizDialogController quizWidget;
    private Dialog quizDialog;
    /**
     * The same list instance is handed to the quiz dialog at creation and refilled in place by
     * showQuiz, so it must not be reassigned.
     */
    private ArrayList<QuizBean.ResultBean> quizResults = new ArrayList<QuizBean.ResultBean>();
    private KeyboardHeightObserver keyboardHelper;
    private KeyboardHeightObserver.KeyboardListener keyboardListener;

    private GiftOverlay redPacketFloatWidget;
    private Subscription heartbeatSubscription;
    /**
     * Pending follow and unfollow requests; a new click unsubscribes the previous request of the
     * same kind if it is still running before starting another.
     */
    private BaseSubscriber attentionSubscription;
    private BaseSubscriber unattentionSubscription;

    private AlertDialog teamDialog;

    /**
     * Delegates to newChatPresenter so a subclass can supply another LiveHomePresenter; the rest
     * of the class casts presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newChatPresenter();
    }

    /**
     * This id also serves as the request code when the reward dialog gets this fragment as its
     * target.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat2;
    }

    /**
     * Only starts the presenter; the views are wired later in dismissLoading.
     */
    @Override
    protected void initViews() {
        ((LiveHomePresenter) presenter).onStart2();
    }

    protected LiveHomePresenter newChatPresenter() {
        return new LiveHomePresenter(LiveChatFragment.this, context);
    }

    /**
     * Needs roomId from handleArguments and a presenter, so it runs at the end of dismissLoading;
     * the dialog is built once over quizResults, which showQuiz refills.
     */
    private void initQuizWidget() {
        quizWidget = new QuizDialogController((LiveHomePresenter) presenter);
        quizWidget.setSourceType(roomId);
        quizWidget.setChatFragment(LiveChatFragment.this);

        quizDialog = quizWidget.createDialog(context, quizResults);
    }

    /**
     * Reads the room parameters from the arguments; keys that are missing leave their fields null,
     * and a missing isFocus makes isFocused false. onNewArguments calls it again before setup
     * reruns.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        args = arguments;
        // The socket address is fixed here instead of coming from the arguments.
        wsUrl = "ws://newws.live.example/socket.io/?EIO=3&transport=websocket";
        roomId = args.getString("roomid"); // 房间id
        videoId = args.getString("video_id"); //直播主键
        roomCode = args.getString("roomcode");// 房间号
        classifyId = args.getString("classifyid");
        gradeNum = args.getString("gradeNum");
        focusNum = args.getString("focusNum");
        programName = args.getString("progname");
        headImage = args.getString("headimage");
        hits = args.getString("hits");
        status = args.getString("status");
        clickCount = args.getString("clickcount");
        isFocus = args.getString("isFocus", null);// 是否关注
        // Only the exact string "0" means the follow button should offer to follow; any other
        // value, null included, shows the followed state.
        isFocused = ("0".equals(isFocus));
        anchorId = args.getString("anchorId", null);
    }

    /**
     * Main setup for the room, run once and again by onNewArguments after it clears subscriptions,
     * so every step creates new objects instead of reusing old ones. The login message is sent
     * first, before the adapter, dialogs and bus subscriptions exist.
     */
    @Override
    public void dismissLoading() {

        // Client with a 5000 ms connect timeout and retries on connection failure turned off.
        httpClient = new OkHttpClient().newBuilder().connectTimeout(5000L, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build();

        sendLoginMessage();

        chatSession = new LiveMessageParser.ParseState(true);

        // The adapter wraps the messages list itself, so the parser callbacks only add to the list
        // and call notifyDataSetChanged.
        chatAdapter = new ChatMessageAdapter(getContext(), messages);
        msgListView.setAdapter(chatAdapter);

        ((LiveHomePresenter) presenter).loadUserAccount();
        ((LiveHomePresenter) presenter).loadSettings();
        initKeyboardListener();
        rewardFragment = new LiveGifDialogFragment(activity.getSupportFragmentManager());
        // Chat input is limited by the shared input filter from InputFilters.
        msgEt.setFilters(new InputFilter[]{InputFilters.inputFilter});
        msgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With any text typed, the send button replaces the gift button and the quiz and
                // chat icons hide; clearing the text brings back the gift and chat icons but
                // leaves the quiz area hidden.
                if (s.length() > 0) {
                    openGif.setVisibility(View.GONE);
                    sendBtns.setVisibility(View.VISIBLE);
                    mRlQuiz.setVisibility(View.GONE);
                    liveChatImg.setVisibility(View.GONE);
                } else {
                    openGif.setVisibility(View.VISIBLE);
                    sendBtns.setVisibility(View.GONE);
                    liveChatImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's send action does what the send button does: sends the text, clears the
        // box and hides the keyboard; other actions return false so default handling continues.
        msgEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendChatMessage(v.getText().toString());
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                msgEt.setText("");
                imm.hideSoftInputFromWindow(llChatmainInput.getWindowToken(), 0);
                return true;
            }
            return false;
        });

        //红包动画
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.red_envelope);
        // Linear interpolation gives a constant speed; ReplayAnimationListener restarts the
        // animation each time it ends, so it loops for as long as the view lives.
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new ReplayAnimationListener());
        redEnvelopeImg.startAnimation(animation);
        // Clicks are throttled to one per 500 ms, and each click that passes asks the presenter
        // for the room's red envelopes; the result arrives in showRedEnvelopes or hideLoading.
        ThrottleClicks.throttleClick(redEnvelopeImg, 500L, TimeUnit.MILLISECONDS,
                new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        ((LiveHomePresenter) presenter).loadRedEnvelopes(roomId);
                    }
                });

        // The icon is made unclickable before the join request so that repeated taps send only one
        // request.
        taskImg.setOnClickListener(v -> {
            taskImg.setClickable(false);
            ((LiveHomePresenter) presenter).joinFunsTeam(roomId);
        });

        tvPeopleNum.setText("房间号：" + roomCode);

        // 初始化主播面板
        initAnchorViews();
        // 初始化礼物视图
        initFloatWidget();
        // 初始化红包发送对话框
        initRedEnvelopeSendDialog();
        // 初始化红包列表对话框
        initRedEnvelopeListDialog();
        // 初始化红包拆开对话框
        initUnweaveDialog();
        ((LiveHomePresenter) presenter).loadRedEnvelopes(roomId);
        ((LiveHomePresenter) presenter).loadAdvert(roomId);
        // REFRESH_INTERVAL is 1000 * 60 * 30 = 1,800,000 ms, so the daily task state is refreshed
        // every 30 minutes while the subscription lives.
        addSubscription(CountdownTimer.interval(REFRESH_INTERVAL, new RxSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                ((LiveHomePresenter) presenter).updateDailyTask();
            }
        }));

        // Non-empty maps posted on bus code 1009, such as the follow message from onPageStart, are
        // sent over the socket; the empty map from onPageEnd is not sent.
        addSubscription(RxBus.getInstance().toObservableWithCode(1009, HashMap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HashMap>() {
                    @Override
                    public void onNext(HashMap map) {
                        if (map.size() > 0) {
                            ImEngine.sendMessage(map);
                        }
                    }
                }));

        // Maps posted on bus code 1011 get the current video_id, or "0" when it is null or empty,
        // written into the posted map itself before it is sent.
        addSubscription(RxBus.getInstance().toObservableWithCode(1011, HashMap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HashMap>() {
                    @Override
                    public void onNext(HashMap hashMap) {
                        if (videoId != null && !"".equals(videoId)) {
                            hashMap.put("video_id", videoId);
                        } else {
                            hashMap.put("video_id", "0");
                        }
                        ImEngine.sendMessage(hashMap);
                    }


                }));

        // 聊天消息
        addSubscription(RxBus.getInstance().toObservableWithCode(1200, TextBean.class)
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber<TextBean>() {
                    // Raw socket text posted on bus code 1200 is observed on the io scheduler and
                    // handed to onChatEvent for parsing.
                    @Override
                    public void onNext(TextBean textBean) {
                        onChatEvent(textBean);
                    }
                }));

        addSubscription(RxBus.getInstance().toObservableWithCode(1201, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean connected) {
                        // On bus code 1201 the flag only falls to false when Wi-Fi is off; the
                        // payload value is not read.
                        WifiManager wm = (WifiManager) HYApplication.instance.getSystemService(Context.WIFI_SERVICE);
                        if (!wm.isWifiEnabled() && wifiConnected) {
                            wifiConnected = false;
                        }
                    }
                }));

        addSubscription(RxBus.getInstance().toObservableWithCode(1203, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A successful join marks the room joined and starts the Handler heartbeat
                        // after heartbeatInterval, 5000 ms.
                        roomJoined = true;
                        heartbeatHandler.postDelayed(heartbeatRunnable, heartbeatInterval);
                    }
                }));

        addSubscription(RxBus.getInstance().toObservableWithCode(1205, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // On bus code 1205 the login is sent again first, then the room is marked
                        // joined and the heartbeat is started as on 1203.
                        sendLoginMessage();
                        roomJoined = true;
                        heartbeatHandler.postDelayed(heartbeatRunnable, heartbeatInterval);
                    }
                }));

        addSubscription(RxBus.getInstance().toObservableWithCode(1204, Boolean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        LogUtils.logVerbose("ROOM_RECONNECT_STATUS", "登录房间成功" + roomJoined);
                        // On bus code 1204 the heartbeat is stopped only if the room was marked
                        // joined, and the flag is cleared so a later 1203 or 1205 can restart it.
                        if (roomJoined) {
                            roomJoined = false;
                            heartbeatHandler.removeCallbacks(heartbeatRunnable);
                        }
                    }
                }));

        // Video info is requested only for a logged-in user, since the request needs the phone
        // number; its result drives the new-quiz dot in showZsVideos.
        PersonalDB person = UserInfo.getPerson();
        if(person != null)
            ((LiveHomePresenter) presenter).loadVideos(roomId, person.getPhone());

        initQuizWidget();
    }

    /**
     * Marks a login as pending in the engine and sends a login message with the user token (empty
     * when nobody is logged in), room id, app code "2", the device UUID and a client IP. The two
     * branches differ only in where that IP comes from.
     */
    private void sendLoginMessage() {
        ImEngine.setLoginPending(true);
        final WifiManager wifiManager = (WifiManager) HYApplication.instance.getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi disabled the IP comes from getLocalIpAddress, which can return null when no
        // address is found; with Wi-Fi enabled it comes from the Wi-Fi connection info.
        if (!wifiManager.isWifiEnabled()) {
            final String ipAddress = getLocalIpAddress();
            Map<String, String> map = new HashMap<>();
            map.put("type", "login");
            map.put("accesstoken", UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken());
            map.put("roomid", roomId);//roomid
            map.put("app", "2");
            map.put("ip", ipAddress);
            map.put("sPhoneSystemUuid", HYApplication.deviceUuid);
            ImEngine.sendMessage(map);
        } else {
            // WifiManager returns the address as an int with its first octet in the lowest byte;
            // intToIp turns it into dotted text.
            final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            final String ip = intToIp(ipAddress);
            Map<String, String> map = new HashMap<>();
            map.put("type", "login");
            map.put("accesstoken", UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getToken());
            map.put("roomid", roomId);
            map.put("ip", ip);
            map.put("app", "2");
            map.put("sPhoneSystemUuid", HYApplication.deviceUuid);
            ImEngine.sendMessage(map);
        }
    }

    /**
     * Handles one raw socket message: it installs a fresh parser listener that feeds chat rows and
     * gift banners, then parses the text with this fragment as the receiver of control events.
     */
    public void onChatEvent(final TextBean message) {
        LogUtils.logInfo("TAG_onMessage", message.getText());
        // The listener is set again for each message, so it always refers to the current fragment
        // and its views; onDestroyView sets it to null.
        LiveMessageParser.setListener(new LiveMessageParser.LiveMessageListener() {
            @Override
            public void onGiftReceived(ProfileBean profileBean, QuizItem chatMessage, int amount, String giftName) {

                // A gift's chat row is appended and the list scrolled to the end before the gift
                // animation is chosen.
                addSubscription(RxSchedulers.subscribeIo(() -> {
                    if (chatMessage != null && messages != null) {
                        messages.add(chatMessage);
                        //刷新消息
                        if (msgListView != null) {
                            chatAdapter.notifyDataSetChanged();
                            msgListView.setSelection(chatAdapter.getCount() - 1);
                        }
                    }

                    // One specific gift name is posted on bus code 17 with the sender profile for
                    // separate display; every other gift goes to the float widget as a RecordBean.
                    if ("法拉利".equals(giftName)) {
                        RxBus.getInstance().postWithCode(17, profileBean);
                    } else {
                        // Gift id and count are parsed as ints from the profile's gift id and
                        // content strings, so both must hold digits.
                        RecordBean recordBean = new RecordBean();
                        recordBean.setGiftId(Integer.parseInt(profileBean.getGiftId()));
                        recordBean.setGiftImage(amount);
                        recordBean.setCount(Integer.parseInt(profileBean.getContent()));
                        recordBean.setGiftName(giftName);
                        recordBean.setHeadImage(profileBean.getNickname());
                        recordBean.setUserName(profileBean.getAvatar());
                        // Errors thrown while showing the gift banner are caught and printed so
                        // that one bad gift does not end this work item.
                        try {
                            if (recordBean.getUserName() != null && redPacketFloatWidget != null) {
                                redPacketFloatWidget.showGift(recordBean.getUserName() + recordBean.getGiftName(), recordBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }

            @Override
            public void onChatMessage(QuizItem chatMessage) {
                // A chat row is appended only when both the row and the list exist, then the list
                // scrolls to the newest row.
                if (chatMessage != null && messages != null) {
                    addSubscription(RxSchedulers.subscribeIo(() -> {
                        messages.add(chatMessage);
                        if (msgListView != null) {
                            chatAdapter.notifyDataSetChanged();
                            msgListView.setSelection(chatAdapter.getCount() - 1);
                        }
                    }));
                }
            }

            @Override
            public void onIdReceived(Long id) {
            }
        });

        // The current user's id is passed so the parser can tell the user's own messages apart; it
        // is an empty string when nobody is logged in.
        LiveMessageParser.parseMessage(message.getText(), this, chatSession, UserInfo.getPerson() == null ? "" : UserInfo.getPerson().getUserid());
    }

    /**
     * 初始化主播面板，并在关注状态变化时更新关注数量
     */
    private void initAnchorViews() {
        // Sets up the anchor card: button state, avatar, name with grade icon, follower count, and
        // the follow, close and avatar clicks.
        updateAttentionButton();
        // Reacts to the same bus code 1009 that onPageStart and onPageEnd post on: a non-empty map
        // means a follow succeeded (isFocused becomes false), an empty map means an unfollow
        // (isFocused becomes true).
        addSubscription(RxBus.getInstance().toObservableWithCode(1009, HashMap.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<HashMap>() {
                    @Override
                    public void onNext(HashMap map) {
                        if (map.size() > 0) {
                            isFocused = false;
                        } else {
                            isFocused = true;
                        }
                        updateAttentionButton();

                        try {
                            int count = Integer.parseInt(focusNum);
                            // With focusNum "12", a follow gives isFocused false and the text
                            // becomes "13"; a later unfollow gives isFocused true and it goes back
                            // to "12".
                            focusNum = isFocused ? (--count + "") : (++count + "");
                            tvAttentionNum.setText(focusNum);
                        } catch (NumberFormatException e) {

                        }
                    }
                }));

        // The avatar is loaded only when a URL was passed, resized to 40 dp square and
        // center-cropped, with the default avatar as placeholder and on error.
        if (headImage != null)
            Picasso.with(context).load(headImage)
                    .resize(ScreenUtils.dpToPx(context, 40.0F), ScreenUtils.dpToPx(context, 40.0F))
                    .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(rvChatHead);
        tvAnchorName.setText(programName);
        // The grade helper is created once and reused when onNewArguments reruns setup.
        if (anchorNameHelper == null) {
            anchorNameHelper = new GradeIconHelper();
        }
        anchorNameHelper.setGradeDrawable(context, gradeNum, tvAnchorName);
        tvAttentionNum.setText(focusNum);
        ivAnchorClose.setOnClickListener(v -> cvChatAnchor.setVisibility(View.GONE));

        // The click throttle drops rapid taps; when isFocused is true a follow request is sent,
        // otherwise an unfollow request, and the answer comes back through onPageStart, onPageEnd
        // or showWarning.
        tvAttention.setOnClickListener(v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (isFocused) {//关注
                    if (null != attentionSubscription) {
                        if (!attentionSubscription.isUnsubscribed()) {
                            attentionSubscription.unsubscribe();
                        }
                    }
                    attentionSubscription = ((LiveHomePresenter) presenter).checkLiveStatus(roomId);
                } else {//取消关注
                    if (null != unattentionSubscription) {
                        if (!unattentionSubscription.isUnsubscribed()) {
                            unattentionSubscription.unsubscribe();
                        }
                    }
                    unattentionSubscription = ((LiveHomePresenter) presenter).requestState(roomId);
                }
            }
        });
        // Tapping the avatar opens the anchor's home page using the anchorId argument, which may
        // be null.
        rvChatHead.setOnClickListener(v -> UserHomepageUtils.openUserHomepage(context, anchorId, true));
    }

    /**
     * 初始化礼物视图
     */
    private void initFloatWidget() {
        // The overlay is built with the application context and adds its gift and entry views to
        // rootViewFL; both display timers start at once.
        redPacketFloatWidget = new GiftOverlay(HYApplication.instance);
        redPacketFloatWidget.initGiftView(rootViewFL);
        redPacketFloatWidget.initEnterView(rootViewFL);
        redPacketFloatWidget.startGiftTimer();
        redPacketFloatWidget.startEnterTimer();
    }

    /**
     * Switching rooms: the fields are reread first so setup uses the new room, then old
     * subscriptions are dropped and the old overlay released before dismissLoading rebuilds
     * everything.
     */
    public void onNewArguments(Bundle arguments) {
        // 换房间：重新读取房间参数，先结束上一次的订阅、计时器和礼物视图，再重新初始化
        handleArguments(arguments);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        if (redPacketFloatWidget != null) {
            redPacketFloatWidget.release();
        }
        dismissLoading();
    }

    //发送消息
    public void sendChatMessage(String message) {
        // A message that is only whitespace is refused, and so is sending with no network; a
        // socket that is not connected raises WebsocketNotConnectedException, which becomes a
        // message to the user.
        try {
            if (message.trim().length() > 0) {
                boolean b = ((LiveHomePresenter) presenter).isNetworkConnected(getActivity());
                if (b) {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "chat");
                    map.put("content", message);
                    map.put("webadress", "203.0.113.54:7273");
                    // Receiver id "-1" with receiver nickname "所有人" addresses the message to the
                    // whole room.
                    map.put("jieshouuserid", "-1");
                    map.put("jieshounickname", "所有人");
                    map.put("app", "1");
                    map.put("from", "2");
                    // Video id falls back to "0" when it is null or empty, the same rule the bus
                    // code 1011 subscriber applies.
                    if (videoId != null && !"".equals(videoId)) {
                        map.put("video_id", videoId);
                    } else {
                        map.put("video_id", "0");
                    }
                    ImEngine.sendMessage(map);
                } else {
                    ((LiveHomePresenter) presenter).showMessage(getActivity(), "当前没有可用网络！");
                }
            } else {
                ((LiveHomePresenter) presenter).showMessage(getActivity(), "消息不能为空！");
            }
        } catch (WebsocketNotConnectedException e) {
            ((LiveHomePresenter) presenter).showMessage(getActivity(), "服务器以断开连接，请重新连接！");
        }
    }

    /**
     * Returns the host address of the first non-loopback address on the first interface that has
     * one, in enumeration order; this may be an IPv6 address. It returns null when there is none
     * or when listing interfaces throws.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> enumIps = en.nextElement().getInetAddresses(); enumIps.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIps.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtils.logVerbose("WifiPreference", ex.toString());
        }
        return null;
    }


    public String intToIp(int i) {
        return (i & 0xff) + "." +
                ((i >> 8) & 0xff) + "." +
                ((i >> 16) & 0xff) + "." +
                (i >> 24 & 0xff);

    }

    /**
     * Thirty minutes in milliseconds, the period of the daily task refresh.
     */
    private static final int REFRESH_INTERVAL = 1000 * 60 * 30;
    /**
     * Delay between Handler heartbeat runs, and the period of startHeartbeat's interval.
     */
    private static long heartbeatInterval = 5000L;

    /**
     * Interval-based heartbeat: each tick sends the ping text "2" through the engine and, when it
     * was sent, resends the login; on error it starts itself again only while the socket state is
     * open.
     */
    private void startHeartbeat() {
        addSubscription(heartbeatSubscription = CountdownTimer.interval(heartbeatInterval, new RxSubscriber<Long>() {
            @Override
            public void onNext(Long tick) {
                boolean pingSent = ImEngine.getInstance().send("2");
                LogUtils.logVerbose("ROOM_RECONNECT_STATUS", "发ping" + pingSent);
                if (!pingSent) {
                    if (null != heartbeatSubscription) {
                        if (heartbeatSubscription.isUnsubscribed()) {
                            heartbeatSubscription.unsubscribe();
                        }
                    }
                } else {
                    sendLoginMessage();
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (ImEngine.getInstance() != null && ImEngine.getInstance().getState() == SocketState.STATE_OPEN) {
                    startHeartbeat();
                }
            }
        }));
    }

    /**
     * The Handler is created on the thread that builds the fragment and posts heartbeatRunnable
     * back to that thread's looper.
     */
    Handler heartbeatHandler = new Handler();
    /**
     * Each run sends the ping text "2", resends the login when the ping was sent, and schedules
     * the next run after heartbeatInterval.
     */
    Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled only inside this check, so a run that ClickThrottle
            // refuses ends the chain until bus code 1203 or 1205 posts the runnable again.
            if (ClickThrottle.isClickAllowed()) {
                boolean pingSent = ImEngine.getInstance().send("2");
                LogUtils.logVerbose("ROOM_RECONNECT_STATUS", "发ping" + pingSent);
                if (pingSent) {
                    sendLoginMessage();
                }
                heartbeatHandler.postDelayed(this, heartbeatInterval);
            }
        }
    };

    /**
     * Receives control events from LiveMessageParser; each one is handled inside a unit of work
     * scheduled through RxSchedulers.subscribeIo, and data is cast to the type that event carries.
     */
    @Override
    public void onEvent(String event, Object data) {
        addSubscription(RxSchedulers.subscribeIo(() -> {
            switch (event) {
                // Data is the id of a deleted message; the list is searched from newest to oldest
                // for the row whose getYesPercent equals that id, and only the first match is
                // removed.
                case "MESSAGE_DELETE":
                    String id = (String) data;
                    try {
                        if (messages != null && msgListView != null) {
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                QuizItem message = messages.get(i);
                                if (id.equals(message.getYesPercent())) {
                                    messages.remove(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is refreshed and scrolled after the search even when nothing was
                    // removed.
                    addSubscription(RxSchedulers.subscribeIo(() -> {
                        chatAdapter.notifyDataSetChanged();
                        msgListView.setSelection(chatAdapter.getCount() - 1);
                    }));
                    break;
                case "BALANCE":
                    // New balance text is stored, posted on bus code 1012 and passed to the reward
                    // dialog, the same path showAccountResult uses.
                    balance = (String) data;
                    RxBus.getInstance().postWithCode(1012, balance);
                    rewardFragment.setMoney(balance);
                    break;
                case "MSG":
                    ((LiveHomePresenter) presenter).showMessage(getActivity(), (String) data);
                    break;
                // Both events carry an AddressBean2 and show an entry banner in the overlay keyed
                // by its phone field; a null payload or a released overlay shows nothing.
                case "LIVE_SHARE":
                    AddressBean2 shareTeamBean = (AddressBean2) data;
                    if (shareTeamBean != null) {
                        if (redPacketFloatWidget != null)
                            redPacketFloatWidget.showEnter(shareTeamBean.getPhone(), shareTeamBean);
                    }
                    break;
                case "LOGIN":
                    AddressBean2 joinTeamBean = (AddressBean2) data;
                    if (joinTeamBean != null) {
                        if (redPacketFloatWidget != null)
                            redPacketFloatWidget.showEnter(joinTeamBean.getPhone(), joinTeamBean);
                    }
                    break;
                case "LOGIN_PERSON":
                    // Data is turned into a string and reposted on bus code 1008.
                    RxBus.getInstance().postWithCode(1008, data + "");
                    break;
                case "HEART":
                    break;
                case "NEW_BET":
                    setQuizNewVisible(true);
                    break;
                // Shows the banned-account notice, ignoring errors from building the dialog, and
                // makes the input box and send button unclickable.
                case "INBLACK":
                    try {
                        new AlertDialogBuilder(getContext()).create()
                                .setTitle("消息提示")
                                .setMessage("抱歉，该帐号已被封号。")
                                .setPositiveButton("确认", v -> {})
                                .show();
                    } catch (Exception e) {
                    }
                    msgEt.setClickable(false);
                    sendBtns.setClickable(false);
                    break;
                case "PROMPT":
                    management.setVisibility(View.VISIBLE);
                    break;
                case "RED_ENVELOPE":
                    showRedEnvelopeEntry();
                    break;
                // The full payload goes to HyLiveActivity, so the hosting activity must be that
                // type, and the red envelope entry is then shown.
                case "FULL_SITE_RED_ENVELOPE":
                    AllGrabRedLive redbagInfo = (AllGrabRedLive) data;
                    ((HyLiveActivity) getActivity()).addRedPacketMessage(redbagInfo);
                    showRedEnvelopeEntry();
                    break;
                case "OPEN_RED_ENVELOPE":
                    openRedEnvelopeDetail((GraBredPack) data);
                    break;
                case "RED_ENVELOPE_FINISH":
                    showRedEnvelopeFinished((GraBredPack) data);
                    break;
                // Being kicked from the room closes the hosting activity.
                case "ROOMKICKOUT":
                    getActivity().finish();
                    break;
                // Offers the recharge screen or a cancel button that does nothing.
                case "INSUFFICIENT_BALANCE":
                    new AlertDialogBuilder(getContext()).create()
                            .setTitle("消息提示")
                            .setMessage("余额不足")
                            .setPositiveButton("去充值", v -> {
                                getActivity().startActivity(new Intent(getActivity(), HYRechargeActivity.class));
                            })
                            .setNegativeButton("取消", v -> {

                            })
                            .show();
                    break;
                // The anchor ended the broadcast: a message is shown, the activity finishes, the
                // main screen opens and the activity is asked to trim memory as if its UI were
                // hidden.
                case "ZHUBOOUT":
                    // 主播已结束了直播
                    if (ImEngine.getInstance() != null) {
                        ImEngine.getClientId();
                    }
                    ((LiveHomePresenter) presenter).showMessage(getActivity(), "主播已结束直播");
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), HYMainActivity.class));
                    getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
                    break;
            }
        }));
    }

    /**
     * Single click handler for the ad close, quiz entry, gift, send, panel close and red envelope
     * panel views bound through ButterKnife.
     */
    @OnClick({R.id.live_advertising_close, R.id.iv_quiz, R.id.open_gif, R.id.send_btns, R.id.close_red_envelope_img,R.id.close_task_img, R.id.ll_red_envelope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_red_envelope_img:
                llRedEnvelope.setVisibility(View.GONE);
                break;
            case R.id.close_task_img:
                llTask.setVisibility(View.GONE);
                break;
            case R.id.iv_quiz:
                // Opening the quiz clears the new-quiz dot, pushes the cached balance and reloads
                // quizzes and account; the dialog itself opens in showQuiz.
                setQuizNewVisible(false);
                refreshQuiz();
                break;
            case R.id.live_advertising_close:
                liveAdvertising.setVisibility(View.GONE);
                break;
            case R.id.open_gif:
                Bundle bundle = new Bundle();
                bundle.putString("money", balance);
                // The reward dialog opens only if the click throttle allows it and it is not
                // already added, which stops a second show while one is on screen; the current
                // balance goes in its arguments.
                if (ClickThrottle.isClickAllowed() && rewardFragment != null && !rewardFragment.isAdded()) {
                    rewardFragment.setVideoId(videoId);
                    rewardFragment.setArguments(bundle);
                    rewardFragment.setTargetFragment(LiveChatFragment.this, getLayoutId());
                    rewardFragment.show2();
                }
                break;
            // Sends the typed text, then clears the box and hides the keyboard even when sending
            // was refused.
            case R.id.send_btns:
                sendChatMessage(msgEt.getText().toString());
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                msgEt.setText("");
                imm.hideSoftInputFromWindow(llChatmainInput.getWindowToken(), 0);
                break;
        }
    }


    /**
     * Teardown runs before super: keyboard observer detached, overlay released and cleared,
     * heartbeat removed if the room was joined, parser listener cleared, room exited, then chat
     * rows dropped.
     */
    @Override
    public void onDestroyView() {
        if (keyboardHelper != null) {
            keyboardHelper.detach();
        }
        if (redPacketFloatWidget != null) {
            redPacketFloatWidget.release();
            redPacketFloatWidget = null;
        }

        if (roomJoined) {
            heartbeatHandler.removeCallbacks(heartbeatRunnable);
        }

        LiveMessageParser.setListener(null);
        ImEngine.exitRoom(roomId);
        if (messages != null) {
            messages.clear();
        }
        if (chatAdapter != null) {
            chatAdapter.clear();
        }
        super.onDestroyView();
    }

    /**
     * Restarts the animation whenever it ends, attaching a new listener each time, which makes it
     * loop without end.
     */
    private class ReplayAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            animation.reset();
            animation.setAnimationListener(new ReplayAnimationListener());
            animation.start();
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Account result: the balance is taken from getNinemoney, posted on bus code 1012 and passed
     * to the reward dialog.
     */
    @Override
    public void showAccountResult(UserAccount.ResultBean resultBean) {
        balance = resultBean.getNinemoney();
        RxBus.getInstance().postWithCode(1012, balance);
        rewardFragment.setMoney(balance);
    }

    /**
     * The first result only reveals the entry panel. Later results open the list dialog when more
     * than one envelope is available, otherwise the first element is handled directly, so that
     * path expects at least one item.
     */
    @Override
    public void showRedEnvelopes(List<RedEnvelopeListInfo.ResultBean> envelopeList) {
        if (redEnvelopeFetched) {
            if (envelopeList.size() > 1) {
                showRedEnvelopeList(envelopeList);
            } else {
                handleRedEnvelope(envelopeList.get(0));
            }
        } else {
            llRedEnvelope.setVisibility(View.VISIBLE);
        }
        redEnvelopeFetched = true;
    }

    /**
     * Called when no envelopes are available: the entry panel is hidden, and the "all grabbed"
     * toast appears only after the first load, so entering a room with none shows no toast.
     */
    @Override
    public void hideLoading() {
        llRedEnvelope.setVisibility(View.GONE);
        if (redEnvelopeFetched) {
            CustomToast.show(activity, "红包已抢完");
        }
        redEnvelopeFetched = true;
    }

    /**
     * Only the value "1" reveals the daily task panel; any other value changes nothing.
     */
    @Override
    public void showToast(String bean) {
        if(bean.equals("1"))
            llTask.setVisibility(View.VISIBLE);
    }

    /**
     * A user of type "2" gets a dialog saying they cannot join the fan team, and the task icon
     * stays disabled. Others open the daily task web page for task status "1" or "0", see the
     * server message for "2", and get the icon enabled again.
     */
    @Override
    public void showJoinTeam(JoinFunsTeamBean.Result result) {
        if (UserInfo.getPerson().getUsertype().equals("2")) {
            //主播
            new AlertDialogBuilder(activity).create()
                    .setTitle("提示").setMessage("您自己是主播,无法加入主播粉丝团开启每日任务哦")
                    .setPositiveButton("关闭", v -> {
                    })
                    .show();
        } else {
            String taskStatus = result.getTaskStatus();
            if (taskStatus.equals("1") || taskStatus.equals("0")) {
                Intent intent = new Intent(activity, HYWebActivity.class);
                Bundle bundle = new Bundle();
                // The task page address carries the current user id and the room code.
                bundle.putString("url", "https://www.live.example/appfinace/mission/userid/" + UserInfo.getPerson().getUserid() + "/roomcode/" + roomCode);
                bundle.putString("title", "每日任务");
                bundle.putBoolean("isShare",false);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (taskStatus.equals("2")) {
                new AlertDialogBuilder(activity).create()
                        .setTitle("提示").setMessage(result.getTaskMessage())
                        .setPositiveButton("关闭", v -> {
                        })
                        .show();
            }
            taskImg.setClickable(true);
        }
    }

    /**
     * Re-enables the task icon so another join can be tried.
     */
    @Override
    public void onRefresh() {
        taskImg.setClickable(true);
    }

    /**
     * Builds a full-screen, non-cancelable fan team dialog showing strategy and welfare text; only
     * its close button dismisses it.
     */
    private void showTeamDialog(JoinFunsTeamBean.Result result) {
        teamDialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle).create();

        View view = LayoutInflater.from(activity).inflate(R.layout.live_team_pop, null);
        view.findViewById(R.id.close_advertising).setOnClickListener(v -> teamDialog.dismiss());
        TextView tvStrategy = (TextView) view.findViewById(R.id.tv_strategy);
        TextView tvWelfare = (TextView) view.findViewById(R.id.tv_welfare);
        tvStrategy.setText(result.getStrategyContent());
        tvWelfare.setText(result.getWelfareContent());


        teamDialog.setView(view);
        teamDialog.setCancelable(false);

        teamDialog.show();
        Window dialogWindow = teamDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Builds the send dialog once and keeps references to its inputs; room-only mode is selected
     * by default.
     */
    private void initRedEnvelopeSendDialog() {
        redEnvelopeSendDialog = new AlertDialog.Builder(activity, R.style.HBAlertDialogStyle).create();

        View view = LayoutInflater.from(activity).inflate(R.layout.red_envelope_hair_pop, null);
        liveRedEnvelopeTab = (TextView) view.findViewById(R.id.live_red_envelope);
        allRedEnvelopeTab = (TextView) view.findViewById(R.id.all_red_envelope);
        amountInput = (EditText) view.findViewById(R.id.red_envelope_amount);
        countInput = (EditText) view.findViewById(R.id.red_envelope_number);
        introText = (TextView) view.findViewById(R.id.red_envelope_introduction);
        sendRedEnvelopeButton = (TextView) view.findViewById(R.id.red_envelope_send);
        switchRedEnvelopeMode(true);
        // Strips a leading zero whenever the text has more than one character; changing the
        // Editable here calls afterTextChanged again, so "007" becomes "07" and then "7", while a
        // lone "0" stays.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (s.toString().length() > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });

        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();
                if (s.toString().length() > 1 && str.startsWith("0")) {
                    s.replace(0, 1, "");
                }
            }
        });

        // Closing clears both inputs, hides the keyboard and dismisses the dialog.
        view.findViewById(R.id.close_red_envelope_hair).setOnClickListener(v -> resetRedEnvelopeInput());
        liveRedEnvelopeTab.setOnClickListener(v -> switchRedEnvelopeMode(true));
        allRedEnvelopeTab.setOnClickListener(v -> switchRedEnvelopeMode(false));
        // Checks in order: both fields filled, count from 10 to 100, amount from 10 (room) or 30
        // (site-wide) up to 9999, and amount not below count. Example: amount 50 with count 20 in
        // room mode passes; amount 20 with count 30 fails the last check.
        sendRedEnvelopeButton.setOnClickListener(v -> {
            if (amountInput.getText().length() > 0 && countInput.getText().length() > 0) {
                if (Integer.parseInt(countInput.getText().toString()) >= 10 && Integer.parseInt(countInput.getText().toString()) <= 100) {
                    if (isPersonalMode) {
                        if (Integer.parseInt(amountInput.getText().toString()) >= 10 && Integer.parseInt(amountInput.getText().toString()) <= 9999) {
                            if (Integer.parseInt(amountInput.getText().toString()) >= Integer.parseInt(countInput.getText().toString())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("type", "sendredpack");
                                map.put("total", amountInput.getText().toString());
                                map.put("acount", countInput.getText().toString());
                                // Room-only envelopes are sent with flag "0"; the site-wide branch
                                // below is identical apart from flag "1" and the minimum amount of
                                // 30.
                                map.put("flag", "0");
                                map.put("sourcefrom", "2");
                                map.put("roomid", roomId);
                                ImEngine.sendMessage(map);
                                ((LiveHomePresenter) presenter).loadUserAccount();
                                resetRedEnvelopeInput();
                            } else {
                                CustomToast.show(activity, "红包个数不能大于钻石金额");
                            }
                        } else {
                            CustomToast.show(activity, "直播间红包金额在10至9999之间");
                        }
                    } else {
                        if (Integer.parseInt(amountInput.getText().toString()) >= 30 && Integer.parseInt(amountInput.getText().toString()) <= 9999) {
                            if (Integer.parseInt(amountInput.getText().toString()) >= Integer.parseInt(countInput.getText().toString())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("type", "sendredpack");
                                map.put("total", amountInput.getText().toString());
                                map.put("acount", countInput.getText().toString());
                                map.put("flag", "1");
                                map.put("sourcefrom", "2");
                                map.put("roomid", roomId);
                                ImEngine.sendMessage(map);
                                ((LiveHomePresenter) presenter).loadUserAccount();
                                resetRedEnvelopeInput();
                            } else {
                                CustomToast.show(activity, "红包个数不能大于钻石金额");
                            }
                        } else {
                            CustomToast.show(activity, "全站红包金额在30至9999之间");
                        }
                    }
                } else {
                    CustomToast.show(activity, "红包发送人数在10至100人之间");
                }
            } else {
                CustomToast.show(activity, "红包金额或个数不能为空");
            }
        });

        // Window padding and size are set right after creation, before the dialog is first shown.
        redEnvelopeSendDialog.setView(view);
        redEnvelopeSendDialog.setCancelable(false);
        Window dialogWindow = redEnvelopeSendDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public void showRedEnvelopeSendDialog() {
        redEnvelopeSendDialog.show();
    }

    /**
     * Builds the full-screen list of grabbable envelopes; tapping a row handles that envelope and
     * closes the list.
     */
    private void initRedEnvelopeListDialog() {
        redEnvelopeListDialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle).create();

        View view = LayoutInflater.from(activity).inflate(R.layout.red_envelope_list_pop, null);
        view.findViewById(R.id.close_red_envelope_list).setOnClickListener(v -> redEnvelopeListDialog.dismiss());
        redEnvelopeListView = (RecyclerView) view.findViewById(R.id.red_envelope_list);
        redEnvelopeListName = (TextView) view.findViewById(R.id.red_envelope_list_name);
        redEnvelopeListView.setLayoutManager(new LinearLayoutManager(activity));
        redEnvelopeListAdapter = new RedEnvelopeListAdapter();
        redEnvelopeListView.setAdapter(redEnvelopeListAdapter);
        redEnvelopeListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            handleRedEnvelope((RedEnvelopeListInfo.ResultBean) adapter.getItem(position));
            redEnvelopeListDialog.dismiss();
        });

        redEnvelopeListDialog.setView(view);
        redEnvelopeListDialog.setCancelable(false);
        Window dialogWindow = redEnvelopeListDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Replaces the list data and shows the count in the title, for example "可抢红包  (3)" for three
     * envelopes.
     */
    private void showRedEnvelopeList(List<RedEnvelopeListInfo.ResultBean> envelopeList) {
        redEnvelopeListAdapter.setNewData(envelopeList);
        redEnvelopeListName.setText("可抢红包  (" + envelopeList.size() + ")");
        redEnvelopeListDialog.show();
    }

    public void showRedEnvelopeEntry() {
        llRedEnvelope.setVisibility(View.VISIBLE);
    }

    /**
     * Opens envelope details in mode "1" with the full set of amount, count, sum and sender
     * fields.
     */
    public void openRedEnvelopeDetail(GraBredPack packInfo) {
        Intent intent = new Intent(activity, RedEnvelopeDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("redenvelopesId", packInfo.getRedenvelopesid());
        bundle.putString("amoney", packInfo.getAmoney());
        bundle.putString("count", packInfo.getCount());
        bundle.putString("account", packInfo.getAccount());
        bundle.putString("headimg", packInfo.getHeadimg());
        bundle.putString("sum", packInfo.getSum());
        bundle.putString("nickname", packInfo.getNickname());
        bundle.putString("flag", packInfo.getFlag());
        bundle.putString("type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens envelope details in mode "2", which sends only id, sender, flag and account and no
     * amounts.
     */
    public void showRedEnvelopeFinished(GraBredPack packInfo) {

        Intent intent = new Intent(activity, RedEnvelopeDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("redenvelopesId", packInfo.getRedenvelopesid());
        bundle.putString("headimg", packInfo.getHeadimg());
        bundle.putString("nickname", packInfo.getNickname());
        bundle.putString("flag", packInfo.getFlag());
        bundle.putString("account", packInfo.getAccount());
        bundle.putString("type", "2");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Status "0" shows the open dialog with sender name and avatar and stores id and flag for the
     * grab; status "1" opens the details screen in mode "1"; any other status does nothing.
     */
    public void handleRedEnvelope(RedEnvelopeListInfo.ResultBean redEnvelope) {
        switch (redEnvelope.getStatus()) {
            case "0":
                unweaveNameText.setText("来自" + redEnvelope.getNickname() + "的红包");
                if (!TextUtils.isEmpty(redEnvelope.getHeadimage())) {
                    Picasso.with(context).load(redEnvelope.getHeadimage())
                            .error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar).into(unweaveHeader);
                } else {
                    Picasso.with(context).load(R.mipmap.default_avatar).into(unweaveHeader);
                }
                redEnvelopeId = redEnvelope.getId();
                redEnvelopeFlag = redEnvelope.getFlag();
                unweaveDialog.show();
                break;
            case "1":
                Intent intent = new Intent(activity, RedEnvelopeDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("redenvelopesId", redEnvelope.getId());
                bundle.putString("amoney", redEnvelope.getAmoney());
                bundle.putString("count", redEnvelope.getCount());
                bundle.putString("account", redEnvelope.getAccount());
                bundle.putString("headimg", redEnvelope.getHeadimage());
                bundle.putString("sum", redEnvelope.getSum());
                bundle.putString("nickname", redEnvelope.getNickname());
                bundle.putString("flag", redEnvelope.getFlag());
                bundle.putString("type", "1");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the full-screen open dialog; the open button sends a grab request for the envelope
     * stored by handleRedEnvelope and closes the dialog.
     */
    private void initUnweaveDialog() {
        unweaveDialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle).create();

        View view = LayoutInflater.from(activity).inflate(R.layout.red_envelope_unweave_pop, null);
        unweaveNameText = (TextView) view.findViewById(R.id.name);
        unweaveHeader = (CircleImageView) view.findViewById(R.id.header);
        view.findViewById(R.id.close_red_envelope_unweave).setOnClickListener(v -> unweaveDialog.dismiss());
        view.findViewById(R.id.red_envelope_unweave).setOnClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            map.put("type", "grabredpack");
            map.put("redenvelopesid", redEnvelopeId);
            map.put("flag", redEnvelopeFlag);
            map.put("sourcefrom", "2");
            ImEngine.sendMessage(map);
            unweaveDialog.dismiss();
        });

        unweaveDialog.setView(view);
        unweaveDialog.setCancelable(false);
        Window dialogWindow = unweaveDialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Highlights the chosen tab (darker color, size 20 against 18), updates the intro text and
     * sets the amount hint to the minimum for that mode, "10" or "30".
     */
    private void switchRedEnvelopeMode(boolean single) {
        liveRedEnvelopeTab.setTextColor(single ? Color.parseColor("#333333") : Color.parseColor("#666666"));
        liveRedEnvelopeTab.setTextSize(single ? 20 : 18);
        allRedEnvelopeTab.setTextColor(single ? Color.parseColor("#666666") : Color.parseColor("#333333"));
        allRedEnvelopeTab.setTextSize(single ? 18 : 20);
        introText.setText(single ? "给当前直播间所有在线用户发送红包" : "给所有直播间的人发红包，发送后飘屏显示");
        amountInput.setHint(single ? "10" : "30");
        isPersonalMode = single;
    }

    /**
     * Clears both inputs, hides the keyboard for each and dismisses the send dialog; used by the
     * close button and after a send.
     */
    private void resetRedEnvelopeInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        amountInput.setText("");
        countInput.setText("");
        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(countInput.getWindowToken(), 0);
        redEnvelopeSendDialog.dismiss();
    }

    /**
     * Empty results show a toast and a non-empty list opens the dialog; in both cases quizResults
     * is refilled in place, so the dialog's adapter, which holds the same list, sees the new data.
     * A null result list is ignored.
     */
    @Override
    public void showQuiz(QuizBean quizbean) {
        List<QuizBean.ResultBean> result = quizbean.getResult();
        if (result != null) {
            if (result.size() < 1) {
                ToastUtils.showToast("当前直播间没有竞猜");
            } else {
                quizDialog.show();
            }

            quizResults.clear();
            quizResults.addAll(result);
            quizWidget.getAdapter().setNewData(quizResults);
        }
    }

    /**
     * A successful bet: the balance is updated when one is returned, quizzes are reloaded, and the
     * bet dialog, progress and no-money views are hidden before the success toast.
     */
    @Override
    public void showStringResult(StringBean stringBean) {
        String balanceStr = stringBean.getResult();
        if (balanceStr != null) {
            balance = balanceStr;
            quizWidget.setBalance(balance);
        }
        ((LiveHomePresenter) presenter).loadQuiz(classifyId, roomId);
        quizWidget.setBetDialogVisible(false);
        ToastUtils.showToast("您已成功押注");
        quizWidget.setProgressVisible(false);
        quizWidget.setNoMoneyVisible(false);
    }

    @Override
    public void showStatus(StringBean statusBean) {
    }

    /**
     * Error "303" shows the no-money view and any other code hides it; the progress view is hidden
     * either way.
     */
    @Override
    public void showError(String type) {
        if ("303".equals(type)) {
            quizWidget.setNoMoneyVisible(true);
        } else {
            quizWidget.setNoMoneyVisible(false);
        }
        quizWidget.setProgressVisible(false);
    }

    /**
     * Returns the balance string last set by the account result, a BALANCE event or a bet result.
     */
    public String getBalance() {
        return balance;
    }

    /**
     * Opens recharge and closes the quiz dialog.
     */
    public void goRecharge() {
        startActivity(new Intent(getActivity(), HYRechargeActivity.class));
        quizDialog.dismiss();
    }

    public void setQuizNewVisible(Boolean visible) {
        mIvQuizNew.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Pushes the cached balance to the quiz widget, then requests quizzes and the account so both
     * can refresh it.
     */
    public void refreshQuiz() {
        quizWidget.setBalance(balance);
        ((LiveHomePresenter) presenter).loadQuiz(classifyId, roomId);
        ((LiveHomePresenter) presenter).loadUserAccount();
    }

    /**
     * Shows the new-quiz dot only when isguessing is exactly "1"; a null result leaves it
     * unchanged.
     */
    @Override
    public void showZsVideos(ZsGetVideosInfo zsGetVideosInfo) {
        ZsGetVideosInfo.ResultBean result = zsGetVideosInfo.getResult();
        if (result != null) {
            String isguessing = result.getIsguessing();//是否显示小红点 标志位 1 是 0 否
            setQuizNewVisible("1".equals(isguessing));
        }
    }

    /**
     * Shows the ad image and panel; a tap reports the ad id with the room code through the
     * presenter and then opens the ad URL in the web screen.
     */
    @Override
    public void showAppAdvert(AppAdvBean.ResultBean resultBean) {
        Picasso.with(context).load(resultBean.getImageurl()).into(liveAppAdv);
        liveAdvertising.setVisibility(View.VISIBLE);
        liveAppAdv.setOnClickListener(view -> {
            ((LiveHomePresenter) presenter).sendRequest(resultBean.getAadvid(), roomCode);
            Intent i = new Intent(getActivity(), HYWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", resultBean.getAdvurl());
            bundle.putString("title", "详情");
            bundle.putBoolean("isShare",false);
            i.putExtras(bundle);
            startActivity(i);
        });
    }

    /**
     * While the keyboard is up the send button replaces the gift button and the quiz area hides;
     * when it closes the gift button returns, but the quiz area stays hidden.
     */
    private void initKeyboardListener() {
        keyboardHelper = KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                openGif.setVisibility(View.GONE);
                sendBtns.setVisibility(View.VISIBLE);
                mRlQuiz.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                openGif.setVisibility(View.VISIBLE);
                sendBtns.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When isFocused is true the button reads "关注" with the highlighted background, otherwise
     * "已关注" with the gray one.
     */
    public void updateAttentionButton() {
        tvAttention.setText(isFocused ? "关注" : "已关注");
        tvAttention.setBackgroundResource(isFocused ? R.drawable.shape_quiz_option_newselect : R.drawable.shape_quiz_option_gray);
    }

    /**
     * Follow succeeded: a non-empty concern map is posted on bus code 1009, so one subscriber
     * sends it over the socket and the other sets isFocused false, updates the button and adds one
     * follower; the last line sets isFocused false as well.
     */
    @Override
    public void onPageStart() {// 关注
        HashMap map = new HashMap();
        map.put("type", "concern");
        map.put("roomid", roomId);
        RxBus.getInstance().postWithCode(1009, map);
        ToastUtils.showToast("关注成功");
        isFocused = false;
    }

    /**
     * Code "1060" means already followed and "300" a failed follow; other codes show nothing.
     */
    @Override
    public void showWarning(String error) {
        if ("1060".equals(error)) {
            ToastUtils.showToast("已关注");
        } else if ("300".equals(error)) {
            ToastUtils.showToast("关注失败");
        }
    }

    /**
     * Unfollow succeeded: an empty map on bus code 1009 is not sent over the socket but makes the
     * anchor subscriber set isFocused true and subtract one follower.
     */
    @Override
    public void onPageEnd() {//取消关注
        HashMap map2 = new HashMap();
        RxBus.getInstance().postWithCode(1009, map2);
        ToastUtils.showToast("取消关注成功");
        isFocused = true;
    }
}
