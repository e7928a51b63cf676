/*
 * Shows the user's private and group chat contacts, with pinned rows first, and keeps them current
 * from three sources: the full list in onNewMessageCenter, server answers to swipe-deletes, and
 * socket text in onNewMessage. dismissLoading creates the adapter and popup menu that
 * initListeners then uses, so it must run first. The callbacks share contacts, topContactCount
 * (the index where unpinned rows begin) and deletePosition (the row of a pending delete). The
 * socket paths edit contacts in place and only notify the adapter, so they rely on contacts being
 * the list handed to setNewData.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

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
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter2;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.bean.MsgChatSetBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HYTeacherMsgListActivity extends HYBaseMsgList {

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    @BindView(R.id.srlv_msg)
    SwipeMenuRecyclerView srlvMsg;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private PopupWindow popupWindow;
    /**
     * Recomputed by each search loop in onNewMessage, and cleared when a delete empties the list.
     */
    private boolean hasMatch;//判断是否有联系过的老师
    private List<MessageCenterInfoNew.ResultBean.ContactsBean> contacts = new ArrayList<>();
    /**
     * Kept equal to the number of leading pinned rows, so new or refreshed unpinned chats are
     * placed at this index, just below the pinned block.
     */
    private int topContactCount;//置顶消息个数
    private PrivateMsgAdapter2 contactAdapter;
    private String replyContent;
    private boolean chatOnline;
    /**
     * Remembered between the delete request and its answer, because onNewMessageResult gets only a
     * status and must know which row to remove.
     */
    private int deletePosition;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_teacher_msg_list1;
    }

    /**
     * The list and popup are built here, after loading ends, rather than when the screen is
     * created.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        initRecyclerView();
        showPopupMenu();
    }

    /**
     * Builds the drop-down menu but does not show it; the ivSet click listener toggles it later.
     */
    private void showPopupMenu() {
        View menuView = LayoutInflater.from(context2).inflate(R.layout.layout_popupwindow_msg_menu, null);
        popupWindow = new PopupWindow(context2);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(menuView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // 为菜单绑定消息
        bindPopupActions(popupWindow, menuView);
    }

    private void initRecyclerView() {
        contactAdapter = new PrivateMsgAdapter2();
        srlvMsg.setNestedScrollingEnabled(false);
        srlvMsg.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets a single right-side delete item, dp_74 wide and as tall as the row.
        srlvMsg.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_74);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context2)
                    .setBackground(R.color.main_color)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });
        srlvMsg.setSwipeMenuItemClickListener(menuBridge -> {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

            // Only the right menu holds an item, and only its direction, -1, triggers a delete;
            // the row is removed later, when the server confirms.
            if (direction == -1) {
                deletePosition = adapterPosition;
                presenter.deleteChatMessage(contacts.get(adapterPosition).getChatObjectId(), contacts.get(adapterPosition).getChatType());
            }
        });
        contactAdapter.bindToRecyclerView(srlvMsg);
    }

    /**
     * Uses contactAdapter and popupWindow, both created in dismissLoading.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        ivSet.setOnClickListener(view -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Anchors the menu under ivSet, shifted 170 pixels toward the start and aligned to
                // the end, then dims the window to 0.7 until the dismiss listener below restores
                // it.
                popupWindow.showAsDropDown(ivSet, -170, 0, Gravity.END);
                setWindowAlpha(0.7f);
            }
        });
        ivSearch.setOnClickListener(v -> MessageNavigator.openRecentContacts(context2));
        contactAdapter.setOnItemClickListener(((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent contactIntent = new Intent();
            Bundle bundle = new Bundle();
            // Chat types "2" and "3" open the chat as a group, isGroup "1"; any other type, null
            // included, opens it as private, isGroup "0".
            if ("2".equals(contacts.get(position).getChatType()) || "3".equals(contacts.get(position).getChatType())) {
                bundle.putString("isGroup", "1");
            } else {
                bundle.putString("isGroup", "0");
            }
            bundle.putString("to_user_id", contacts.get(position).getChatObjectId());
            bundle.putString("to_user_name", contacts.get(position).getChatObjectName());
            bundle.putString("tacher_head_img", contacts.get(position).getChatObjectImg());
            Class<HYPrivateChatActivity> contactClass = HYPrivateChatActivity.class;
            if (contactClass != null) {
                contactIntent.putExtras(bundle);
                contactIntent.setClass(HYTeacherMsgListActivity.this, contactClass);
                startActivity(contactIntent);
            }
        }));

        // Any dismissal, from a menu entry or the icon, returns the window to full opacity.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1.0F));
    }

    @Override
    public void showNewMessageLoading() {
        super.showNewMessageLoading();
    }

    @Override
    public void onNewMessageCenter(MessageCenterInfoNew.ResultBean bean) {
        super.onNewMessageCenter(bean);
        // A null bean leaves the list and the refresh indicator unchanged.
        if (bean != null) {
            mRefreshLayout.setRefreshing(false);
            contacts = bean.getContacts();
            MessageCenterInfoNew.ResultBean.UserInfoBean userInfo = bean.getUserInfo();
            int teacherType = userInfo.getTeacherType();//是否老师
            String isclosep2pchat = userInfo.getIsclosep2pchat();//0--开启 1--关闭
            // With private chat closed ("1") the search and menu icons are hidden for everyone,
            // and the empty view shows when there are no contacts.
            if (!TextUtils.isEmpty(isclosep2pchat) && isclosep2pchat.equals("1")) {
                ivSearch.setVisibility(View.GONE);
                ivSet.setVisibility(View.GONE);
                setEmptyState(contacts == null || contacts.size() == 0);
            } else {
                // Teacher types 1 and 2 get the icons and the empty view; other users never see
                // the empty view, so their list stays visible even with no rows.
                if (teacherType == 1 || teacherType == 2) {
                    ivSearch.setVisibility(View.VISIBLE);
                    ivSet.setVisibility(View.VISIBLE);
                    setEmptyState(contacts == null || contacts.size() == 0);
                } else {
                    ivSearch.setVisibility(View.GONE);
                    ivSet.setVisibility(View.GONE);
                    setEmptyState(false);
                }
            }
            contactAdapter.setNewData(contacts);
            // Recounted from scratch on each full load; for example, flags true, true, false, true
            // give 3, because every pinned row is counted wherever it sits.
            topContactCount = 0;
            for (int i = 0; contacts != null && i < contacts.size(); i++) {//记录置顶联系人的个数
                if (bean.getContacts().get(i).isTopLevel()) {
                    topContactCount++;
                }
            }
        }
    }


    @Override
    public void onNewMessageResult(EmptyBean bean) {
        // Only code "200" counts as success; any other code shows the server's message and leaves
        // the list unchanged.
        if ("200".equals(bean.getCode())) {
            ToastUtils.showToast("删除成功");
            // A removed pinned row shrinks the pinned block; with topContactCount 2 and
            // deletePosition 1, the count drops to 1.
            if (deletePosition < topContactCount) {
                topContactCount--;
            }
            contactAdapter.remove(deletePosition);
            contactAdapter.notifyDataSetChanged();
            if (contacts.size() == 0) {
                hasMatch = false;
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void refreshNewMessage() {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public void onChatSetResult(MsgChatSetBean.ResultBean bean) {
        // Kept for the settings entry in the popup, which passes both values to the settings
        // screen.
        chatOnline = bean.isChatOnline();
        replyContent = bean.getReplyContent();
    }

    /**
     * Each entry opens its screen and then dismisses the popup, which also restores the window
     * alpha through the dismiss listener.
     */
    public void bindPopupActions(final PopupWindow popupWindow, View popView) {
        LinearLayout llContact = (LinearLayout) popView.findViewById(R.id.ll_contact);//发起新聊天
        LinearLayout llSet = (LinearLayout) popView.findViewById(R.id.ll_set);//设置
        llContact.setOnClickListener(v -> {
            MessageNavigator.openContacts(HYTeacherMsgListActivity.this.context2);
            popupWindow.dismiss();
        });
        llSet.setOnClickListener(v -> {
            MessageNavigator.openMessageSettings(HYTeacherMsgListActivity.this.context2,chatOnline,replyContent);
            popupWindow.dismiss();
        });

    }

    /**
     * @param alpha show
     *              时背景半透明
     */
    public void setWindowAlpha(float alpha) {
        // Changes the whole activity window, not the popup: 0.7 while the menu is open and 1.0
        // after.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onNewMessage(TextBean event) {
        // A first character of "0" is skipped. Otherwise the first two characters are dropped and
        // the rest is a JSON array whose second element, a string, is parsed as JSON.
        if (event.getText().length() >= 3) {
            // Texts shorter than three characters are ignored entirely.
            if (!"0".equals(event.getText().substring(0, 1))) {//收到的消息
                try {
                    // For example, in "1x[\"evt\",\"{...}\"]" the first two characters are
                    // dropped, and element 1, the "{...}" string, becomes the JSON object below.
                    String message = new JSONArray(event.getText().substring(2, event.getText().length())).getString(1);
                    JSONObject json_ = new JSONObject(message);
                    LogUtils.logJson("wsChat:", json_.toString());
                    String cmdtype = json_.getString("type");
                    // A delete notice refreshes a row's preview text. Only msgtype "2" is acted
                    // on, and the method returns here for every delMsg, so none of the chat
                    // handling below runs.
                    if ("delMsg".equals(cmdtype)) {//删除消息
                        String msgtype = json_.getString("msgtype");
                        String frmuserid = json_.getString("frmuserid");
                        String last_talk_msg = json_.getString("last_talk_msg");
                        if ("2".equals(msgtype)) {
                            try {
                                if (null != contactAdapter.getData()) {
                                    // Scans from the end and stops at the last row whose id equals
                                    // frmuserid; a missing last_talk_msg, or the literal text
                                    // "null", blanks the preview.
                                    for (int i = contactAdapter.getData().size() - 1; i >= 0; i--) {
                                        if (!TextUtils.isEmpty(contactAdapter.getData().get(i).getChatObjectId()) &&
                                                contactAdapter.getData().get(i).getChatObjectId().equals(frmuserid)) {
                                            if (!TextUtils.isEmpty(last_talk_msg) && !"null".equals(last_talk_msg)) {
                                                contactAdapter.getData().get(i).setChatMsg(last_talk_msg);
                                            } else {
                                                contactAdapter.getData().get(i).setChatMsg("");
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addSubscription(RxSchedulers.subscribeIo(() -> contactAdapter.notifyDataSetChanged()));
                        }
                        return;
                    } else if ("p2pchat".equals(cmdtype) || "groupChat".equals(cmdtype)) {
                        // getString throws JSONException when a key is absent, and the outer catch
                        // then drops the whole message, so every key read here must be present.
                        String code = json_.getString("code");
                        String content = json_.getString("content");
                        String userid = json_.getString("userid");
                        String createtime = json_.getString("createtime");
                        String msgid = json_.getString("msgid");
                        String timenow = json_.getString("timenow");
                        String msgtype = "";
                        String touserid = "";
                        String touserimg = "";
                        String tousername = "";
                        String is_p2pchat = "";
                        String is_shield = "";
                        String group_flag = "";
                        String group_id = "";
                        String group_icon = "";
                        String group_name = "";
                        String roomid = "";
                        // In a private chat the row is keyed by the other party: touserid when
                        // msgtype is "1", otherwise the sender's userid.
                        if ("p2pchat".equals(cmdtype)) {
                            msgtype = json_.getString("msgtype");
                            touserid = json_.getString("touserid");
                            touserimg = json_.getString("userimg");
                            if ("1".equals(msgtype)) {
                                group_id = touserid;
                            } else {
                                group_id = userid;
                            }
                            group_name = json_.getString("nickname");
                            is_p2pchat = json_.getString("is_p2pchat");
                            is_shield = json_.getString("is_shield");
                        } else {
                            group_id = json_.getString("group_id");
                            group_icon = json_.getString("group_icon");
                            group_name = json_.getString("group_name");
                            group_flag = json_.getString("group_flag");
                            roomid = json_.getString("roomid");
                        }
                        hasMatch = false;
                        switch (cmdtype) {
                            case "p2pchat": {
                                // With no existing row found, the new private chat goes right
                                // after the pinned block.
                                int changePosition = topContactCount;
                                // is_shield "0" means do-not-disturb is off. Rows of type "2" are
                                // skipped so that a group sharing the same id is never taken for
                                // this private chat.
                                if ("0".equals(is_shield)) {//单聊关闭了消息免打扰
                                    for (int i = 0; i < contacts.size(); i++) {
                                        if (group_id.equals(contacts.get(i).getChatObjectId()) && !"2".equals(contacts.get(i).getChatType())) {//是否联系过
                                            hasMatch = true;
                                            changePosition = i;//寻找到发送消息的联系人
                                            break;
                                        } else {
                                            hasMatch = false;
                                        }
                                    }
                                    if (hasMatch) {
                                        // Passing topContactCount as the target moves a matched
                                        // unpinned row up to the head of the unpinned block, while
                                        // a pinned row stays where it is.
                                        updateContactChat(content, timenow, topContactCount, changePosition, userid);
                                    } else {
                                        // Messages the current user sent from another session do
                                        // not open a new row, so a chat appears only when someone
                                        // else writes first.
                                        if (!userid.equals(UserInfo.getPerson().getUserid())) {
                                            MessageCenterInfoNew.ResultBean.ContactsBean chatUser = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                            chatUser.setChatMsg(content);
                                            chatUser.setChatId(msgid);
                                            chatUser.setChatObjectId(group_id);
                                            chatUser.setChatObjectName(group_name);
                                            chatUser.setChatDateTime(timenow);
                                            chatUser.setChatObjectImg(touserimg);
                                            // The row's chat type comes from is_p2pchat, and the
                                            // new row starts with one unread message.
                                            chatUser.setChatType(is_p2pchat);
                                            chatUser.setShield("1".equals(is_shield) ? true : false);
                                            chatUser.setUnreadMsgNum(1);
                                            contacts.add(changePosition, chatUser);
                                            contactAdapter.notifyDataSetChanged();
                                            setEmptyState(false);
                                        }
                                    }
                                } else {
                                    // With do-not-disturb on, the message is not shown; the
                                    // matching row is only flagged as shielded and nothing is
                                    // inserted.
                                    for (int i = 0; i < contacts.size(); i++) {
                                        if (group_id.equals(contacts.get(i).getChatObjectId()) && !"2".equals(contacts.get(i).getChatType())) {//单聊开启了免打扰
                                            contacts.get(i).setShield(true);
                                            break;
                                        }
                                    }
                                    contactAdapter.notifyDataSetChanged();
                                }

                            }
                            break;
                            case "groupChat": {
                                // A group with group_flag "0" is placed after the pinned rows and
                                // typed "3"; any other flag puts it at index 0, typed "2".
                                int changePosition = 0;
                                if ("0".equals(group_flag)) {
                                    changePosition = topContactCount;
                                }
                                for (int i = 0; i < contacts.size(); i++) {
                                    // Only group rows, of type "2" or "3", can match, so a private
                                    // chat with the same id is never updated by a group message.
                                    if (group_id.equals(contacts.get(i).getChatObjectId()) && ("2".equals(contacts.get(i).getChatType()) || "3".equals(contacts.get(i).getChatType()))) {//是否联系过
                                        hasMatch = true;
                                        changePosition = i;
                                        break;
                                    } else {
                                        hasMatch = false;
                                    }
                                }
                                if (hasMatch) {
                                    // Target and current positions are equal, so a matched group
                                    // row is updated in place and never moved.
                                    updateContactChat(content, timenow, changePosition, changePosition, userid);
                                } else {
                                    MessageCenterInfoNew.ResultBean.ContactsBean chatUser = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                    chatUser.setChatMsg(content);
                                    chatUser.setChatId(msgid);
                                    chatUser.setChatObjectId(group_id);
                                    chatUser.setChatObjectName(group_name);
                                    chatUser.setChatDateTime(timenow);
                                    if ("0".equals(group_flag)) {
                                        chatUser.setChatType("3");
                                    } else {
                                        chatUser.setChatType("2");
                                    }
                                    chatUser.setChatObjectImg(group_icon);
                                    // Index 0 marks the row pinned. This also happens to a
                                    // group_flag "0" group when topContactCount is 0, because its
                                    // position is then 0 as well.
                                    if (changePosition == 0) {
                                        chatUser.setTopLevel(true);
                                    } else {
                                        chatUser.setTopLevel(false);
                                    }
                                    contacts.add(changePosition, chatUser);
                                    contactAdapter.notifyDataSetChanged();
                                    setEmptyState(false);
                                }
                            }
                            break;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Exactly one of the empty view and the list is visible at any time.
     */
    private void setEmptyState(boolean empty) {
        llEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        srlvMsg.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Updates a row's preview and time, and adds an unread message only when someone else sent it.
     * The row moves only upward: with targetPos 2, a row at 5 is removed and reinserted at 2,
     * while a row at 1 stays put. Locking on the class object serialises concurrent calls.
     */
    private void updateContactChat(String msg, String timenow, int targetPos, int currentPos, String userid) {
        synchronized (HYTeacherMsgListActivity.class) {
            MessageCenterInfoNew.ResultBean.ContactsBean temps_ = contacts.get(currentPos);
            temps_.setChatMsg(msg);
            temps_.setChatDateTime(timenow);
            if (!userid.equals(UserInfo.getPerson().getUserid())) {
                temps_.setUnreadMsgNum(temps_.getUnreadMsgNum() + 1);
            }
            if (currentPos > targetPos) {
                contacts.remove(currentPos);
                contacts.add(targetPos, temps_);
            }
            contactAdapter.notifyDataSetChanged();
        }
    }
}
