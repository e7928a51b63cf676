/*
 * Runs a chat screen that is either a one-to-one conversation with toUserId or, when isGroup is
 * "1", a teacher's broadcast to a group whose id is held in toUserId. Intent arguments are read
 * before super.onCreate. initViews subscribes to RxBus events and asks the presenter for the
 * chat's purchase state. onPrivateChatInit or onIsPastInfo then requests history over the socket
 * through refreshMessages. Socket frames arrive as RxBus code 14 and are parsed in onWsMessage,
 * which feeds chatAdapter; pendingMessages, chatPager and isListLoaded carry history state between
 * those steps, and every outgoing frame is a string map passed to ImEngine.sendMessage.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYBuyGroupChatActivity;
import com.albefen.jiuducaijing.adapter.ChatMessageAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.bean.PrivateChatInitBean;
import com.albefen.jiuducaijing.bean.TeacherEvalBean;
import com.albefen.jiuducaijing.view.ChatDetailView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.presenter.ChatPresenter;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.socket.SocketState;
import com.albefen.jiuducaijing.live.fragment.privateChat.HYBuyPrivateChatFragment;
import com.albefen.jiuducaijing.live.widget.BuyPrivateChatDialog;
import com.albefen.jiuducaijing.callback.ProgressCallback;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.KeyboardHeightObserver;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.SystemUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.utils.Paginator;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.widget.CountDownTimerView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.TipToast;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ChatDetailView, so the ChatPresenter created in initViews reports REST results
 * through the overridden view methods below, while socket traffic reaches the activity through
 * RxBus and bypasses the presenter.
 */
public class HYPrivateChatActivity extends BaseActivity<ChatPresenter> implements ChatDetailView {

    public final static String TAG = "HYPrivateChatActivity";

    /**
     * Values stored in chatType. readIntentArgs gives anchors TYPE_GROUP and everyone else
     * TYPE_PRIVATE, and the value travels as ctype in text frames and as p2ptype in history
     * requests.
     */
    public final static String TYPE_GROUP = "1";
    public final static String TYPE_PRIVATE = "2";
    /**
     * Intent extra keys read by readIntentArgs; the group flag is read with the literal key
     * "isGroup" instead of a constant.
     */
    public final static String KEY_TO_USER_ID = "to_user_id";
    public final static String KEY_GROUP_TYPE = "group_type";
    public final static String KEY_TO_USER_NAME = "to_user_name";
    public final static String KEY_TEACHER_HEAD_IMG = "tacher_head_img";
    //开户
    public final static String VALUE_KAIHU = "kaihu";
    //拜师
    public final static String VALUE_BAISHI = "baishi";

    /**
     * fromType falls back to FROM_NONE when the extra is absent, and only FROM_DEFAULT makes
     * openBuyPage pass teacher_id to the purchase dialog.
     */
    public final static String KEY_FROM = "from";

    public final static int FROM_NONE = -1;
    public final static int FROM_DEFAULT = 0;

    public static String clientType = "2";
    public static String defaultIsGroup = "0";

    private String chatType;
    /**
     * Always "baishi" after readIntentArgs, and sent as grouptype with every one-to-one text
     * frame.
     */
    private String groupType;
    /**
     * The peer's user id in one-to-one mode and the group id in group mode. Most outgoing frames
     * Base64-encode it, but the group_id fields and the p2pchatack frame carry it unencoded.
     */
    private String toUserId;
    private String toUserName;
    /**
     * readIntentArgs turns a missing or empty extra into "0" (one-to-one). Some checks test for
     * "0" and others for "1", so only those two values give consistent behaviour.
     */
    private String isGroup;
    /**
     * Read from the same UserInfo call as selfUserId; used as the Base64 teacherid in the
     * tecmsgtoall history request.
     */
    private String currentUserId;

    private LinearLayoutManager layoutManager;
    /**
     * Null until onPrivateChatInit or onIsPastInfo fills it; sent as roomid in text frames,
     * history requests and purchase arguments.
     */
    private String roomId;
    /**
     * Starts as the intent extra and is replaced by the contact image in onPrivateChatInit; it is
     * the avatar on the peer's purchase and evaluation cards.
     */
    private String teacherHeadImg;
    private boolean isAnchor;//判断是否是斑竹
    private String selfUserId;
    /**
     * Only compared against "0", so a null value counts as purchased in onPrivateChatInit and
     * onIsPastInfo.
     */
    private String buyTimes;//0未购买 大于0就是购买过

