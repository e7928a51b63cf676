/*
 * Shows the user's chat conversations as a swipe-to-delete list and keeps it current from server
 * loads and live socket messages. onNewMessageCenter replaces the contacts list, sets which header
 * icons and empty view are visible, and counts top-level rows into topLevelCount. haveNewMsg
 * passes each socket text to handleNewMsg, which edits contacts in place: it updates or moves an
 * existing row, inserts a new one just below the top-level rows or at the top, or changes a row's
 * preview text. A swipe delete stores deletePosition and asks presenter2 to delete;
 * onNewMessageResult then removes that row and reloads. The settings popup opens screens that
 * receive chatOnline and replyContent, which onChatSetResult fills.
 */
package com.albefen.jiuducaijing.fragment.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.activity.privateMessages.HYTeacherMsgListActivity;
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter2;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.socket.ImEngine;
import com.albefen.jiuducaijing.socket.SocketState;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描    述：IM列表
 */

public class HYTeacherMsgListFragment extends HYBaseMsgList {
    /**
     * Chat settings from onChatSetResult, handed to the message settings screen; false and null
     * until that result arrives.
     */
    private boolean chatOnline;
    private String replyContent;
    /**
     * Number of contacts flagged top-level in the last load, used as the insertion index that
     * keeps new rows below the top-level ones.
     */
    private int topLevelCount;
    /**
     * Adapter position of the row swiped for deletion, kept because the server reply arrives later
     * in onNewMessageResult.
     */
    private int deletePosition;

    @Override
    public void initView() {
        // The adapter and popup created here must exist before initListener attaches click and
        // dismiss listeners to them.
        super.initView();

        initSwipeMenuList();

        initPopupWindow();
        srlvMsg.setFocusable(false);
    }

    /**
     * Created in initPopupWindow and toggled by ivSet; its dismiss listener restores the window
     * alpha.
     */
    private PopupWindow popupWindow;

    private void initPopupWindow() {
        // Inflated with a null parent because the popup window, not a view tree, hosts this
        // layout.
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_msg_menu, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        // The transparent background leaves only the inflated layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes input while it is shown.
        popupWindow.setFocusable(true);

        bindPopupItems(popupWindow, popupView);
    }

