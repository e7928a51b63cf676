/*
 * Runs a private chat with one anchor, whose id is held in anchorId. Socket frames arrive over
 * RxBus code 14 and go to handleSocketMessage, which parses history replies (p2pMsgList), live
 * messages (p2pchat) and group messages, and keeps only those tied to anchorId. Kept messages go
 * into chatList through showMessages: older history is added at the top and live messages at the
 * bottom. History is requested once; the reply is wrapped in a Paginator, and each pull-to-refresh
 * shows the next page from it. The presenter's checkIsPast answers through showPastInfo, which
 * sets expired. That flag controls the renewal banner, whether sendMessage goes out, and which
 * purchase title renew uses.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.schedulers.Schedulers;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYBuyGroupChatActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.bean.IsPastInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.socket.SocketState;
import com.albefen.jiuducaijing.live.widget.BuyPrivateChatDialog;
import com.albefen.jiuducaijing.live.view.PastInfoView;
import com.albefen.jiuducaijing.live.adapter.LiveChatAdapter;
import com.albefen.jiuducaijing.live.presenter.LivePastPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.Paginator;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.CountDownTimerView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.PullRecyclerView;
import com.albefen.jiuducaijing.widget.TipToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PastInfoView so the LivePastPresenter made in newPresenter can report expiry results
 * back through showPastInfo and onPastDone.
 */
