/*
 * Runs a group chat screen on top of the shared ImEngine socket. initViews wires the input box,
 * message list and keyboard/panel switching, subscribes to RxBus text frames with code 14, then
 * asks for history. Each frame goes to handleMessage, which either fills a Paginator with history
 * or appends a live message for this group. Pull-to-refresh calls loadMessages again: the first
 * time it sends the history request, and later it prepends the next page from the Paginator.
 * Messages are sent from the keyboard's send action as groupChat frames.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.schedulers.Schedulers;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.ChatAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.ChatBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.Paginator;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HYGroupChatActivity extends BaseActivity {
   ChatAdapter chatAdapter;
    /**
     * History collected from tecmsgtoall replies; this list is the data handed to the Paginator.
     */
    ArrayList<ChatBean> pendingMessages = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Null until a tecmsgtoall reply with history is handled; loadMessages uses this to choose
     * between asking the server and paging locally.
     */
    private Paginator<ChatBean> pagedMessages;
    String currentUserId;
    String chatName;
    String memberCount;
    String groupId;
    @BindView(R.id.chatGridView)
     RecyclerView mChatRv;
    @BindView(R.id.chat_num)
     TextView chatNum;
    @BindView(R.id.et_ll)
     LinearLayout mEtLl;
    @BindView(R.id.private_chat_edt)
     EditText privateChatEdt;
    @BindView(R.id.pullRefreshLayout)
     PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.send_img_tv)
     TextView sendImgTv;
    @BindView(R.id.panel_content)
     LinearLayout panelContent;
    @BindView(R.id.panel_root)
     KPSwitchPanelLinearLayout mPanelRoot;
    @BindView(R.id.plus_iv)
     ImageView mPlusIv;
    String groupLabel;
    String chatTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are stored before super.onCreate. initView shows memberCount and loadMessages
        // sends groupId, so both must be set before the views are built.
        Bundle extras=getIntent().getExtras();
        groupId = extras.getString("userid");
        chatName = extras.getString("name");
        memberCount = extras.getString("groupUserNum");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        initView();
        // observeOn(Schedulers.io()) makes handleMessage run on an io thread rather than the main
        // thread. addSubscription hands the subscription to the base class.
        addSubscription(RxBus.getInstance()
                .toObservableWithCode(14, TextBean.class)
                .observeOn(Schedulers.io())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        handleMessage((TextBean) t);
                    }
                })
        );
        // loadMessages encodes currentUserId, which initView sets, so it must run after initView.
        loadMessages();

    }
    public void initView(){
        // Posted rather than called directly, so the spinner turns on after the current setup
        // finishes. It stays on until a handled frame or a non-connected state turns it off.
        pullRefreshLayout.post(() -> pullRefreshLayout.setRefreshing(true));
        mEtLl.setVisibility(View.VISIBLE);
        currentUserId = UserInfo.getPerson().getUserid();
        chatNum.setVisibility(View.VISIBLE);
        // With memberCount "25" the label reads " (25)".
        chatNum.setText(" (" + memberCount + ")");
        privateChatEdt.setFilters(new InputFilter[]{InputFilters.INPUT_FILTER});
        privateChatEdt.setFocusable(true);
        privateChatEdt.setHorizontallyScrolling(true);

        layoutManager = new LinearLayoutManager(this);
        chatAdapter = new ChatAdapter();

        mChatRv.setLayoutManager(layoutManager);
        chatAdapter.bindToRecyclerView(mChatRv);
        privateChatEdt.setOnEditorActionListener((v, actionId, event)->{
            if (actionId == EditorInfo.IME_ACTION_SEND){
                Map<String, String> addUser = new HashMap<>();
                addUser.put("type", "groupChat");
                addUser.put("content", privateChatEdt.getText().toString());
                addUser.put("group_id", groupId);
                addUser.put("system",HYApplication.osVersion+"");
                addUser.put("equirement",HYApplication.deviceModel);
                addUser.put("from", "2");
                ImEngine.sendMessage(addUser);
                privateChatEdt.setText("");
                return true;
            }
            return false;
        });
        privateChatEdt.setSingleLine(true);
        // On the keyboard's send key, builds a groupChat frame holding the text, group_id, OS
        // version, device model and a from value of "2". It sends the frame through ImEngine,
        // clears the box and hides the soft keyboard. Any other action returns false, so default
        // handling applies.
        privateChatEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    Map<String, String> addUser = new HashMap<>();
                    addUser.put("type", "groupChat");
                    addUser.put("content", privateChatEdt.getText().toString());
                    addUser.put("group_id", groupId);
                    addUser.put("system",HYApplication.osVersion+"");
                    addUser.put("equirement",HYApplication.deviceModel);
                    addUser.put("from", "2");
                    ImEngine.sendMessage(addUser);
                    privateChatEdt.setText("");
                    if (HYGroupChatActivity.this != null) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });


        //下拉刷新
       pullRefreshLayout.setOnRefreshListener(() -> loadMessages());
       // When the plus icon toggles the extra panel, the text box loses focus while the panel
       // shows and takes focus back when it hides.
       cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.attach(mPanelRoot, mPlusIv, privateChatEdt, new cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean isShow) {
                if (isShow) {
                    privateChatEdt.clearFocus();
                } else {
                    privateChatEdt.requestFocus();
                }

            }
        });
        cn.dreamtobe.kpswitch.util.KeyboardUtil.attach(this, mPanelRoot, new cn.dreamtobe.kpswitch.util.KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean b) {

            }
        });
       //点击监听事件
        mChatRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the message list closes both the panel and the keyboard.
                // Returning false leaves the event unconsumed, so the list still scrolls.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil.hidePanelAndKeyboard(mPanelRoot);
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }


    private void loadMessages() {
        // Nothing is requested unless ImEngine reports state 1; in any other state the refresh
        // spinner is simply stopped.
        int connect_flag = ImEngine.getInstance().getState();
        if (connect_flag == 1) {
            if (pagedMessages == null) {
                Map<String, String> addUser = new HashMap<>();
                addUser.put("type", "tecmsgtoall");
                // The user id is sent Base64-encoded. Base64.DEFAULT ends its output with a line
                // break, which trim removes.
                addUser.put("teacherid", new String(android.util.Base64.encode(currentUserId.getBytes(), Base64.DEFAULT)).trim());
                addUser.put("group_id", groupId);
                addUser.put("app", "1");
                ImEngine.sendMessage(addUser);
            } else {
                // Later refreshes page through history already received instead of asking the
                // server again; a null page means the Paginator has nothing left.
                final List<ChatBean> messages = pagedMessages.nextPage();
                if (messages == null) {
                    ToastUtils.showToast("没有更多数据了");
                } else {
                    chatAdapter.getData().addAll(0, messages);
                    chatAdapter.notifyDataSetChanged();
                    // Older messages go in at index 0, so the scroll target is the last item of
                    // the inserted block. With 20 new items the list moves to position 19, just
                    // above the messages already shown.
                    mChatRv.smoothScrollToPosition(messages.size() - 1);
                }
                pullRefreshLayout.setRefreshing(false);
            }
        } else
            pullRefreshLayout.setRefreshing(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat;
    }
    /**
     * Frames shorter than 3 characters, or starting with "0", are ignored. After the first 2
     * characters the frame is a JSON array whose second element, a string, is parsed as a JSON
     * object.
     */
    public void handleMessage(TextBean t)  {
        if (t.getText().length() >= 3 && !t.getText().substring(0, 1).equals("0")) {
            String message_descriptor = t.getText().substring(2, t.getText().length());
            try {
                String messageStr = new JSONArray(message_descriptor).getString(1);
                JSONObject result_message = new JSONObject(messageStr);
                // Worked case: for a frame 12["x","{\"type\":\"groupChat\",...}"] the length and
                // prefix check passes and substring(2) leaves the array. Element 1 is the string
                // parsed into result_message, and its type picks the branch.
                switch (result_message.getString("type")) {
                    case "tecmsgtoall": {
                        String msglist = result_message.getString("msglist");
                        JSONArray jsonArray = new JSONArray(msglist);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String content = object.getString("content");
                            String userimg = object.getString("userimg");
                            object.getString("type");
                            String timenow = object.getString("timenow");
                            String id = object.getString("id");
                            ChatBean chatBean=new ChatBean();
                            chatBean.setContent(content);
                            chatBean.setImage(userimg);
                            chatBean.setCreatetime(timenow);
                            chatBean.setWcmid(id);
                            pendingMessages.add(chatBean);
                        }


                        // When no history has been collected, pagedMessages stays null, so the
                        // next refresh sends the history request again.
                        if (pendingMessages.size() > 0) {
                            // Each reply with history builds a new Paginator over the whole
                            // collected list and puts its first page at the top of the adapter's
                            // data.
                            pagedMessages= new Paginator<ChatBean>();
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                pagedMessages.setData(pendingMessages);
                                chatAdapter.getData().addAll(0, pagedMessages.nextPage());
                                chatAdapter.notifyDataSetChanged();
                                mChatRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                         }
                    }
                    break;
                    case "groupChat": {
                        // Code "134" marks text rejected for sensitive words. A toast is shown,
                        // and the rest of the frame is still read below.
                        if ("134".equals(result_message.getString("code"))) {
                            addSubscription(RxSchedulers.subscribeIo(() -> ToastUtils.show(this,"您输入的词中包含敏感词")));
                        }
                        String content = result_message.getString("content");
                        String headimage = result_message.getString("headimage");
                        String group_id = result_message.getString("group_id");
                        String createtime=result_message.getString("createtime");
                        // A message is shown only if its group_id equals this screen's groupId;
                        // frames for other groups are dropped.
                        if (group_id.equals(groupId)) {
                            ChatBean chatBean=new ChatBean();
                            chatBean.setContent(content);
                            chatBean.setImage(headimage);
                            chatBean.setCreatetime(createtime);
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                chatAdapter.addData(chatBean);
                                mChatRv.smoothScrollToPosition(chatAdapter.getItemCount());
                            }));
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
               // A parse error, such as a missing key or a payload that is not JSON, is only
               // printed. The finally block still stops the refresh spinner for every frame that
               // passed the length and prefix check.
               e.printStackTrace();
            }finally {
                //加载完毕后结束下拉刷新
                addSubscription(RxSchedulers.subscribeIo(() -> pullRefreshLayout.setRefreshing(false)));
            }
        }
    }

    @Override
    public String getTitleText() {
        // chatName comes from the "name" extra read in onCreate.
        return chatName;
    }
}