    private void initSwipeMenuList() {
        // The adapter must exist before the swipe menu setup, because the delete handler and
        // initListener both use it.
        contactAdapter = new PrivateMsgAdapter2();

        srlvMsg.setNestedScrollingEnabled(false);
        srlvMsg.setLayoutManager(new LinearLayoutManager(context));
        //菜单创建器
        srlvMsg.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // Button width comes from a dimension resource and is converted to pixels for this
            // device.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_74);
            //右侧只有一个删除按钮
            SwipeMenuItem deleteItem = new SwipeMenuItem(context).setBackground(R.color.main_color)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });

        //菜单点击事件
        srlvMsg.setSwipeMenuItemClickListener(bridge -> {
            // The menu closes first so the row slides back before the delete request is sent.
            bridge.closeMenu();
            int direction = bridge.getDirection();
            int adapterPosition = bridge.getAdapterPosition();
            // Direction -1 is the right-side menu in this swipe library, and that menu holds only
            // the delete button.
            if (direction == -1) {
                deletePosition = adapterPosition;
                // Chat type goes with the id, so the server can tell a one-to-one conversation
                // from a group with the same id.
                presenter2.deleteChatMessage(contacts.get(adapterPosition).getChatObjectId(), contacts.get(adapterPosition).getChatType());
            }
        });

        // Binding attaches the adapter to srlvMsg, so the list shows whatever data the adapter
        // holds.
        contactAdapter.bindToRecyclerView(srlvMsg);
    }

    @Override
    protected void initListener() {
        super.initListener();

        ivSet.setOnClickListener(view -> {
            // One tap on ivSet opens the popup and the next tap closes it.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // 显示在ivSet下方（偏移一定的位置），按Gravity设置显示方向
                popupWindow.showAsDropDown(ivSet, -170, 0, Gravity.END);
                // 背景变暗
                setWindowAlpha(0.7f);
            }
        });

        ivSearch.setOnClickListener(view -> {
            MessageNavigator.openRecentContacts(context);
        });
        // Chat types "2" and "3" mark group rows, the same values handleNewMsg gives groups it
        // inserts, so the chat screen opens in group mode for them.
        contactAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent();
            Bundle bd = new Bundle();
            if ("2".equals(contacts.get(position).getChatType()) || "3".equals(contacts.get(position).getChatType())) {
                bd.putString("isGroup", "1");
            } else {
                bd.putString("isGroup", "0");
            }
            bd.putString("to_user_id", contacts.get(position).getChatObjectId());
            bd.putString("to_user_name", contacts.get(position).getChatObjectName());
            bd.putString("tacher_head_img", contacts.get(position).getChatObjectImg());
            intent.putExtras(bd);
            intent.setClass(activity, HYPrivateChatActivity.class);
            startActivity(intent);
            // After opening the chat, this event carries first value 2 and the row's unread count.
            // handleNewMsg posts first value 1 and count 1 under the same code 1216.
            int unreadMsgNum = contacts.get(position).getUnreadMsgNum();
            RxBus.getInstance().postWithCode(1216, new RangeBean(2, unreadMsgNum));
        });

        // Runs on every dismissal, including the item clicks in bindPopupItems, so the dimmed
        // window always returns to full opacity.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Each item opens its screen and then dismisses the popup, which in turn restores the alpha.
     */
    public void bindPopupItems(PopupWindow popupWindow, View popupView) {
        LinearLayout ll_contact = (LinearLayout) popupView.findViewById(R.id.ll_contact);
        LinearLayout ll_set = (LinearLayout) popupView.findViewById(R.id.ll_set);

        ll_contact.setOnClickListener(view -> {
            MessageNavigator.openContacts(context);
            popupWindow.dismiss();
        });

        ll_set.setOnClickListener(view -> {
            // Passes the settings as they stand now, so they stay at their defaults if
            // onChatSetResult has not run yet.
            MessageNavigator.openMessageSettings(context, chatOnline, replyContent);
            popupWindow.dismiss();
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 0.7 dims it while the popup shows, and 1
        // restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * A null result is ignored. A null contacts list becomes an empty list. If isclosep2pchat is
     * "1", both icons hide and the empty view shows only for an empty list. Otherwise teacher
     * types 1 and 2 show the icons and the same empty view, while any other type hides them and
     * always shows the list. For example, contacts [top, top, plain] gives topLevelCount 2.
     */
    @Override
    public void onNewMessageCenter(MessageCenterInfoNew.ResultBean resultBean) {
        super.onNewMessageCenter(resultBean);
        if (resultBean != null) {
            // Stops the pull-to-refresh spinner as soon as fresh data arrives.
            mRefreshLayout.setRefreshing(false);
            contacts = resultBean.getContacts() != null ? resultBean.getContacts() : new ArrayList<>();
            MessageCenterInfoNew.ResultBean.UserInfoBean userInfo = resultBean.getUserInfo();
            int type = userInfo.getTeacherType();

            String isclosep2pchat = userInfo.getIsclosep2pchat();
            if (!TextUtils.isEmpty(isclosep2pchat) && isclosep2pchat.equals("1")) {
                ivSearch.setVisibility(View.GONE);
                ivSet.setVisibility(View.GONE);
                showEmptyView(contacts == null || contacts.size() == 0);
            } else {
                if (type == 1 || type == 2) {
                    ivSearch.setVisibility(View.VISIBLE);
                    ivSet.setVisibility(View.VISIBLE);
                    showEmptyView(contacts == null || contacts.size() == 0);
                } else {
                    ivSearch.setVisibility(View.GONE);
                    ivSet.setVisibility(View.GONE);
                    showEmptyView(false);
                }
            }

            // Later code edits contacts in place and then calls notifyDataSetChanged.
            contactAdapter.setNewData(contacts);

            // 统计置顶消息个数
            topLevelCount = 0;
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).isTopLevel()) {
                    topLevelCount++;
                }
            }
        }
    }

    private void showEmptyView(boolean b) {
        // Exactly one of the empty view and the list is visible at any time.
        llEmptyView.setVisibility(b ? View.VISIBLE : View.GONE);
        srlvMsg.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts only text of at least 3 characters whose first character is not "0". After the first
     * 2 characters the text is a JSON array whose second element, a string, is parsed as JSON.
     * Only JSONException is caught.
     */
    @Override
    protected void handleNewMsg(TextBean msgBean) {
        // Example: text 12["evt","{\"type\":\"p2pchat\",...}"] passes the check, substring(2)
        // gives the array, and element 1 is the object string parsed below.
        if (msgBean.getText().length() >= 3 && !"0".equals(msgBean.getText().substring(0, 1))) {
            try {
                String resultStr2 = new JSONArray(msgBean.getText().substring(2, msgBean.getText().length())).getString(1);
                JSONObject object = new JSONObject(resultStr2);
                LogUtils.logJson("wsChat:", object.toString());
                // Each value starts as "", so any value one branch does not read stays empty, such
                // as group_flag for p2pchat.
                String type = "", content = "";
                String userId = "";
                String msgid = "";
                String timenow = "";
                String chatObjectId = "";
                String chatObjectImg = "";
                String chatObjectName = "";
                String is_p2pChat = "";
                String is_shield = "";
                String group_flag = "";
                // getString throws JSONException for a missing key, so a message without a
                // required key is dropped whole by the catch at the end.
                type = object.getString("type");
                switch (type) {
                    case "p2pchat":
                    case "groupChat":
                        // The value is discarded, but the call still requires the key to be
                        // present, as with createtime and roomid.
                        object.getString("code");
                        content = object.getString("content");
                        userId = object.getString("userid");
                        object.getString("createtime");
                        msgid = object.getString("msgid");
                        timenow = object.getString("timenow");
                        // Only messages from another user raise the unread event, so the user's
                        // own messages sent from another session don't count.
                        if (!userId.equals(UserInfo.getPerson().getUserid())) {
                            RxBus.getInstance().postWithCode(1216, new RangeBean(1, 1));
                        }
                        if ("p2pchat".equals(type)) {
                            String msgType = object.getString("msgtype");
                            String touserid = object.getString("touserid");
                            String userimg = object.getString("userimg");
                            // When msgtype is "1" the conversation is keyed by the recipient
                            // touserid, and otherwise by the sender userid.
                            if ("1".equals(msgType)) {
                                chatObjectId = touserid;
                            } else {
                                chatObjectId = userId;
                            }
                            chatObjectImg = userimg;
                            chatObjectName = object.getString("nickname");
                            is_p2pChat = object.getString("is_p2pchat");
                            is_shield = object.getString("is_shield");
                        } else {
                            chatObjectId = object.getString("group_id");
                            chatObjectImg = object.getString("group_icon");
                            chatObjectName = object.getString("group_name");
                            group_flag = object.getString("group_flag");
                            object.getString("roomid");
                        }

                        switch (type) {
                            case "p2pchat":
                                // A found row moves to this index, just below the top-level rows.
                                int pos = topLevelCount;
                                //已存在的聊天对象的位置
                                int index = 0;
                                // is_shield "0" means a normal message. Any other value only marks
                                // the matching row as shielded and adds nothing.
                                if ("0".equals(is_shield)) {
                                    contactFound = false;
                                    for (int i = 0; i < contacts.size(); i++) {
                                        // Rows of chat type "2" are skipped, so a group sharing
                                        // this id is not mistaken for the one-to-one conversation.
                                        if (chatObjectId.equals(contacts.get(i).getChatObjectId()) && !"2".equals(contacts.get(i).getChatType())) {
                                            //存在聊天对象
                                            contactFound = true;
                                            index = i;
                                            break;
                                        } else {
                                            //不存在聊天对象
                                            contactFound = false;
                                        }
                                    }

                                    // Example: with topLevelCount 2 and a match at index 5,
                                    // updateContact moves the row to index 2.
                                    if (contactFound) {
                                        //存在
                                        updateContact(content, timenow, pos, index, userId);
                                    } else {
                                        //不存在
                                        if (!userId.equals(UserInfo.getPerson().getUserid())) {
                                            // A row is created only for another user's message, so
                                            // the user's own message to an unlisted contact adds
                                            // nothing.
                                            MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                            contactsBean.setChatMsg(content);
                                            contactsBean.setChatId(msgid);
                                            contactsBean.setChatObjectId(chatObjectId);
                                            contactsBean.setChatObjectName(chatObjectName);
                                            contactsBean.setChatDateTime(timenow);
                                            contactsBean.setChatObjectImg(chatObjectImg);
                                            // The new row's chat type is taken from is_p2pchat,
                                            // which the click handler and the delete request later
                                            // read.
                                            contactsBean.setChatType(is_p2pChat);
                                            contactsBean.setShield("1".equals(is_shield));
                                            // Starts at 1 because this row's first message came
                                            // from another user.
                                            contactsBean.setUnreadMsgNum(1);

                                            // Example: with two top-level rows, the new row lands
                                            // at index 2.
                                            contacts.add(pos, contactsBean);
                                            contactAdapter.notifyDataSetChanged();
                                            // The list may have been empty before this insert, so
                                            // it is made visible.
                                            showEmptyView(false);
                                        }
                                    }
                                } else {
                                    // 屏蔽的消息，更新其对应的对象的屏蔽标志
                                    for (int i = 0; i < contacts.size(); i++) {
                                        if (chatObjectId.equals(contacts.get(i).getChatObjectId()) && !"2".equals(contacts.get(i).getChatType())) {
                                            contacts.get(i).setShield(true);
                                            break;
                                        }
                                    }
                                    // Refreshed even when no row matched the id.
                                    contactAdapter.notifyDataSetChanged();
                                }
                                break;
                            case "groupChat":
                                // group_flag "0" puts a new group below the top-level rows. Any
                                // other flag puts it at index 0, where 369 marks it top-level.
                                int pos2 = 0;
                                if ("0".equals(group_flag)) {
                                    pos2 = topLevelCount;
                                }
                                //已存在的聊天对象的位置
                                int index2 = 0;
                                contactFound = false;
                                for (int i = 0; i < contacts.size(); i++) {
                                    // Only group rows, chat type "2" or "3", can match a group id.
                                    if (chatObjectId.equals(contacts.get(i).getChatObjectId()) && ("2".equals(contacts.get(i).getChatType()) || "3".equals(contacts.get(i).getChatType()))) {
                                        //存在聊天对象
                                        contactFound = true;
                                        index2 = i;
                                        break;
                                    } else {
                                        //不存在聊天对象
                                        contactFound = false;
                                    }
                                }
                                if (contactFound) {
                                    // Passing index2 as both positions updates the preview, time
                                    // and unread count but leaves the row where it is, since index
                                    // > pos never holds.
                                    updateContact(content, timenow, index2, index2, userId);
                                } else {
                                    MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                    contactsBean.setChatMsg(content);
                                    contactsBean.setChatId(msgid);
                                    contactsBean.setChatObjectId(chatObjectId);
                                    contactsBean.setChatObjectName(chatObjectName);
                                    contactsBean.setChatDateTime(timenow);
                                    // group_flag "0" gives chat type "3", and any other value
                                    // gives "2". The click handler treats both as groups.
                                    if ("0".equals(group_flag)) {
                                        contactsBean.setChatType("3");
                                    } else {
                                        contactsBean.setChatType("2");
                                    }
                                    contactsBean.setChatObjectImg(chatObjectImg);
                                    if (pos2 == 0) {
                                        contactsBean.setTopLevel(true);
                                    } else {
                                        contactsBean.setTopLevel(false);
                                    }
                                    contacts.add(pos2, contactsBean);
                                    contactAdapter.notifyDataSetChanged();
                                    showEmptyView(false);
                                }
                                break;
                        }
                        break;
                    case "delMsg":
                        String msgtype = object.getString("msgtype");
                        String frmuserid = object.getString("frmuserid");
                        String last_talk_msg = object.getString("last_talk_msg");
                        // Only msgtype "2" is handled. It rewrites the preview of the row whose
                        // chatObjectId equals frmuserid.
                        if ("2".equals(msgtype)) {
                            try {
                                // Scans from the end and stops at the first match, so only the
                                // lowest matching row changes.
                                for (int i = contactAdapter.getData().size() - 1; i >= 0; i--) {
                                    if (!TextUtils.isEmpty(contactAdapter.getData().get(i).getChatObjectId()) && contactAdapter.getData().get(i).getChatObjectId().equals(frmuserid)) {
                                        // An empty value or the literal text "null" clears the
                                        // preview instead of showing that text.
                                        if (TextUtils.isEmpty(last_talk_msg) || "null".equals(last_talk_msg)) {
                                            contactAdapter.getData().get(i).setChatMsg("");
                                        } else {
                                            contactAdapter.getData().get(i).setChatMsg(last_talk_msg);
                                        }

                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The refresh is added to the fragment's subscriptions rather than
                            // called directly.
                            addSubscription(RxSchedulers.subscribeIo(() -> contactAdapter.notifyDataSetChanged()));
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_teacher_msg_list;
    }

    /**
     * "200" means the server deleted the chat. The row at deletePosition is removed and the
     * message center is reloaded to resync contacts and topLevelCount. Any other code shows the
     * server's message.
     */
    @Override
    public void onNewMessageResult(EmptyBean emptyBean) {
        if ("200".equals(emptyBean.getCode())) {
            ToastUtils.showToast("删除成功");
            contactAdapter.remove(deletePosition);
            contactAdapter.notifyDataSetChanged();
            // contactFound is cleared when no rows remain.
            if (contacts.size() == 0) {
                contactFound = false;
            }
            presenter2.loadMessageCenter();
        } else {
            ToastUtils.showToast(emptyBean.getMsg());
        }
    }

    @Override
    public void refreshNewMessage() {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public void onChatSetResult(MsgChatSetBean.ResultBean resultBean) {
        super.onChatSetResult(resultBean);
        // Stored for the settings item in bindPopupItems.
        chatOnline = resultBean.isChatOnline();
        replyContent = resultBean.getReplyContent();
    }

    /**
     * Sets the preview and time, adds one unread only for another user's message, then moves the
     * row up to pos if it sits below it. Example: pos 2, index 5 removes row 5 and reinserts it at
     * 2, and the old rows 2 to 4 shift down one. A row at or above pos stays put.
     */
    private void updateContact(String showText, String timenow, int pos, int index, String userId) {
        synchronized (HYTeacherMsgListActivity.class) {
            MessageCenterInfoNew.ResultBean.ContactsBean contactsBean2 = contacts.get(index);
            contactsBean2.setChatMsg(showText);
            contactsBean2.setChatDateTime(timenow);
            // 非自己发送的消息，未读数加一
            if (!userId.equals(UserInfo.getPerson().getUserid())) {
                contactsBean2.setUnreadMsgNum(contactsBean2.getUnreadMsgNum() + 1);
            }


            // With index equal to pos or above it the row is already in place. Moving it would
            // push it below rows that should come after it.
            if (index > pos) {
                contacts.remove(index);
                contacts.add(pos, contactsBean2);
            }

            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveNewMsg(TextBean msgBean) {
        handleNewMsg(msgBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ImEngine.getInstance() != null) {
            if (ImEngine.getInstance().getState() == SocketState.STATE_DISCONNECTED) {
                ImEngine.sendLogin();
            }
        } else {
            if (!UserInfo.isAnchor()) {
                ImEngine.init(HYApplication.instance);
            } else {
                if (UserInfo.getPerson().getIsclosep2pchat() != null) {
                    if (UserInfo.getPerson().getIsclosep2pchat().equals("0")) {
                        ImEngine.init(HYApplication.instance);
                    }
                } else {
                    ImEngine.init(HYApplication.instance);
                }
            }
        }
    }

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    /**
     * Scratch flag that is reset before each contact search in handleNewMsg.
     */
    private boolean contactFound;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;
    @BindView(R.id.srlv_msg)
    SwipeMenuRecyclerView srlvMsg;
    private PrivateMsgAdapter2 contactAdapter;
    /**
     * Starts empty, so a message that arrives before the first load searches an empty list and can
     * insert the first row.
     */
    private List<MessageCenterInfoNew.ResultBean.ContactsBean> contacts = new ArrayList<>();
}