public class HYPrivateChatFragment extends BaseMvpFragment implements PastInfoView {
    public static final String TAG = "HYPrivateChatFragment";
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.chat_rv)
    PullRecyclerView mChatRv;
    @BindView(R.id.private_chat_edt)
    EditText mPrivateChatEd;
    @BindView(R.id.renewal_fee)
    LinearLayout renewalFee;
    @BindView(R.id.renewal_title)
    TextView renewalTitle;
    @BindView(R.id.renewal_price)
    TextView renewalPrice;
    private LiveChatAdapter adapter;
    /**
     * The adapter shares this list; it is ordered oldest first, because history pages are added at
     * index 0 and live messages are appended.
     */
    private List<ChatBean> chatList = new ArrayList<>();
    private String roomId;
    private String anchorId;
    private String videoId;
    private String fxTitle;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the msgid of the last live p2pchat message shown, so a frame that repeats it straight
     * away is not added twice; it is compared only with the one previous id.
     */
    private String lastMsgId = "";
    List<ChatBean> newMessages = new ArrayList<>();
    /**
     * Set by showPastInfo; the value "1" sends renew to the group-chat purchase activity instead
     * of the private-chat dialog.
     */
    private String mechanismType;
    private String groupType;
    /**
     * Null means no history reply has been turned into pages yet, so loadMore sends a fresh
     * p2pMsgList request; otherwise loadMore takes the next page from it.
     */
    private Paginator<ChatBean> pager;
    /**
     * Reset to false at the start of every showPastInfo call and set to true only when isPast is
     * "1"; sendMessage and the renew dialog title both read it.
     */
    private boolean expired;
    private BuyPrivateChatDialog payDialog;
    @BindView(R.id.view_counttime)
    CountDownTimerView viewCounttime;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static HYPrivateChatFragment newInstance() {
        return new HYPrivateChatFragment();
    }


    /**
     * Kept apart from createPresenter so the presenter type is LivePastPresenter, which the casts
     * throughout this class rely on.
     */
    protected LivePastPresenter newPresenter() {
        return new LivePastPresenter(this, context);
    }

    /**
     * Every value comes from the fragment arguments under these keys; anchorId is later
     * Base64-encoded in outgoing requests, so the code that sends them assumes it is present.
     */
    @Override
    protected void handleArguments(Bundle data) {
        roomId = data.getString("roomid");
        fxTitle = data.getString("fx_title");
        anchorId = data.getString("anchor_id");
        videoId = data.getString("video_id");
        groupType = data.getString("group_type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_private_chat;
    }

    /**
     * Subscribes to socket text frames, then builds the views, asks the presenter for the expiry
     * state, and requests the first history page.
     */
    @Override
    protected void initViews() {
        addSubscription(RxBus.getInstance().toObservableWithCode(14, TextBean.class).subscribeOn(Schedulers.io()).subscribe(new RxSubscriber<TextBean>() {
            @Override
            public void onNext(TextBean textBean) {
                handleMessage(textBean);
            }

            void handleMessage(TextBean textBean) {
                handleSocketMessage(textBean);
            }
        }));
        // Called here to set up the list, the input box and the renewal button (see the override
        // below), not to hide a loading indicator.
        dismissLoading();
        ((LivePastPresenter) presenter).checkIsPast(roomId, anchorId);
        loadMore();
    }

    /**
     * Overridden to build the chat list, the input box and the renewal button; each call replaces
     * layoutManager and adapter, so initViews calls it once.
     */
    @Override
    public void dismissLoading() {
        // The layout manager replaces the default smooth scroll with its own scroller so that long
        // jumps do not take too long.
        layoutManager = new LinearLayoutManager(context) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                super.smoothScrollToPosition(recyclerView, state, position);

                //新建一个用于平滑的Scroller
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    //添加一个方法专门用于修改计算time
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        //将dx限制在3000
                        if (dx > 3000) {
                            // Scroll time is derived from distance, so a 10000-pixel jump takes
                            // only as long as a 3000-pixel one.
                            dx = 3000;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        //调用他就可以不用自己实现了，参数得对应layoutmanager
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                //这里开始滚动
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        // Pulling down loads the next older page, or sends the first history request if none has
        // been made yet.
        mPullRefreshLayout.setOnRefreshListener(() -> {
            loadMore();
        });
        adapter = new LiveChatAdapter(context, chatList);
        mChatRv.setPullFreshLayout(mPullRefreshLayout);
        mChatRv.setLayoutManager(layoutManager);
        mChatRv.setAdapter(adapter);
        SpannableString ss = new SpannableString("跟喜欢的老师说句话吧...");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivateChatEd.setHint(new SpannedString(ss));
        mPrivateChatEd.setSingleLine(true);
        // Only the IME send action is handled. sendMessage reads the text before resetInput clears
        // it, so the two calls must stay in this order; other actions return false and keep their
        // default behaviour.
        mPrivateChatEd.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                resetInput();
                handled = true;
            }
            return handled;
        });
        mPrivateChatEd.setFilters(new InputFilter[]{InputFilters.CHAT_FILTER});
        mPrivateChatEd.setFocusable(true);
        mPrivateChatEd.setHorizontallyScrolling(true);
        renewalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renew();
            }
        });
        // Any code-22 event re-runs the expiry check; the Boolean it carries is ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(22, Boolean.class).observeOn(Schedulers.io())
            .subscribe(new RxSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    refreshChat(aBoolean);
                }

                void refreshChat(Boolean aBoolean) {
                    ((LivePastPresenter) presenter).checkIsPast(roomId, anchorId);
                }
            }));
    }


    /**
     * Does nothing when ClickThrottle refuses the click. For mechanismType "1" it opens the
     * group-chat purchase activity; otherwise it shows a private-chat purchase dialog whose
     * success callback closes it and checks expiry again, so showPastInfo refreshes the banner.
     */
    public void renew() {
        if (ClickThrottle.isClickAllowed()) {
            if (mechanismType.equals("1")) {
                Intent intent = new Intent(getActivity(), HYBuyGroupChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("HYBuyGroupChatActivity", new BuyGroupChatBean(roomId, anchorId, "1"));
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                payDialog = new BuyPrivateChatDialog(getFragmentManager());
                Bundle bundle = new Bundle();
                bundle.putString("roomid", roomId);
                bundle.putString("22", "1");
                // The dialog uses the purchase title once service has expired and the renewal
                // title while it is still active.
                bundle.putString("title", expired ? "私信购买" : "私信续费");
                payDialog.setArguments(bundle);
                payDialog.setListener(new HYBuyPrivateChatFragment.BuyCallback() {
                    @Override
                    public void onBuySuccess(String money) {
                        payDialog.dismiss();
                        TipToast.show(getActivity(), "续费成功");
                        ((LivePastPresenter) presenter).checkIsPast(roomId, anchorId);
                    }

                    @Override
                    public void onBuyFailed() {

                    }
                });
                payDialog.showDialog();
            }
        }
    }

    private void resetInput() {
        mPrivateChatEd.setText("");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the fragment root view's window token, after the text has
        // been cleared.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Builds a p2pchat request for the current anchor. The anchor id is Base64-encoded;
     * Base64.DEFAULT ends the output with a line break, which trim removes. When expired, nothing
     * is sent; the user is told and the parent fragment is switched back to its chat entry view.
     */
    public void sendMessage() {
        if (!expired) {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("type", "p2pchat");
            map.put("jieshouuserid", new String(Base64.encode(anchorId.getBytes(), Base64.DEFAULT)).trim());
            map.put("jieshounickname", fxTitle);
            map.put("content", mPrivateChatEd.getText().toString());
            map.put("webadress", "2");
            map.put("app", "1");
            map.put("ctype", "2");
            map.put("grouptype", groupType);
            map.put("roomid", roomId);
            map.put("system", "" + HYApplication.osVersion);
            map.put("equirement", HYApplication.deviceModel);
            map.put("from", "2");
            // The server is always given a video_id; "0" is sent when none was passed in.
            if (!TextUtils.isEmpty(videoId))
                map.put("video_id", videoId);
            else
                map.put("video_id", "0");
            ImEngine.sendMessage(map);
        } else {
            ToastUtils.showToast("您的私信服务已到期");
            // Assumes the parent fragment is an HYLivePrivateMainFragment; the cast throws
            // otherwise.
            HYLivePrivateMainFragment parentFragment = (HYLivePrivateMainFragment) getParentFragment();
            parentFragment.showChatEntry();
        }
    }

    /**
     * Acts only when an anchor is already set and the new id differs. It empties the list, checks
     * expiry for the new anchor, and drops the pager so loadMore requests fresh history. When the
     * current anchorId is null, the new id is not stored.
     */
    public void setAnchorId(String anchorId) {

        if (this.anchorId != null && !this.anchorId.equals(anchorId)) {
            chatList.clear();
            adapter.setChatList(chatList);
            adapter.notifyDataSetChanged();
            this.anchorId = anchorId;
            ((LivePastPresenter) presenter).checkIsPast(roomId, this.anchorId);
            if (pager != null) {
                pager.getData().clear();
                pager = null;
            }
            loadMore();
        }
    }

    /**
     * Frames whose text starts with "0" or is shorter than 3 characters are ignored. After the
     * first 2 characters the rest is a JSON array whose second element, a string, is parsed as a
     * JSON object.
     */
    public void handleSocketMessage(TextBean socketMsg) {
        if (socketMsg.getText().length() >= 3 && !socketMsg.getText().substring(0, 1).equals("0")) {
            try {
                String finalMsg = new JSONArray(socketMsg.getText().substring(2, socketMsg.getText().length())).getString(1);
                final JSONObject object = new JSONObject(finalMsg);
                String messageType = object.getString("type");
                // newMessages is replaced for every frame, so it only ever holds this frame's
                // messages.
                newMessages = new ArrayList<>();
                switch (messageType) {
                    // History entries take the peer id from userid when msgtype is "1" and from
                    // touserid when it is "2"; an entry is kept only if that id matches anchorId
                    // and its cstatus is "1".
                    case "p2pMsgList":
                        String msglist = object.getString("msglist");
                        JSONArray temp = new JSONArray(msglist);
                        for (int i = 0; i < temp.length(); i++) {
                            JSONObject o = temp.getJSONObject(i);
                            String msgtype = o.getString("msgtype");
                            String content = o.getString("content");
                            String userimg = o.getString("userimg");
                            String wcmid = o.getString("wcmid");
                            String createtime = o.getString("createtime");
                            String cstatus = o.getString("cstatus");
                            String userid = null;
                            LogUtils.logInfo("TAG_onOpen", msgtype);
                            switch (msgtype) {
                                case "1":
                                    userid = o.getString("userid");
                                    break;
                                case "2":
                                    userid = o.getString("touserid");
                                    LogUtils.logInfo("TAG_onOpen", userid);
                                    break;
                            }
                            LogUtils.logInfo("TAG_onOpen", anchorId);
                            if (!userid.equals(anchorId)) {
                                continue;
                            }
                            ChatBean bean = new ChatBean();
                            bean.setType(msgtype);
                            bean.setContent(content);
                            bean.setImage(userimg);
                            bean.setWcmid(wcmid);
                            bean.setCreatetime(createtime);
                            if ("1".equals(cstatus))
                                newMessages.add(bean);
                            LogUtils.logInfo("TAG_onOpen", anchorId);

                        }
                        // Each history reply replaces the pager, and its first page is added at
                        // the top; later pages come from loadMore.
                        if (newMessages.size() > 0) {
                            pager = new Paginator<>();
                            pager.setData(newMessages);
                            showMessages(pager.nextPage(), true);
                        }
                        break;
                    case "p2pchat":
                        // Code "134" means the server rejected the message for sensitive words,
                        // and only a toast is shown.
                        if ("134".equals(object.getString("code")))
                            addSubscription(RxSchedulers.subscribeIo(() -> TipToast.show(getActivity(), "发送失败，包含敏感词汇!")));
                        else {
                            String type = object.getString("msgtype");
                            String content = object.getString("content");
                            String image = object.getString("userimg");
                            String msgid = object.getString("msgid");
                            String createtime = object.getString("createtime");
                            String userid = null;
                            switch (type) {
                                case "1":
                                    userid = object.getString("userid");
                                    break;
                                case "2":
                                    userid = object.getString("touserid");
                                    break;
                            }
                            if (!userid.equals(anchorId))//如果聊天的人不是当前老师，播放收到新消息的提示音
                                HYApplication.ringtonePlayer.start();
                            else {
                                ChatBean bean = new ChatBean();
                                bean.setType(type);
                                bean.setContent(content);
                                bean.setImage(image);
                                bean.setWcmid(msgid);
                                bean.setCreatetime(createtime);
                                // When the msgid repeats, newMessages stays empty and showMessages
                                // inserts zero items; it still stops the refresh indicator.
                                if (!lastMsgId.equals(msgid)) {
                                    lastMsgId = msgid;
                                    newMessages.add(bean);
                                }
                                showMessages(newMessages, false);
                            }
                        }
                        break;
                    // Group messages are shown only when their sender is the current anchor, and
                    // they are always drawn as type "1".
                    case "groupChat":
                        String groupchat_content = object.getString("content");
                        String groupchat_userid = object.getString("userid");
                        String headimage = object.getString("headimage");
                        String createtime = object.getString("createtime");
                        if (anchorId.equals(groupchat_userid)) {
                            ChatBean bean = new ChatBean();
                            bean.setType("1");
                            bean.setContent(groupchat_content);
                            bean.setImage(headimage);
                            bean.setCreatetime(createtime);
                            newMessages.add(bean);
                            showMessages(newMessages, false);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                addSubscription(RxSchedulers.subscribeIo(() -> mPullRefreshLayout.setRefreshing(false)));
            }
        }
    }

    /**
     * isMore false appends s and scrolls to the bottom. isMore true inserts s at the top and
     * scrolls to its last item, so the old first message stays just below. For example, 10 older
     * items added above 20 fill positions 0 to 9, and the list scrolls to 9.
     */
    private void showMessages(List<ChatBean> s, boolean isMore) {
        addSubscription(RxSchedulers.subscribeIo(() -> {
            if (!isMore) {
                adapter.getItemCount();
                chatList.addAll(s);
                adapter.setChatList(chatList);
                // The range start is worked out after addAll: 5 existing plus 2 new gives size 7,
                // start 5 and count 2.
                adapter.notifyItemRangeInserted(chatList.size() - s.size(), s.size());
                mChatRv.smoothScrollToPosition(adapter.getItemCount());
            } else {
                try {
                    chatList.addAll(0, s);
                    adapter.notifyItemRangeInserted(0, s.size());
                    mChatRv.smoothScrollToPosition(s.size() - 1);
                } catch (Exception ignore) {
                }
            }
            mPullRefreshLayout.setRefreshing(false);
        }));
    }

    private void loadMore() {
        // Without an open connection (STATE_OPEN), nothing is requested; the pull indicator is just
        // stopped.
        if (ImEngine.getInstance().getState() == SocketState.STATE_OPEN) {
            // The request's reply comes back asynchronously through handleSocketMessage, which
            // creates the pager; until then every call sends another request.
            if (pager == null) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("type", "p2pMsgList");
                map.put("versionCode", "3.2.28");
                // The anchor id is encoded the same way as in sendMessage.
                map.put("touserid", new String(Base64.encode(anchorId.getBytes(), Base64.DEFAULT)).trim());
                map.put("roomid", roomId);
                map.put("p2ptype", "2");
                map.put("app", "1");
                if(videoId!=null&&!"".equals(videoId))
                map.put("video_id", videoId);
                else
                map.put("video_id", "0");
                ImEngine.sendMessage(map);
            } else {
                List<ChatBean> s = pager.nextPage();
                // Paginator returns null when no pages remain, so the user is told there is
                // nothing more.
                if (s == null) {
                    ToastUtils.showToast("没有更多数据了");
                    mPullRefreshLayout.setRefreshing(false);
                } else
                    showMessages(s, true);
            }
        } else {
            mPullRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * isPast "0" with isShow "1" shows a countdown from isTime seconds, stopping any running timer
     * first so it restarts cleanly; Long.parseLong throws if isTime is not numeric. isPast "1"
     * shows the expired banner. Any other isPast value leaves the banner as it was.
     */
    @Override
    public void showPastInfo(IsPastInfo.ResultBean resultBean) {
        expired = false;
        mechanismType = resultBean.getIsMechanism();
        switch (resultBean.getIsPast()) {
            case "0": //未过期
                if ("1".equals(resultBean.getIsShow())) {
                    renewalFee.setVisibility(View.VISIBLE);
                    if(viewCounttime.getIs_Start()){
                        viewCounttime.stopTimer();
                    }
                    viewCounttime.setRemainingSeconds(Long.parseLong(resultBean.getIsTime()));
                    viewCounttime.startTimer();
                    renewalTitle.setText("私信倒计时：");
                    renewalPrice.setText("立即续费");
                } else {
                    renewalFee.setVisibility(View.GONE);
                }
                break;
            case "1"://过期
                renewalFee.setVisibility(View.VISIBLE);
                renewalTitle.setText("您的私信服务已到期");
                renewalPrice.setText("请续费");
                expired = true;
                break;
        }
    }

    @Override
    public void onPastDone() {

    }


    public boolean isExpired() {
        return expired;
    }
    @Override
    public void onDestroy() {
        // The countdown is stopped before the fragment is destroyed, and only if it is running.
        if(viewCounttime.getIs_Start()){
            viewCounttime.stopTimer();
        }
        super.onDestroy();
    }
}