    @BindView(R.id.into_personal_home_tv)
    TextView mIntoPresonalHomeTv;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.not_network_img)
    ImageView mNotNetWorkImg;
    @BindView(R.id.progress_fl)
    FrameLayout progressFl;
    @BindView(R.id.chatGridView)
    RecyclerView mRv;
    @BindView(R.id.layoutBuyTimes)
    LinearLayout layoutBuyTimes;
    @BindView(R.id.buyTimes)
    TextView textViewBuyTimes;//已经购买多少次
    @BindView(R.id.ll_priv_teachonline)
    LinearLayout llPrivTeachonline;
    @BindView(R.id.tv_priv_teachonline)
    TextView tvPrivTeachonline;//老师是否在线
    @BindView(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;//键盘框；
    @BindView(R.id.panel_content)
    LinearLayout panelContent;//键盘白框
    @BindView(R.id.private_chat_edt)
    EditText privateChatEdt;
    @BindView(R.id.et_ll)
    LinearLayout mEtLl;//输入框布局
    @BindView(R.id.send_img_tv)
    TextView sendImgTv;//图片
    @BindView(R.id.send_img_eval)
    TextView sendImgEval;//评估
    @BindView(R.id.renewal_fee)
    LinearLayout renewalFee;//续费
    @BindView(R.id.renewal_title)
    TextView renewalTitle;//设置文字
    @BindView(R.id.renewal_price)
    TextView renewalPrice;//价格
    @BindView(R.id.plus_iv)
    ImageView mPlusIv;
    @BindView(R.id.chat_num)
    TextView chatNum;
    @BindView(R.id.view_counttime)
    CountDownTimerView viewCounttime;
    /**
     * Rebuilt on every showTipDialog call; the OK button dismisses whichever dialog was built
     * last.
     */
    private Dialog toastDialog;

    @BindView(R.id.tv_wsroormsg)
    TextView tvWsroormsg;//私信连接有误，请检查网络或者重新登录
    private int fromType = FROM_NONE;
    private Dialog shieldDialog;
    private BuyPrivateChatDialog buyDialog;
    /**
     * True until a purchase result shows a live service and set back to true when it has expired.
     * It picks tip type 4 or 5 for the purchase prompt and the title "私信购买" or "私信续费" of the
     * purchase dialog.
     */
    boolean isFirstPurchase = true;

    private ChatMessageAdapter chatAdapter;

    /**
     * Set to false by the reconnect signal (RxBus code 13), so the next p2pMsgList reply first
     * clears the adapter and then sets it back to true.
     */
    boolean isListLoaded = true;
    /**
     * Reused buffer for parsed history. Each p2pMsgList reply clears it and refills it, and the
     * same list object is then handed to a new Paginator.
     */
    private List<ChatBean> pendingMessages = new ArrayList<>();
    /**
     * Counts sends so that the hint is kept on the first one-to-one send and cleared from the
     * second onward.
     */
    private int hintShownCount = 0;
    /**
     * Holds the first argument of the evaluation callback until onTeacherEval sends it back as
     * msgid.
     */
    private String evaluateMsgId;
    /**
     * Null means history has not been loaded, so refreshMessages asks the server. Once set, pulls
     * take further pages from it locally.
     */
    private Paginator<ChatBean> chatPager;
    /**
     * Set false when teacherType is 1 in onPrivateChatInit, and true when isMechanism is "1" in
     * onIsPastInfo. When true, openBuyPage starts the group purchase activity instead of the
     * purchase dialog.
     */
    private boolean isMechanism;//是否是机构老师

    private int evaluatedIndex = -1;
    /**
     * Id of the last live text message added, so a repeated frame with the same msgid is not added
     * twice in a row.
     */
    private String lastMsgIdValue = "";
    /**
     * Member count from onPrivateChatInit in group mode; null or "0" makes the send action refuse
     * to broadcast.
     */
    private String groupUserNum;
    //屏蔽
    @BindView(R.id.iv_priv_isshield)
    ImageView ivPrivIsshield;
    /**
     * Mirrors the server's do-not-disturb state for the peer. It picks the shield icon and decides
     * whether the dialog's confirm button shields or unshields.
     */
    private boolean isShielded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The launching intent must carry extras, because readIntentArgs reads the bundle without
        // a null check. It runs before super.onCreate so that the identity fields exist before the
        // base activity's own setup.
        Bundle bundle = getIntent().getExtras();
        readIntentArgs(bundle);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Subscriptions are registered before the first load, so socket frames produced by the
        // following requests already have a receiver.
        registerEvents();
        presenter = new ChatPresenter(this, this);
        presenter.onStart2();
        // Shows the progress overlay and requests the chat's purchase state. History is requested
        // only after that result arrives.
        loadMessages();
    }

    @Override
    public void dismissLoading() {
        // Pull-to-refresh stays off until onPrivateChatInit or onIsPastInfo re-enables it, because
        // a refresh sends roomId, which those results supply.
        mPullRefreshLayout.setEnabled(false);
        // Screens taller than 1500 px get 15 px vertical margins around the input and shorter ones
        // get 20 px; setMargins works in pixels.
        int screenHeight = SystemUtils.getScreenHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        if (screenHeight > 1500) {
            params.setMargins(30, 15, 20, 15);
        } else {
            params.setMargins(30, 20, 20, 20);
        }
        privateChatEdt.setLayoutParams(params);
        // Only an anchor in one-to-one mode gets the plus button that toggles mPanelRoot. Anchors
        // in group mode and all students have it hidden, and students also get a smaller hint.
        if (isAnchor) {
            if ("0".equals(isGroup))
                mPlusIv.setVisibility(View.VISIBLE);
            else
                mPlusIv.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString("跟喜欢的老师说句话吧...");
            // The true argument makes 14 a dp size rather than pixels, so the hint scales with
            // screen density.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
            spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privateChatEdt.setHint(new SpannedString(spannableString));
            mPlusIv.setVisibility(View.GONE);
        }

        layoutManager = new LinearLayoutManager(this);
        chatAdapter = new ChatMessageAdapter(HYPrivateChatActivity.this);
        chatAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            ChatBean chatBean = chatAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.user_icon_img:
                    // Own bubbles open the current user's homepage with isAnchor. Peer and
                    // evaluation cards open toUserId with the flag inverted, because that side
                    // holds the opposite role.
                    if (chatBean.getItemType() == ChatBean.SELF) {
                        UserHomepageUtils.openUserHomepage(this, selfUserId, isAnchor);
                    } else if (chatBean.getItemType() == ChatBean.OTHER) {
                        UserHomepageUtils.openUserHomepage(this, toUserId, !isAnchor);
                    } else if (chatBean.getItemType() == ChatBean.EVAL) {
                        UserHomepageUtils.openUserHomepage(this, toUserId, !isAnchor);
                    }
                    break;
                case R.id.see_servic_ll:

                    // Of the tip cards, only the teacher's purchase card (AUTO_TIP_TYPE_2) reacts
                    // to this view by opening the purchase flow.
                    if (chatBean.getConsultType() == ChatBean.AUTO_TIP_TYPE_2) {
                        openBuyPage();
                    }
                    break;
                default:
                    break;
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views bound, so scrolling back through history does not
        // rebind them.
        mRv.setItemViewCacheSize(200);
        mRv.setHasFixedSize(true);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);//解决闪烁的替换方案
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRv.setRecycledViewPool(recycledViewPool);
        privateChatEdt.setSingleLine(true);
        privateChatEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's send action is handled. Returning true consumes it, and
                // returning false for other actions leaves them to the default handling.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if ("0".equals(isGroup)) {
                        // The first send only raises the counter from 0 to 1, and every later send
                        // clears the hint text.
                        if (hintShownCount > 0) privateChatEdt.setHint("");
                        else hintShownCount++;

                        Map<String, String> data = new ArrayMap<>();
                        data.put("type", "p2pchat");
                        // Base64.DEFAULT ends its output with a newline, which trim() removes
                        // before the id goes into the frame.
                        data.put("jieshouuserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
                        //单聊群聊jieshounickname用接收方的名字
                        data.put("jieshounickname", toUserName);
                        // The text is sent as typed, with no empty check here, and the field is
                        // cleared after sendMessage returns.
                        data.put("content", privateChatEdt.getText().toString());
                        data.put("webadress", "2");
                        data.put("app", "2");
                        data.put("ctype", chatType);
                        data.put("roomid", roomId);
                        data.put("grouptype", groupType);
                        data.put("system", HYApplication.osVersion + "");
                        data.put("equirement", HYApplication.deviceModel);
                        data.put("from", "2");
                        ImEngine.sendMessage(data);
                        privateChatEdt.setText("");//删除内容
                        if (HYPrivateChatActivity.this != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        }

                    } else {
                        // Broadcasting is refused while the member count is missing or "0"; the
                        // typed text stays in the field in that case.
                        if (TextUtils.isEmpty(groupUserNum) || "0".equals(groupUserNum)) {
                            ToastUtils.showToast("暂无学生，不可群发");
                        } else {
                            Map<String, String> paramsTec2All = new HashMap<>();
                            paramsTec2All.put("type", "groupChat");
                            paramsTec2All.put("content", privateChatEdt.getText().toString());
                            // Unlike the one-to-one frame, the group id goes out without Base64
                            // encoding.
                            paramsTec2All.put("group_id", toUserId);
                            paramsTec2All.put("system", HYApplication.osVersion + "");
                            paramsTec2All.put("equirement", HYApplication.deviceModel);
                            paramsTec2All.put("from", "2");
                            ImEngine.sendMessage(paramsTec2All);
                            privateChatEdt.setText("");
                            if (HYPrivateChatActivity.this != null) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        privateChatEdt.setFilters(new InputFilter[]{InputFilters.inputFilter});
        privateChatEdt.setFocusable(true);
        privateChatEdt.setHorizontallyScrolling(true);

        chatAdapter.bindToRecyclerView(mRv);

        // A pull first asks the server for history and afterwards pages locally through chatPager;
        // see refreshMessages.
        mPullRefreshLayout.setOnRefreshListener(() -> refreshMessages());
        privateChatEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cn.dreamtobe.kpswitch.util.KeyboardUtil.showKeyboard(privateChatEdt);
                if (!isAnchor) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
        privateChatEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isAnchor) {
                    chatAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });
        // KPSwitch ties the plus button and the input to mPanelRoot so that the panel and the soft
        // keyboard replace each other instead of stacking.
        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(mPanelRoot, mPlusIv, privateChatEdt, new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean visible) {
                if (!isAnchor) {
                    chatAdapter.notifyDataSetChanged();
                }

                // Focus follows whichever is showing: the input drops focus while the panel is
                // open and takes it back when the panel closes.
                if (visible) {
                    privateChatEdt.clearFocus();
                } else {
                    privateChatEdt.requestFocus();
                }
            }
        });

        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(this, mPanelRoot, new cn.dreamtobe.kpswitch.util.KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isVisible) {
                Log.d(TAG, String.format("Keyboard is %s", isVisible ? "showing" : "hiding"));
            }
        });
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting a finger on the list closes both the panel and the keyboard. Returning
                // false leaves the touch to the RecyclerView, so scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!isAnchor) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                }
                return false;
            }
        });
        mRv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtils.logInfo("autoFlowLayout3", "是否丢失" + b);
            }
        });
        sendImgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> data = new ArrayMap<>();
                data.put("type", "p2pchatsend");
                data.put("jieshouuserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
                data.put("jieshounickname", toUserName);
                // sendtype "1" is sent from the image button, "2" from the evaluation button and
                // "3" from onTeacherEval after an evaluation is saved. The server's p2pchatsend
                // replies are handled in onWsMessage.
                data.put("sendtype", "1");
                data.put("app", "2");
                ImEngine.sendMessage(data);
                cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            }
        });
        sendImgEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> data = new ArrayMap<>();
                data.put("type", "p2pchatsend");
                data.put("jieshouuserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
                data.put("jieshounickname", toUserName);
                data.put("sendtype", "2");
                data.put("app", "2");
                // Unlike the image button, this one leaves the panel and keyboard as they are
                // after sending.
                ImEngine.sendMessage(data);
            }
        });
        // 老师评价申请
        chatAdapter.setEvalListener(new ProgressCallback() {
            @Override
            public void onUpdate(int position, String evaluateInfos, String msgId, String evaluateesc, int levels, int imgProgress) {

                // Checks run in order, professional score, then attitude score, then tags; the
                // first missing one shows its toast and nothing is submitted.
                if (levels == 0) {//专业评分
                    ToastUtils.showToast("请选择专业评分");
                } else if (imgProgress == 0) {//态度评分
                    ToastUtils.showToast("请选择态度评分");
                } else if (TextUtils.isEmpty(evaluateesc)) {//标签
                    ToastUtils.showToast("最少要选一个评价哦");
                } else {
                    // Stored for onTeacherEval, which sends this value back as msgid when the
                    // presenter reports a successful submission.
                    evaluateMsgId = evaluateInfos;
                    evaluatedIndex = position;
                    presenter.submitTeacherEval(evaluateInfos, toUserId, "" + levels, "" + imgProgress, evaluateesc, msgId);
                }
            }
        });
        ivPrivIsshield.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showShieldDialog();
            }
        });

        // STATE_DISCONNECTED shows the error banner and STATE_RECONNECTING the reconnecting banner.
        // Any other state leaves the banner as it is.
        if (ImEngine.getInstance().getState() == SocketState.STATE_DISCONNECTED) {
            tvWsroormsg.setVisibility(View.VISIBLE);
            tvWsroormsg.setText("私信连接有误，请检查网络或者重新登录");
        } else if (ImEngine.getInstance().getState() == SocketState.STATE_RECONNECTING) {
            tvWsroormsg.setVisibility(View.VISIBLE);
            tvWsroormsg.setText("私信重连中");
        }
    }

    //屏蔽弹框
    private void showShieldDialog() {
        View view = LayoutInflater.from(context2).inflate(R.layout.diaog_private_isshield, null);
        LinearLayout frombg = (LinearLayout) view.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams layoutParamsBg = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frombg.setLayoutParams(layoutParamsBg);

        TextView tvDialog = (TextView) view.findViewById(R.id.from_dialog_text);
        TextView tvIsShield = (TextView) view.findViewById(R.id.tv_title_top);
        TextView tvPos = (TextView) view.findViewById(R.id.btn_cancle);
        // The dialog text reflects the current isShielded state; the state itself changes only in
        // onChatActionResult and onChatFollowResult.
        if (isShielded) {
            tvIsShield.setText("解除免打扰");
            tvDialog.setText("设置后，您将正常接收该用户发送的消息。");
        } else {
            tvIsShield.setText("消息免打扰");
            tvDialog.setText("设置后，该用户发送的消息您将不再接收到任何提示。");
        }

        TextView tvPrompt = (TextView) view.findViewById(R.id.btn_pos);
        tvPrompt.setText("确定");
        tvPrompt.setOnClickListener((view1) -> {
            // Confirm calls loadTeacherDetail when the peer is currently shielded and
            // loadTeacherInfo otherwise, then closes the dialog without waiting for the result.
            if (isShielded) {//要解除屏蔽
                presenter.loadTeacherDetail(toUserId);
            } else {
                presenter.loadTeacherInfo(toUserId);
            }
            shieldDialog.dismiss();

        });
        //取消
        tvPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shieldDialog.dismiss();
            }
        });
        // A new Dialog replaces shieldDialog on every call. Being non-cancelable, it closes only
        // through its two buttons.
        shieldDialog = new Dialog(context2, R.style.AlertDialogStyle);
        shieldDialog.setContentView(view);//这句就是加载新的自定义Dialog了
        shieldDialog.show();
        shieldDialog.setCancelable(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key release on API 19 or higher is consumed here to close the panel and keyboard.
        // The key-down before it still goes through super.dispatchKeyEvent to onKeyDown, which
        // finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //拦截返回事件
            cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void registerEvents() {
        KeyboardHeightObserver.attach(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Scrolls to the last item whenever the keyboard opens: with 5 items it scrolls to
                // index 4, and with an empty list it does nothing.
                int position = chatAdapter.getData().size();
                if (position != 0) {
                    mRv.smoothScrollToPosition(position - 1);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
            }
        });
        addSubscription(
                RxBus.getInstance()
                        .toObservableWithCode(13, Boolean.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onNext(Object n) {
                                // Code 13 carries a Boolean whose value is ignored; any emission
                                // re-requests the one-to-one history.
                                handleSignal((Boolean) n);
                            }

                            public void handleSignal(Boolean n) {
                                //断线重连发送标记
                                Map<String, String> params = new ArrayMap<>();
                                params.put("type", "p2pMsgList");
                                params.put("touserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
                                params.put("roomid", roomId);
                                params.put("p2ptype", chatType);
                                params.put("app", "2");
                                ImEngine.sendMessage(params);
                                // The flag makes the next p2pMsgList reply clear the adapter
                                // before prepending, so re-fetched history does not duplicate what
                                // is already shown.
                                isListLoaded = false;
                            }
                        }
                        ));

        addSubscription(
                RxBus.getInstance()
                        .toObservableWithCode(14, TextBean.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onNext(Object n) {
                                handleWsMessage((TextBean) n);
                            }

                            public void handleWsMessage(TextBean n) {
                                // Any socket frame hides the connection error banner before
                                // parsing, even a frame that is later ignored.
                                tvWsroormsg.setVisibility(View.GONE);
                                onWsMessage(n);
                            }
                        }
                        ));
        //显示插入一条购买私信服务的提示记录
        addSubscription(
                RxBus.getInstance()
                        .toObservableWithCode(22, Boolean.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onNext(Object n) {
                                handleSignal((Boolean) n);
                            }

                            public void handleSignal(Boolean n) {
                                // Adds the same purchase tip as addBuyPromptItem, type 4 for a
                                // first purchase and type 5 otherwise, but without scrolling. This
                                // subscription uses observeOn for the main thread while the others
                                // use subscribeOn.
                                ChatBean chatBean = buildChatBean(isFirstPurchase ? ChatBean.AUTO_TIP_TYPE_4 : ChatBean.AUTO_TIP_TYPE_5, ChatBean.SELF, "", "", "");
                                chatAdapter.addData(chatBean);
                            }
                        }
                        ));
        addSubscription(
                RxBus.getInstance()
                        .toObservableWithCode(1221, Boolean.class)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void onNext(Object n) {
                                handleSignal((Boolean) n);
                            }

                            public void handleSignal(Boolean n) {
                                // Code 1221 only hides the connection banner; its Boolean payload
                                // is ignored.
                                tvWsroormsg.setVisibility(View.GONE);
                            }
                        }
                        ));

    }


    private void readIntentArgs(Bundle args) {
        // A missing KEY_FROM leaves FROM_NONE. Missing id, name or image extras stay null, and a
        // null toUserId fails later when it is Base64-encoded.
        fromType = args.getInt(KEY_FROM, FROM_NONE);
        selfUserId = UserInfo.getPerson().getUserid();
        isAnchor = UserInfo.isAnchor();
        toUserId = args.getString(KEY_TO_USER_ID);
        toUserName = args.getString(KEY_TO_USER_NAME);
        teacherHeadImg = args.getString(KEY_TEACHER_HEAD_IMG);
        // Fixed for every chat, independent of any extra.
        groupType = "baishi";
        isGroup = args.getString("isGroup");
        if (TextUtils.isEmpty(isGroup)) isGroup = "0";
        currentUserId = UserInfo.getPerson().getUserid();
        // isAnchor was already set from the same call above. The branch also picks chatType: "1"
        // for anchors and "2" for everyone else.
        if (UserInfo.isAnchor()) {
            isAnchor = true;
            chatType = TYPE_GROUP;
        } else {
            chatType = TYPE_PRIVATE;
        }
    }

    /**
     * Handles one socket frame. Character 0 is a type flag and a frame whose flag is "0" is
     * ignored. From index 2 on, the text is a JSON array whose second element, a string, is parsed
     * as a JSON object.
     */
    public void onWsMessage(TextBean tStringCb) {
        String message = tStringCb.getText();
        // Frames shorter than 3 characters have no payload after the two-character prefix and are
        // dropped before parsing.
        if (message.length() < 3) {
            return;
        }
        String msgType = tStringCb.getText().substring(0, 1);
        if (msgType.equals("0")) {
            return;
        }
        // For a frame such as 1x["ev","{\"type\":\"delMsg\"}"], the two leading characters are
        // skipped, the rest is parsed as an array, and element 1 is the object text. A parse
        // failure here returns without reaching the finally block below.
        String newMsg = tStringCb.getText().substring(2, tStringCb.getText().length());
        String json;
        try {
            json = new JSONArray(newMsg).getString(1);
        } catch (JSONException e) {
            return;
        }

        LogUtils.logJson(TAG, json);
        try {
            JSONObject object = new JSONObject(json);
            LogUtils.logJson("wsChat:", object.toString());
            // Every field below is read with getString, which throws JSONException when a key is
            // missing. The catch then abandons the whole frame, and the finally block still stops
            // the spinners.
            switch (object.getString("type")) {
                case "p2pchat": {
                    // Code 134 only shows the sensitive-word toast; the message itself is still
                    // processed below.
                    if ("134".equals(object.getString("code"))) {
                        addSubscription(RxSchedulers.subscribeIo(() -> TipToast.show(this, "您输入的词中包含敏感词")));
                    }
                    String contents = object.getString("content");
                    String userid = object.getString("userid");
                    String headimage = object.getString("userimg");
                    String createtime = object.getString("createtime");
                    String wcmid = object.getString("msgid");
                    object.getString("touserid");

                    String consultType = object.getString("apprenticetype");
                    //老师就接收userid等于自己的,学生就接收touserid等于自己的
                    String selfId = getPeerId(object);
                    // apprenticetype "3" is a purchase card. The sender sees their own card, and
                    // the receiver sees the teacher's card and acknowledges it; frames for other
                    // peers are ignored.
                    if ("3".equals(consultType)) {
                        if (userid.equals(UserInfo.getPerson().getUserid())
                                && selfId.equals(toUserId)
                                ) {
                            appendBuyCardMsg(contents, "1", headimage, createtime);
                        } else if (!userid.equals(UserInfo.getPerson().getUserid())
                                && selfId.equals(toUserId)) {
                            appendBuyCardMsg(contents, "2", headimage, createtime);
                            sendMsgAck(toUserId, wcmid);
                        }
                    } else if ("4".equals(consultType)) {
                        if (userid.equals(UserInfo.getPerson().getUserid())
                                && selfId.equals(toUserId)
                                ) {
                            showSystemTip("1");
                        } else if (!userid.equals(UserInfo.getPerson().getUserid())
                                && selfId.equals(toUserId)) {
                            appendEvalDetailMsg(wcmid, object.getString("evaluateinfo"), createtime);

                            sendMsgAck(toUserId, wcmid);
                        }
                    } else {
                        // Plain text for this conversation becomes a bubble: type "2" is the
                        // viewer's own and type "1" is the peer's, and only the peer's messages
                        // are acknowledged.
                        if (selfId.equals(toUserId)) {
                            ChatBean chatBean = new ChatBean();
                            if (selfUserId.equals(userid)) {
                                chatBean.setType("2");
                            } else {
                                chatBean.setType("1");
                                sendMsgAck(toUserId, wcmid);
                            }
                            chatBean.setContent(contents);
                            chatBean.setImage(headimage);
                            chatBean.setWcmid(wcmid);
                            chatBean.setCreatetime(createtime);
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                // Skips a frame whose msgid equals the last one added, but still
                                // scrolls to the end.
                                if (!lastMsgIdValue.equals(wcmid)) {
                                    lastMsgIdValue = wcmid;
                                    // Creating an empty Paginator here switches the next pull from
                                    // a server request to local paging.
                                    if (chatPager == null) {
                                        chatPager = new Paginator<>();
                                    }

                                    chatAdapter.addData(chatBean);
                                }
                                mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }
                        else{
                            // A plain text message that belongs to another conversation only plays
                            // the ringtone.
                            HYApplication.ringtonePlayer.start();
                        }
                    }
                    break;
                }
                case "p2pMsgList": {
                    // The buffer is shared across replies, so it is emptied before this reply's
                    // entries are parsed.
                    if (pendingMessages != null) pendingMessages.clear();
                    String datas = object.getString("msglist");
                    JSONArray jsonArray = new JSONArray(datas);
                    // After a reconnect, the adapter is emptied in a scheduled task before the new
                    // history is prepended.
                    if (!isListLoaded) addSubscription(RxSchedulers.subscribeIo(() -> {
                        chatAdapter.setNewData((List<ChatBean>) null);
                        isListLoaded = true;
                    }));
                    // Histories longer than 20 entries are split. For 45 entries, indices 0 to 19
                    // are parsed first and handed to a new Paginator, and the second loop then
                    // appends indices 20 to 44 to the same list.
                    int pageSize = 20;
                    if (jsonArray.length() > pageSize) {
                        for (int i = 0; i < pageSize; i++) {
                            JSONObject objectTemp = jsonArray.getJSONObject(i);
                            String Content = objectTemp.getString("content");
                            String userID = objectTemp.getString("userid");
                            String headImage = objectTemp.getString("userimg");
                            String wcmID = objectTemp.getString("wcmid");
                            String createTime = objectTemp.getString("createtime");
                            String cstatus = objectTemp.getString("cstatus");
                            String msgtype = objectTemp.getString("apprenticetype");
                            String touserid = objectTemp.getString("touserid");
                            String peerId = getPeerId(objectTemp);
                            // A purchase entry is shown as the user's own card only when the user
                            // sent it to this peer. Every other purchase entry, even one for
                            // another peer, becomes the teacher's card without a create time.
                            if ("3".equals(msgtype)) {
                                if (touserid.equals(toUserId) && userID.equals(UserInfo.getPerson().getUserid())) {

                                    pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_10, ChatBean.SELF, headImage, "购买我的私信卡", "", createTime));
                                } else {
                                    pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_2, ChatBean.OTHER, teacherHeadImg, "", ""));
                                }
                            } else if ("4".equals(msgtype)) {
                                if (touserid.equals(toUserId)) {
                                    ChatBean chatBean = new ChatBean();
                                    if (selfUserId.equals(userID)) {
                                        chatBean.setType("2");
                                    } else {
                                        chatBean.setType("1");
                                    }
                                    chatBean.setContent(Content);
                                    chatBean.setImage(headImage);
                                    chatBean.setWcmid(wcmID);
                                    chatBean.setCreatetime(createTime);
                                    if ("1".equals(cstatus)) {
                                        pendingMessages.add(chatBean);
                                    }
                                } else if (objectTemp.getString("webcastid") != null && !objectTemp.getString("webcastid").equals("null") && !TextUtils.isEmpty(objectTemp.getString("webcastid"))) {
                                    if (objectTemp.getString("evaluate") != null && !objectTemp.getString("evaluate").equals("null") && !TextUtils.isEmpty(objectTemp.getString("evaluate"))) {
                                        String evaluateJson = objectTemp.getString("evaluate");
                                        JSONObject jsonObject = new JSONObject(evaluateJson);
                                        String evaContent = jsonObject.getString("evaluateinfo");
                                        jsonObject.getString("createtime");
                                        String attitudeStar = jsonObject.getString("attitudestar");
                                        String isanonymous = jsonObject.getString("isanonymous");
                                        String majorstar = jsonObject.getString("majorstar");
                                        pendingMessages.add(buildEvaluatedChat(evaContent, createTime, attitudeStar, isanonymous, majorstar));
                                    }
                                } else {
                                    String evaContent = objectTemp.getString("evaluateinfo");
                                    pendingMessages.add(buildEvalDetail(wcmID, evaContent, createTime));
                                }
                            } else {
                                if (peerId.equals(toUserId)) {
                                    ChatBean chatBean = new ChatBean();
                                    if (selfUserId.equals(userID)) {
                                        chatBean.setType("2");
                                    } else {
                                        chatBean.setType("1");
                                    }
                                    chatBean.setContent(Content);
                                    chatBean.setImage(headImage);
                                    chatBean.setWcmid(wcmID);
                                    chatBean.setCreatetime(createTime);
                                    // Only entries with cstatus "1" become bubbles; others are
                                    // parsed and dropped.
                                    if ("1".equals(cstatus)) {
                                        pendingMessages.add(chatBean);
                                    }
                                }
                            }
                        }

                        if (pendingMessages.size() > 0) {

                            // A new Paginator takes the whole buffer, and only its first page is
                            // prepended at index 0 before scrolling to the end.
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                chatPager = new Paginator<>();
                                chatPager.setData(pendingMessages);
                                chatAdapter.getData().addAll(0, chatPager.nextPage());
                                chatAdapter.notifyDataSetChanged();
                                mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectTemp = jsonArray.getJSONObject(i);
                            String Content = objectTemp.getString("content");
                            String userID = objectTemp.getString("userid");
                            String headImage = objectTemp.getString("userimg");
                            String wcmID = objectTemp.getString("wcmid");
                            String createTime = objectTemp.getString("createtime");
                            String cstatus = objectTemp.getString("cstatus");
                            String msgtype = objectTemp.getString("apprenticetype");
                            String touserid = objectTemp.getString("touserid");
                            String peerId = getPeerId(objectTemp);
                            // Indices below 20 were handled by the first loop, so this pass only
                            // appends the remainder for later pages.
                            if (i >= pageSize) {
                                if ("3".equals(msgtype)) {
                                    if (touserid.equals(toUserId) && userID.equals(UserInfo.getPerson().getUserid())) {

                                        pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_10, ChatBean.SELF, headImage, "购买我的私信卡", "", createTime));
                                    } else {
                                        pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_2, ChatBean.OTHER, teacherHeadImg, "", ""));
                                    }
                                } else if ("4".equals(msgtype)) {
                                    if (touserid.equals(toUserId)) {
                                        ChatBean chatBean = new ChatBean();
                                        if (selfUserId.equals(userID)) {
                                            chatBean.setType("2");
                                        } else {
                                            chatBean.setType("1");
                                        }
                                        chatBean.setContent(Content);
                                        chatBean.setImage(headImage);
                                        chatBean.setWcmid(wcmID);
                                        chatBean.setCreatetime(createTime);
                                        if ("1".equals(cstatus)) {
                                            pendingMessages.add(chatBean);
                                        }
                                    } else if (objectTemp.getString("webcastid") != null && !objectTemp.getString("webcastid").equals("null") && !TextUtils.isEmpty(objectTemp.getString("webcastid"))) {
                                        if (objectTemp.getString("evaluate") != null && !objectTemp.getString("evaluate").equals("null") && !TextUtils.isEmpty(objectTemp.getString("evaluate"))) {
                                            String evaluateJson = objectTemp.getString("evaluate");
                                            JSONObject jsonObject = new JSONObject(evaluateJson);
                                            String evaContent = jsonObject.getString("evaluateinfo");
                                            jsonObject.getString("createtime");
                                            String attitudeStar = jsonObject.getString("attitudestar");
                                            String isanonymous = jsonObject.getString("isanonymous");
                                            String majorstar = jsonObject.getString("majorstar");
                                            pendingMessages.add(buildEvaluatedChat(evaContent, createTime, attitudeStar, isanonymous, majorstar));
                                        }
                                    } else {
                                        String evaContent = objectTemp.getString("evaluateinfo");
                                        pendingMessages.add(buildEvalDetail(wcmID, evaContent, createTime));
                                    }
                                } else {
                                    if (peerId.equals(toUserId)) {

                                        ChatBean chatBean = new ChatBean();
                                        if (selfUserId.equals(userID)) {
                                            chatBean.setType("2");
                                        } else {
                                            chatBean.setType("1");
                                        }
                                        chatBean.setContent(Content);
                                        chatBean.setImage(headImage);
                                        chatBean.setWcmid(wcmID);
                                        chatBean.setCreatetime(createTime);
                                        if ("1".equals(cstatus)) {
                                            pendingMessages.add(chatBean);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Twenty or fewer entries go through the same filter rules in one pass.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectTemp = jsonArray.getJSONObject(i);
                            String Content = objectTemp.getString("content");
                            String userID = objectTemp.getString("userid");
                            String headImage = objectTemp.getString("userimg");
                            String wcmID = objectTemp.getString("wcmid");
                            String createTime = objectTemp.getString("createtime");
                            String cstatus = objectTemp.getString("cstatus");
                            String msgtype = objectTemp.getString("apprenticetype");
                            String touserid = objectTemp.getString("touserid");
                            String peerId = getPeerId(objectTemp);
                            if ("3".equals(msgtype)) {
                                if (touserid.equals(toUserId) && userID.equals(UserInfo.getPerson().getUserid())) {

                                    pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_10, ChatBean.SELF, headImage, "购买我的私信卡", "", createTime));
                                } else {
                                    pendingMessages.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_2, ChatBean.OTHER, teacherHeadImg, "", ""));
                                }
                            } else if ("4".equals(msgtype)) {
                                if (touserid.equals(toUserId)) {
                                    ChatBean chatBean = new ChatBean();
                                    if (selfUserId.equals(userID)) {
                                        chatBean.setType("2");
                                    } else {
                                        chatBean.setType("1");
                                    }
                                    chatBean.setContent(Content);
                                    chatBean.setImage(headImage);
                                    chatBean.setWcmid(wcmID);
                                    chatBean.setCreatetime(createTime);
                                    if ("1".equals(cstatus)) {
                                        pendingMessages.add(chatBean);
                                    }
                                } else if (objectTemp.getString("webcastid") != null && !objectTemp.getString("webcastid").equals("null") && !TextUtils.isEmpty(objectTemp.getString("webcastid"))) {
                                    if (objectTemp.getString("evaluate") != null && !objectTemp.getString("evaluate").equals("null") && !TextUtils.isEmpty(objectTemp.getString("evaluate"))) {
                                        String evaluateJson = objectTemp.getString("evaluate");
                                        JSONObject jsonObject = new JSONObject(evaluateJson);
                                        String evaContent = jsonObject.getString("evaluateinfo");
                                        jsonObject.getString("createtime");
                                        String attitudeStar = jsonObject.getString("attitudestar");
                                        String isanonymous = jsonObject.getString("isanonymous");
                                        String majorstar = jsonObject.getString("majorstar");
                                        pendingMessages.add(buildEvaluatedChat(evaContent, createTime, attitudeStar, isanonymous, majorstar));
                                    }
                                } else {
                                    String evaContent = objectTemp.getString("evaluateinfo");
                                    pendingMessages.add(buildEvalDetail(wcmID, evaContent, createTime));
                                }
                            } else {
                                if (peerId.equals(toUserId)) {
                                    ChatBean chatBean = new ChatBean();
                                    if (selfUserId.equals(userID)) {
                                        chatBean.setType("2");
                                    } else {
                                        chatBean.setType("1");
                                    }
                                    chatBean.setContent(Content);
                                    chatBean.setImage(headImage);
                                    chatBean.setWcmid(wcmID);
                                    chatBean.setCreatetime(createTime);
                                    if ("1".equals(cstatus)) {
                                        pendingMessages.add(chatBean);
                                    }
                                }
                            }
                        }
                        // When no entry survives the filters, chatPager keeps its previous value,
                        // so a null pager makes the next pull ask the server again.
                        if (pendingMessages.size() > 0) {
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                chatPager = new Paginator<>();
                                chatPager.setData(pendingMessages);
                                chatAdapter.getData().addAll(0, chatPager.nextPage());
                                chatAdapter.notifyDataSetChanged();
                                mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }
                    }

                    break;
                }

                case "groupChat": {
                    // In one-to-one mode only broadcasts whose sender is toUserId are shown. A
                    // bubble is "2" when the viewer sent it and "1" otherwise.
                    if ("0".equals(isGroup)) {
                        if ("134".equals(object.getString("code"))) {
                            addSubscription(RxSchedulers.subscribeIo(() -> TipToast.show(this, "您输入的词中包含敏感词")));
                        }
                        String content = object.getString("content");
                        String userId = object.getString("userid");
                        String createtime = object.getString("createtime");
                        String headImage = object.getString("headimage");
                        if (toUserId.equals(userId)) {
                            ChatBean chatBean = new ChatBean();
                            if (selfUserId.equals(userId)) {
                                chatBean.setType("2");
                            } else {
                                chatBean.setType("1");
                            }
                            chatBean.setContent(content);
                            chatBean.setImage(headImage);
                            chatBean.setCreatetime(createtime);
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                chatAdapter.addData(chatBean);
                                mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }
                    } else {
                        if ("134".equals(object.getString("code"))) {
                            addSubscription(RxSchedulers.subscribeIo(() -> TipToast.show(this, "您输入的词中包含敏感词")));
                        }
                        String messageOneContent = object.getString("content");
                        String senduserImg = object.getString("headimage");
                        String groupId = object.getString("group_id");
                        String createtime = object.getString("createtime");

                        // In group mode every broadcast to this group is drawn as the viewer's own
                        // bubble, type "2".
                        if (groupId.equals(toUserId)) {
                            ChatBean chatBeanOne = new ChatBean();
                            chatBeanOne.setType("2");
                            chatBeanOne.setContent(messageOneContent);
                            chatBeanOne.setImage(senduserImg);
                            chatBeanOne.setCreatetime(createtime);
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                chatAdapter.addData(chatBeanOne);
                                mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }

                    }
                    break;
                }
                case "tecmsgtoall": {
                    List<ChatBean> chatTeachers = new ArrayList<>();
                    String datasTec2All = object.getString("msglist");
                    JSONArray jsonArrayTec2All = new JSONArray(datasTec2All);
                    // Broadcast history uses different keys from p2pMsgList: timenow is the create
                    // time and id is the message id, and every entry is shown as the viewer's own.
                    for (int i = 0; i < jsonArrayTec2All.length(); i++) {
                        JSONObject objectTec2All = jsonArrayTec2All.getJSONObject(i);
                        String content = objectTec2All.getString("content");
                        String senduserImg = objectTec2All.getString("userimg");
                        objectTec2All.getString("type");
                        String createtime = objectTec2All.getString("timenow");
                        String wcmid = objectTec2All.getString("id");

                        ChatBean chatBeanTemp = new ChatBean();
                        chatBeanTemp.setContent(content);
                        chatBeanTemp.setType("2");
                        chatBeanTemp.setImage(senduserImg);
                        chatBeanTemp.setCreatetime(createtime);
                        chatBeanTemp.setWcmid(wcmid);
                        chatTeachers.add(chatBeanTemp);
                    }
                    if (chatTeachers.size() > 0) {
                        // The pager is created before the task is scheduled, so a pull right after
                        // this reply pages locally. An empty list leaves chatPager unchanged.
                        chatPager = new Paginator<>();
                        addSubscription(RxSchedulers.subscribeIo(() -> {

                            chatPager.setData(chatTeachers);
                            chatAdapter.getData().addAll(0, chatPager.nextPage());
                            chatAdapter.notifyDataSetChanged();
                            mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                        }));
                    }
                    break;
                }

                case "p2pchatsend": {
                    String code = object.getString("code");
                    String mesg = object.getString("msg");
                    // Code "1" means the send was refused, and the server's msg text is shown in a
                    // non-cancelable dialog.
                    if ("1".equals(code)) {//禁止发送弹框提示
                        showTipDialog(mesg);

                    } else if ("2".equals(code)) {
                        String msgid = object.getString("msgid");
                        int position = -1;
                        // Code "2" reports a saved evaluation. The newest item whose wcmid equals
                        // msgid is found by searching from the end, and nothing changes when none
                        // matches.
                        for (int i = chatAdapter.getData().size() - 1; i >= 0; i--) {
                            if (msgid.equals(chatAdapter.getData().get(i).getWcmid())) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) {
                            String messsage = object.getString("evaluate");
                            JSONObject jsonObject = new JSONObject(messsage);
                            String evaContent = jsonObject.getString("evaluateinfo");
                            String attitudeStar = jsonObject.getString("attitudestar");
                            String isanonymous = jsonObject.getString("isanonymous");
                            String majorstar = jsonObject.getString("majorstar");
                            List<String> evaluateinfos = new ArrayList<>();
                            // The tag string is comma-separated, so "a,b" becomes the two tags a
                            // and b on the updated card.
                            String[] split = evaContent.split(",");
                            for (String s : split) {
                                evaluateinfos.add(s);
                            }
                            chatAdapter.getData().get(position).setEvaluateinfos(evaluateinfos);
                            chatAdapter.getData().get(position).setContent("已评价");
                            chatAdapter.getData().get(position).setMajorstar(majorstar);
                            chatAdapter.getData().get(position).setAttitudestar(attitudeStar);
                            chatAdapter.getData().get(position).setIsanonymous(isanonymous);
                            chatAdapter.notifyItemChanged(position);
                        }
                    }
                    break;
                }
                case "isteacheronline": {
                    String rdata = object.getString("msg");
                    JSONArray jsonArrayIsTeacherOnline = new JSONArray(rdata);
                    // Only the first element of the msg array is read. The label changes only when
                    // its teacherid is toUserId and status is exactly "true" or "false".
                    JSONObject result = jsonArrayIsTeacherOnline.getJSONObject(0);
                    String touserid2 = result.getString("teacherid");
                    String status = result.getString("status");
                    if (touserid2.equals(toUserId) && status.equals("true")) {

                        tvPrivTeachonline.setTextColor(getResources().getColor(R.color.msg_online));
                        tvPrivTeachonline.setText("●  在线");
                    } else if (touserid2.equals(toUserId) && status.equals("false")) {
                        tvPrivTeachonline.setTextColor(getResources().getColor(R.color.second_text_999));
                        tvPrivTeachonline.setText("●  离线");
                    }

                    break;
                }
                case "delMsg": {
                    String msgId = object.getString("msgid");
                    // Only msgtype "2" deletions are applied. The newest item with that wcmid is
                    // removed, and items without a wcmid are skipped.
                    if ("2".equals(object.getString("msgtype"))) {
                        try {
                            if (chatAdapter.getData() != null && mRv != null) {
                                for (int i = chatAdapter.getData().size() - 1; i >= 0; i--) {

                                    if (!TextUtils.isEmpty(chatAdapter.getData().get(i).getWcmid()) && chatAdapter.getData().get(i).getWcmid().equals(msgId)) {
                                        chatAdapter.getData().remove(i);
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The refresh is scheduled even when the lookup above threw, so the list
                        // is redrawn in either case.
                        addSubscription(RxSchedulers.subscribeIo(() -> {
                            chatAdapter.notifyDataSetChanged();
                            mRv.smoothScrollToPosition(chatAdapter.getItemCount());
                        }));
                    }
                    break;
                }

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs for every frame that reached the JSON object parse, so a history reply or a
            // failed parse both end the loading overlay and the pull spinner.
            addSubscription(RxSchedulers.subscribeIo(() -> {
                showProgress(false);
                mPullRefreshLayout.setRefreshing(false);
            }));
        }

    }

    // 发送确认收到消息
    private void sendMsgAck(String toUserId, String wcmid) {
        // Acknowledges a received message id to the server; unlike most frames, touserid goes out
        // unencoded.
        addSubscription(RxSchedulers.subscribeIo(() -> {
            Map<String, String> data = new ArrayMap<>();
            data.put("type", "p2pchatack");
            data.put("wcmid", wcmid);
            data.put("touserid", toUserId);
            data.put("app", "2");
            ImEngine.sendMessage(data);
        }));
    }

    //发送消息被屏蔽提示弹窗
    private void showTipDialog(String messge) {
        View view = LayoutInflater.from(context2).inflate(R.layout.dialog_universal_toast, null);
        LinearLayout frombg = (LinearLayout) view.findViewById(R.id.from_bg);
        FrameLayout.LayoutParams layoutParamsBg = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frombg.setLayoutParams(layoutParamsBg);
        TextView tvTitleTop = (TextView) view.findViewById(R.id.tv_title_top);
        tvTitleTop.setText(messge);

        TextView tvPrompt = (TextView) view.findViewById(R.id.btn_pos);
        tvPrompt.setText("确定");
        tvPrompt.setOnClickListener((view1) -> {
            toastDialog.dismiss();

        });


        // Same layout pattern as the shield dialog, with a single OK button, so the message stays
        // up until it is pressed.
        toastDialog = new Dialog(context2, R.style.AlertDialogStyle);
        toastDialog.setContentView(view);//这句就是加载新的自定义Dialog了
        toastDialog.show();
        toastDialog.setCancelable(false);
    }

    /**
     * For msgtype "1" an anchor gets touserid and a student gets userid; for "2" the roles swap.
     * Any other or missing msgtype yields "". For example, an anchor reading msgtype "1" with
     * touserid B gets B.
     */
    private String getPeerId(JSONObject object) throws JSONException {
        String selfId = "";
        switch (object.optString("msgtype")) {
            case "1"://老师端返回,判断条件,
                selfId = isAnchor ? object.getString("touserid") : object.getString("userid");
                break;
            case "2"://学生端返回,判断条件
                selfId = isAnchor ? object.getString("userid") : object.getString("touserid");
                break;
            default:
                break;
        }
        return selfId;
    }

    @OnClick({R.id.into_personal_home_tv,
            R.id.renewal_price
            , R.id.not_network_img
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.into_personal_home_tv:
                // The flag is false for an anchor and true otherwise, the inverse of isAnchor, as
                // for the peer avatar.
                if (isAnchor) {
                    UserHomepageUtils.openUserHomepage(this, toUserId, false);
                } else {
                    UserHomepageUtils.openUserHomepage(this, toUserId, true);
                }
                break;
            case R.id.renewal_price:
                openBuyPage();
                break;
            case R.id.not_network_img:
                // The no-network image doubles as a retry button that repeats the initial load.
                loadMessages();
                break;
            default:
                break;
        }
    }

    public void openBuyPage() {
        // Nothing happens unless ClickThrottle.isClickAllowed() returns true, which guards against
        // repeated taps starting the purchase twice.
        if (ClickThrottle.isClickAllowed()) {
            if (isMechanism) {
                // Teachers flagged by isMechanism are bought through a separate activity that
                // receives roomId, toUserId and "2" in a BuyGroupChatBean.
                Intent intent = new Intent(this, HYBuyGroupChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("HYBuyGroupChatActivity",
                        new BuyGroupChatBean(roomId, toUserId, "2"));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                buyDialog = new BuyPrivateChatDialog(getSupportFragmentManager());
                Bundle bundle = new Bundle();
                // teacher_id is added only when the screen was opened with FROM_DEFAULT; roomid
                // may still be null if no purchase result has arrived.
                if (fromType == FROM_DEFAULT) bundle.putString("teacher_id", toUserId);
                bundle.putString("roomid", roomId);
                bundle.putString("22", "2");
                bundle.putString("title", isFirstPurchase ? "私信购买" : "私信续费");
                buyDialog.setArguments(bundle);
                buyDialog.setListener(new HYBuyPrivateChatFragment.BuyCallback() {
                    @Override
                    public void onBuySuccess(String roomId) {
                        // After a successful purchase, the prompt tip is added first and the
                        // purchase state is then reloaded, which in turn re-requests history. A
                        // failed purchase changes nothing.
                        buyDialog.dismiss();
                        addBuyPromptItem();
                        loadMessages();
                    }

                    @Override
                    public void onBuyFailed() {

                    }
                });
                buyDialog.showDialog();
            }
        }
    }


    /**
     * Appends the purchase tip at the bottom, type 4 for a first purchase and type 5 for a
     * renewal, and scrolls to it.
     */
    public void addBuyPromptItem() {
        ChatBean chatBean = buildChatBean(isFirstPurchase ? ChatBean.AUTO_TIP_TYPE_4 : ChatBean.AUTO_TIP_TYPE_5, ChatBean.SELF, "", "", "");
        chatAdapter.addData(chatBean);
        mRv.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    @Override
    public void onPrivateChatInit(PrivateChatInitBean newData) {
        mNotNetWorkImg.setVisibility(View.GONE);
        progressFl.setVisibility(View.GONE);
        showProgress(false);
        // Group mode shows the member count in brackets, for example " (12)", and keeps it for the
        // send check.
        if (isGroup.equals("1")) {
            groupUserNum = newData.getResult().getGroupUserNum();
            chatNum.setVisibility(View.VISIBLE);
            chatNum.setText(" (" + groupUserNum + ")");
        }

        teacherHeadImg = newData.getResult().getContacts().getChatObjectImg();
        roomId = newData.getResult().getRoomId();
        buyTimes = newData.getResult().getBuyTimes();

        // Only teacherType 1 counts as a non-mechanism teacher; every other value sends purchases
        // to the group purchase activity.
        if (newData.getResult().getTeacherType() == 1) {
            isMechanism = false;
        } else {
            isMechanism = true;
        }

        if (isAnchor) {
            llPrivTeachonline.setVisibility(View.GONE);
            // For an anchor the online label is hidden. The shield icon shows only in one-to-one
            // mode and only when isIsExpired() is true, with the icon reflecting isIsShield().
            if ("1".equals(isGroup))
                ivPrivIsshield.setVisibility(View.GONE);
            else {
                if (newData.getResult().isIsExpired()) {
                    ivPrivIsshield.setVisibility(View.VISIBLE);
                    if (newData.getResult().isIsShield()) {//true是否被屏蔽：true屏蔽，false没屏蔽
                        isShielded = true;
                        ivPrivIsshield.setImageResource(R.mipmap.is_shield);
                    } else {
                        isShielded = false;
                        ivPrivIsshield.setImageResource(R.mipmap.is_shield_close);
                    }
                } else {
                    ivPrivIsshield.setVisibility(View.GONE);
                    isShielded = false;
                }

            }
        } else {
            ivPrivIsshield.setVisibility(View.GONE);
            llPrivTeachonline.setVisibility(View.VISIBLE);
            if (newData.getResult().getContacts().isIsTeacherOnline()) {
                tvPrivTeachonline.setTextColor(getResources().getColor(R.color.msg_online));
                tvPrivTeachonline.setText("●  在线");
            } else {
                tvPrivTeachonline.setTextColor(getResources().getColor(R.color.second_text_999));
                tvPrivTeachonline.setText("●  离线");
            }
        }

        // With buyTimes "0" the purchase views and isFirstPurchase are left untouched, and history
        // is still requested below.
        if (!"0".equals(buyTimes)) {//0未购买 大于0就是购买过

            // For an expired service the countdown and counters are hidden. An anchor sees the
            // purchase count without a price, and a student sees a renew button only if they had
            // applied before.
            if (newData.getResult().isIsExpired()) {

                viewCounttime.setVisibility(View.GONE);

                layoutBuyTimes.setVisibility(View.GONE);
                if (isAnchor) {
                    renewalTitle.setText("已购买" + buyTimes + "次  已到期");
                    renewalPrice.setVisibility(View.GONE);
                    renewalFee.setVisibility(View.VISIBLE);
                } else {
                    if (newData.getResult().isHasApprenticeApply()) {
                        renewalTitle.setText("您的私信服务已到期");
                        renewalPrice.setText("立即续费");
                        renewalFee.setVisibility(View.VISIBLE);
                    } else {
                        //学生没申请过私信
                        renewalFee.setVisibility(View.GONE);
                    }
                }
                isFirstPurchase = true;
            } else {
                isFirstPurchase = false;
                if (isAnchor) {
                    if ("1".equals(isGroup))
                        layoutBuyTimes.setVisibility(View.GONE);
                    else {

                        layoutBuyTimes.setVisibility(View.VISIBLE);
                        // countdownTimestamp is in seconds and integer division floors it to days:
                        // 200000 gives 55 hours and then 2 days, while 50000 gives 0 and the text
                        // "不足一天".
                        int i = newData.getResult().getCountdownTimestamp() / 3600 / 24;
                        //显示已经购买多少次
                        textViewBuyTimes.setVisibility(View.VISIBLE);

                        if (i == 0) {
                            textViewBuyTimes.setText("已购买" + buyTimes + "次" + " " + "不足一天");
                        } else {
                            textViewBuyTimes.setText("已购买" + buyTimes + "次" + " " + i + "天后到期");
                        }
                    }
                } else {
                    layoutBuyTimes.setVisibility(View.GONE);
                }
                //显示续费界面提示
                if (newData.getResult().isShowCountdown()) {
                    if (isAnchor) {
                        renewalFee.setVisibility(View.GONE);
                    } else {
                        renewalFee.setVisibility(View.VISIBLE);
                        if (viewCounttime.getIs_Start()) {
                            viewCounttime.stopTimer();
                        }
                        viewCounttime.setVisibility(View.VISIBLE);
                        viewCounttime.setRemainingSeconds(newData.getResult().getCountdownTimestamp());
                        viewCounttime.startTimer();
                        renewalTitle.setText("私信倒计时：");
                        renewalPrice.setText("立即续费");

                    }
                } else {
                    renewalFee.setVisibility(View.GONE);
                }
                mEtLl.setVisibility(View.VISIBLE);
            }
        }
        // History is requested only after roomId and the purchase state are known, and
        // pull-to-refresh is re-enabled afterwards.
        refreshMessages();
        mPullRefreshLayout.setEnabled(true);
    }

    //isPast：0没有过期，1过期了
    @Override
    public void onIsPastInfo(IsPastInfo.ResultBean newData) {
        mNotNetWorkImg.setVisibility(View.GONE);
        progressFl.setVisibility(View.GONE);
        showProgress(false);
        // An alternative purchase-state result. It uses isPast "0" for active and "1" for expired,
        // and its remaining time isTime is a decimal string of seconds.
        buyTimes = newData.getBuyTimes();
        roomId = newData.getRoomId();

        isMechanism = "1".equals(newData.getIsMechanism());
        if (!"0".equals(buyTimes)) {//0未购买 大于0就是购买过

            switch (newData.getIsPast()) {
                case "0":
                    isFirstPurchase = false;
                    // Long.parseLong throws NumberFormatException when isTime is not a plain
                    // integer; for 200000 the label reads 2 days.
                    int i = (int) (Long.parseLong(newData.getIsTime()) / 3600 / 24);
                    textViewBuyTimes.setVisibility(View.VISIBLE);
                    textViewBuyTimes.setText("已购买" + buyTimes + "次" + " " + i + "天后到期");
                    // The formatted string is computed but its result is not used.
                    formatDuration(Long.parseLong(newData.getIsTime()));

                    if ("1".equals(newData.getIsShow())) {
                        if (isAnchor) {
                            renewalFee.setVisibility(View.GONE);
                        } else {
                            renewalFee.setVisibility(View.VISIBLE);
                            if (viewCounttime.getIs_Start()) {
                                viewCounttime.stopTimer();
                            }
                            viewCounttime.setRemainingSeconds(Long.parseLong(newData.getIsTime()));
                            viewCounttime.startTimer();
                            renewalTitle.setText("私信倒计时：");
                            renewalPrice.setText("立即续费");
                        }
                    } else
                        renewalFee.setVisibility(View.GONE);
                    mEtLl.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    viewCounttime.setVisibility(View.GONE);
                    renewalFee.setVisibility(View.VISIBLE);
                    layoutBuyTimes.setVisibility(View.GONE);
                    // Anchors get a notice that the user's service has expired and no price
                    // button, while students get a renew button.
                    if (isAnchor) {

                        renewalTitle.setText("该用户私信服务已到期，无法进行私聊");
                        renewalPrice.setVisibility(View.GONE);
                    } else {
                        renewalTitle.setText("您的私信服务已到期");
                        renewalPrice.setText("立即续费");
                    }
                    isFirstPurchase = true;
                    break;
                default:
                    break;
            }
            // Unlike onPrivateChatInit, history and pull-to-refresh are enabled only when
            // something has been purchased.
            refreshMessages();
            mPullRefreshLayout.setEnabled(true);
        } else if (!isAnchor) {
        }
    }

    public static String formatDuration(long time) {
        // Splits seconds into days, hours and minutes and drops leftover seconds: 90061 gives 1
        // day, 3661 remaining seconds so 1 hour, and 61 remaining seconds so 1 minute, "1 天 1 时
        // 1分".
        return time / 86400 + " 天 " + time % 86400 / 3600 + " 时 " + time % 3600 / 60 + "分";

    }

    @Override
    public void showChatLoading() {
        showProgress(false);
        // Despite its name, this callback shows the no-network image, whose tap repeats
        // loadMessages.
        mNotNetWorkImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTeacherEval(TeacherEvalBean o) {
        ToastUtils.showToast("评价成功");
        // Announces the saved evaluation over the socket with sendtype "3". The p2pchatsend reply
        // with code "2" then updates the matching card in onWsMessage.
        Map<String, String> data = new ArrayMap<>();
        data.put("type", "p2pchatsend");
        data.put("jieshouuserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
        data.put("jieshounickname", toUserName);
        data.put("sendtype", "3");
        data.put("msgid", evaluateMsgId);
        data.put("id", o.getResult().getEvaluateId());
        data.put("app", "2");
        ImEngine.sendMessage(data);
    }

    @Override
    public void hideChatLoading() {
        // Despite its name, this callback reports a failed evaluation submission.
        ToastUtils.showToast("评价失败，请重新评价");

    }

    @Override
    public void showChatEmpty() {
        showProgress(false);
    }


    @Override
    public void onChatActionResult(EmptyBean host) {
        // A "200" code marks the peer as shielded and swaps the icon; any other code shows the
        // server's message and leaves the state.
        if (host.getCode().equals("200")) {
            isShielded = true;
            ivPrivIsshield.setImageResource(R.mipmap.is_shield);
        } else {
            ToastUtils.showToast(host.getMsg());
        }
    }

    @Override
    public void refreshChat() {
        // Despite its name, this callback reports a failed shield request.
        ToastUtils.showToast("屏蔽失败");
    }

    @Override
    public void onChatFollowResult(EmptyBean host) {
        // A "200" code clears the shield state and icon; any other code shows the server's
        // message.
        if (host.getCode().equals("200")) {
            isShielded = false;
            ivPrivIsshield.setImageResource(R.mipmap.is_shield_close);

        } else {
            ToastUtils.showToast(host.getMsg());
        }
    }

    @Override
    public void closeChat() {
        // Despite its name, this callback reports a failed unshield request.
        ToastUtils.showToast("取消屏蔽失败");
    }

    /**
     * "1" builds the user's own purchase card; any other value builds the teacher's card with
     * teacherHeadImg. The contents argument is not used.
     */
    private void appendBuyCardMsg(String contents, String p2pchat, String headimage, String createTime) {
        List<ChatBean> chatBeanTemp = new ArrayList<>();
        if ("1".equals(p2pchat)) {
            chatBeanTemp.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_10, ChatBean.SELF, headimage, "购买我的私信卡", "", createTime));
        } else {
            chatBeanTemp.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_2, ChatBean.OTHER, teacherHeadImg, "", "", createTime));
        }
        chatAdapter.addData((Collection<ChatBean>) chatBeanTemp);
        mRv.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    private void appendRejectMsg() {
        List<ChatBean> chatBeanTemp = new ArrayList<>();
        chatBeanTemp.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_7, ChatBean.SELF, teacherHeadImg, "这个回复拒绝", ""));
        chatAdapter.addData((Collection<ChatBean>) chatBeanTemp);
        mRv.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    /**
     * The first argument becomes the card's wcmid and the second is split on commas into tags,
     * matching the p2pchatsend lookup that later finds the card by msgid.
     */
    private void appendEvalDetailMsg(String contents, String evals, String createTime) {
        List<ChatBean> chatBeanTemp = new ArrayList<>();
        chatBeanTemp.add(buildEvaluatedChatBean(ChatBean.AUTO_TIP_TYPE_8, ChatBean.EVAL, teacherHeadImg, "评价详情", contents, evals, createTime));
        chatAdapter.addData((Collection<ChatBean>) chatBeanTemp);
        mRv.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    /**
     * Same bean as appendEvalDetailMsg builds, returned for history instead of appended.
     */
    private ChatBean buildEvalDetail(String contents, String evals, String createTime) {
        return buildEvaluatedChatBean(ChatBean.AUTO_TIP_TYPE_8, ChatBean.EVAL, teacherHeadImg, "评价详情", contents, evals, createTime);
    }

    /**
     * Builds a finished evaluation card with its stars and anonymity flag. It sets no wcmid, so a
     * later p2pchatsend lookup by msgid never matches it.
     */
    private ChatBean buildEvaluatedChat(String contents, String createTime, String attitudeStar, String isanonymous, String majorstar) {
        return buildFullEvaluatedBean(ChatBean.AUTO_TIP_TYPE_8, ChatBean.EVAL, teacherHeadImg, "已评价", majorstar, attitudeStar, isanonymous, contents, createTime);
    }

    private void showSystemTip(String type) {
        String content = type;
        // "1" and "2" map to fixed notices; any other value is shown as the tip text itself.
        if (type.equals("1")) {
            content = "您的评价邀请已发送";
        } else if (type.equals("2")) {
            content = "您的私信卡购买已发送";
        }
        List<ChatBean> chatBeanTemp = new ArrayList<>();
        chatBeanTemp.add(buildChatBean(ChatBean.AUTO_TIP_TYPE_9, ChatBean.SELF, teacherHeadImg, content, ""));
        chatAdapter.addData((Collection<ChatBean>) chatBeanTemp);
        mRv.smoothScrollToPosition(chatAdapter.getItemCount());
    }

    private void loadMessages() {
        showProgress(true);
        // The presenter receives "2" for group mode and "1" for one-to-one.
        presenter.loadPrivateChat(isGroup.equals("1") ? "2" : "1", toUserId);
    }

    // 下拉刷新
    private void refreshMessages() {
        // Without an open socket, a pull just stops the spinner.
        if (ImEngine.getInstance() != null && ImEngine.getInstance().getState() == SocketState.STATE_OPEN) {
            // A null pager means history was never received, so the server is asked. The reply
            // stops the spinner through onWsMessage's finally block.
            if (chatPager == null) {
                if ("0".equals(isGroup)) {
                    Map<String, String> params = new ArrayMap<>();

                    params.put("versionCode", "3.2.28");
                    params.put("type", "p2pMsgList");
                    params.put("touserid", new String(Base64.encode(toUserId.getBytes(), Base64.DEFAULT)).trim());
                    params.put("roomid", roomId);
                    params.put("p2ptype", chatType);
                    params.put("app", "2");
                    ImEngine.sendMessage(params);
                } else {
                    // Group mode requests the teacher's broadcast history, identified by the
                    // current user's Base64 id and the group id.
                    Map<String, String> paramsTec2All = new HashMap<>();
                    paramsTec2All.put("type", "tecmsgtoall");
                    paramsTec2All.put("teacherid", new String(Base64.encode(currentUserId.getBytes(), Base64.DEFAULT)).trim());
                    paramsTec2All.put("group_id", toUserId);
                    paramsTec2All.put("app", "2");
                    ImEngine.sendMessage(paramsTec2All);
                }
            } else {
                // A non-null pager serves older pages locally; nextPage returning null means all
                // history has been shown.
                List<ChatBean> next = chatPager.nextPage();
                if (next == null) {
                    ToastUtils.showToast("没有更多数据了");
                } else {
                    chatAdapter.getData().addAll(0, next);
                    chatAdapter.notifyDataSetChanged();
                    // Scrolls to the last item of the inserted page, so after prepending 20 items
                    // it lands on index 19, just above the previously visible messages.
                    mRv.smoothScrollToPosition(next.size() - 1);
                }
                mPullRefreshLayout.setRefreshing(false);
            }
        } else {
            mPullRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public String getTitleText() {
        return toUserName;
    }

    @Override
    public void showApprenticesDetail(ApprenticesPlanDetail.ResultBean dataBean) {

    }

    /**
     * The bean's type is the role number as a string, and content is set only for non-empty text.
     * The avatar is the current user's own image for every type except OTHER and EVAL, which use
     * toUserImg.
     */
    public ChatBean buildChatBean(int consultType, int type, String toUserImg, String message, String wcmid) {
        ChatBean chatBeanOne = new ChatBean();
        chatBeanOne.setType(type + "");
        if (!TextUtils.isEmpty(message))
            chatBeanOne.setContent(message);
        chatBeanOne.setWcmid(wcmid);
        chatBeanOne.setImage(type != ChatBean.OTHER && type != ChatBean.EVAL ? UserInfo.getPerson().getHeadimage() : toUserImg);
        chatBeanOne.setConsultType(consultType);
        return chatBeanOne;
    }

    /**
     * Same as the overload above, plus a create time for cards rebuilt from history or live
     * frames.
     */
    public ChatBean buildChatBean(int consultType, int type, String toUserImg, String message, String wcmid, String createTime) {
        ChatBean chatBeanOne = new ChatBean();
        chatBeanOne.setType(type + "");
        if (!TextUtils.isEmpty(message))
            chatBeanOne.setContent(message);
        chatBeanOne.setCreatetime(createTime);
        chatBeanOne.setWcmid(wcmid);
        chatBeanOne.setImage(type != ChatBean.OTHER && type != ChatBean.EVAL ? UserInfo.getPerson().getHeadimage() : toUserImg);
        chatBeanOne.setConsultType(consultType);
        return chatBeanOne;
    }

    public ChatBean buildEvaluatedChatBean(int consultType, int type, String toUserImg, String message, String wcmid, String message3, String createTime) {
        ChatBean chatBeanOne = new ChatBean();
        List<String> evaluateinfos = new ArrayList<>();
        // Tags come from splitting on commas; String.split drops trailing empty pieces, so "a,b,"
        // gives two tags. A null string would throw here.
        String[] split = message3.split(",");
        for (String s : split) {
            evaluateinfos.add(s);
        }
        chatBeanOne.setCreatetime(createTime);
        chatBeanOne.setEvaluateinfos(evaluateinfos);
        chatBeanOne.setType(type + "");
        if (!TextUtils.isEmpty(message))
            chatBeanOne.setContent(message);
        chatBeanOne.setWcmid(wcmid);
        chatBeanOne.setImage(type != ChatBean.OTHER && type != ChatBean.EVAL ? UserInfo.getPerson().getHeadimage() : toUserImg);
        chatBeanOne.setConsultType(consultType);
        return chatBeanOne;
    }

    /**
     * Fills the star and anonymity fields used by the finished evaluation card, with tags split
     * from message3 on commas; no wcmid is set.
     */
    private ChatBean buildFullEvaluatedBean(int consultType, int type, String toUserImg, String message, String majorstar, String attitudestars, String isanonymous, String message3, String createTime) {
        ChatBean chatBeanOne = new ChatBean();
        List<String> evaluateinfos = new ArrayList<>();
        String[] split = message3.split(",");
        for (String s : split) {
            evaluateinfos.add(s);
        }
        chatBeanOne.setCreatetime(createTime);
        chatBeanOne.setEvaluateinfos(evaluateinfos);
        chatBeanOne.setType(type + "");
        if (!TextUtils.isEmpty(message))
            chatBeanOne.setContent(message);
        chatBeanOne.setMajorstar(majorstar);
        chatBeanOne.setAttitudestar(attitudestars);
        chatBeanOne.setIsanonymous(isanonymous);
        chatBeanOne.setImage(type != ChatBean.OTHER && type != ChatBean.EVAL ? UserInfo.getPerson().getHeadimage() : toUserImg);
        chatBeanOne.setConsultType(consultType);
        return chatBeanOne;
    }

    @Override
    public void refreshApprentices() {
        showProgress(false);
    }


    @Override
    protected void onDestroy() {
        // A running countdown is stopped before the activity is torn down.
        if (viewCounttime.getIs_Start()) {
            viewCounttime.stopTimer();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An existing socket that has disconnected is asked to log in again, and any other state
        // is left alone.
        if (ImEngine.getInstance() != null) {
            if (ImEngine.getInstance().getState() == SocketState.STATE_DISCONNECTED) {
                ImEngine.sendLogin();
            }
        } else {
            // With no socket instance, students always start one. Anchors start one only when
            // their isclosep2pchat value is null or "0".
            if (!UserInfo.isAnchor()) {
                ImEngine.init(HYApplication.instance);
            } else if (UserInfo.getPerson().getIsclosep2pchat() != null) {
                if (UserInfo.getPerson().getIsclosep2pchat().equals("0")) {
                    ImEngine.init(HYApplication.instance);
                }
            } else {
                ImEngine.init(HYApplication.instance);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once, without first closing the panel or keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
