/*
 * Keeps a swipeable list of private-chat contacts in step with pushed socket text and presenter
 * replies. Pushed text goes through onCountEvent, which updates a contact's online status, and
 * through onNewMessage, which bumps or adds a contact on a chat message and rewrites a contact's
 * last message on a delete notice. The contacts field and the deletePosition chosen from the swipe
 * menu are shared between those handlers and the presenter callbacks. onNewMessageCenter replaces
 * the list, and onNewMessageResult removes the stored row once the server confirms. The adapter is
 * built in dismissLoading, so initListeners can only run after it.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter2;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.bean.MessageCenterInfoNew;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HYUserMsgListActivity extends HYBaseMsgList {
    @BindView(R.id.srlv_msg)
    SwipeMenuRecyclerView srlvMsg;

    /**
     * Built in setupSwipeList; null until dismissLoading has run.
     */
    private PrivateMsgAdapter2 adapter;
    /**
     * Contact rows in display order. onNewMessageCenter replaces them all, refreshContact reorders
     * them and onNewMessage prepends new ones.
     */
    private List<MessageCenterInfoNew.ResultBean.ContactsBean> contacts = new ArrayList<>();
    /**
     * Row chosen from the swipe menu, read back in onNewMessageResult when the server confirms the
     * delete.
     */
    private int deletePosition;
    /**
     * Set by the contact lookup in onNewMessage: true when the incoming chat belongs to an
     * existing contact.
     */
    private boolean chatActive;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_user_msg_list;
    }

    @Override
    protected void onCountEvent(TextBean textBean) {
        // Texts shorter than three characters or starting with "0" are ignored.
        if(textBean.getText().length()>=3){
            String startStr = textBean.getText().substring(0, 1);
            if(!"0".equals(startStr)){
                try {
                    // From the 3rd character on, the text is a JSON array whose second element,
                    // a string, is the payload.
                    String originalStr = new JSONArray(textBean.getText().substring(2, textBean.getText().length())).getString(1);
                    JSONObject jsonObj = new JSONObject(originalStr);
                    String type = jsonObj.getString("type");
                    String code = jsonObj.getString("code");
                    String msg = jsonObj.getString("msg");
                    // The first element of the msg array carries the teacher id and its online
                    // status.
                    JSONArray msgJson = jsonObj.getJSONArray("msg");
                    JSONObject json = new JSONObject(msgJson.get(0).toString());
                    String messageTeacherId = json.getString("teacherid");
                    String messageTeacherOnline=json.getString("status");//是否在线状态
                    int count = -1;
                    // The loop has no break: if several contacts share the id, the last matching
                    // index wins. No match leaves count at -1 and nothing changes.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (contacts.get(i).getChatObjectId().equals(messageTeacherId)) {
                            count = i;
                        }
                    }
                    if (count != -1) {
                        contacts.get(count).setTeacherOnline(messageTeacherOnline);
                        // Only the one row is rebound, since just its online flag changed.
                        adapter.notifyItemChanged(count);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewMessage(TextBean textBean) {
        // Uses the same framing as onCountEvent. A JSONException from any missing key aborts the
        // whole message and is only printed.
        if(textBean.getText().length()>=3){
            String startStr = textBean.getText().substring(0, 1);
            if(!"0".equals(startStr)){
                try {
                    String originalStr = new JSONArray(textBean.getText().substring(2, textBean.getText().length())).getString(1);
                    JSONObject jsonObj = new JSONObject(originalStr);
                    LogUtils.logJson("wsChat:", jsonObj.toString());
                    String type = jsonObj.getString("type");
                    if ("p2pchat".equals(type)) {
                        String code = jsonObj.getString("code");
                        String content = jsonObj.getString("content");
                        String fromUserId = jsonObj.getString("userid");
                        String createTime = jsonObj.getString("createtime");
                        String chatId = jsonObj.getString("msgid");
                        String chatDate = jsonObj.getString("timenow");
                        String webaddress = jsonObj.getString("webaddress");
                        String istype = jsonObj.getString("istype");
                        String frm_nickname = jsonObj.getString("tonickname");
                        String admin_id = jsonObj.getString("gradeid");
                        String apprenticetype = jsonObj.getString("apprenticetype");
                        String msgtype = jsonObj.getString("msgtype");
                        String touserid = jsonObj.getString("touserid");
                        String userimg = jsonObj.getString("userimg");
                        // The contact is keyed by the sender, except for msgtype "2", where
                        // touserid is used. For example, userid "A", touserid "B" and msgtype "2"
                        // look up contact "B".
                        String chatObjectId = fromUserId;
                        if (msgtype.equals("2")) {
                            chatObjectId = touserid;
                        }
                        String chatObjectName = jsonObj.getString("nickname");
                        String is_p2pchat = "";
                        String is_shield="";
                        // For apprenticetype "3" or "4" these keys are not read, so a new contact
                        // built from such a message gets an empty chat type.
                        if (!(apprenticetype.equals("3") || apprenticetype.equals("4"))) {
                            is_p2pchat = jsonObj.getString("is_p2pchat");
                            is_shield=jsonObj.getString("is_shield");
                        }
                        String roomid = jsonObj.getString("roomid");//群组id
                        switch (type) {
                            case "p2pchat":   //点对点聊天
                                int count = 0;
                                chatActive = false;
                                // Contacts whose chat type is "2" never match, so a chat with such
                                // an id takes the new-contact branch.
                                for (int i = 0; i < contacts.size(); i++) {
                                    String messageUserId = contacts.get(i).getChatObjectId();
                                    if (messageUserId.equals(chatObjectId) && !"2".equals(contacts.get(i).getChatType())) {
                                        count = i;
                                        chatActive = true;
                                        break;
                                    }
                                    chatActive = false;
                                }
                                if (chatActive) {
                                    // Passing 0 as the target position moves the matched contact
                                    // to the top of the list.
                                    refreshContact(content, chatDate, 0, count, fromUserId);
                                } else {
                                    // A message sent by the logged-in user never creates a
                                    // contact; only messages from others do.
                                    if (!fromUserId.equals(UserInfo.getPerson().getUserid())) {
                                        //新聊天界面
                                        MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                        contactsBean.setChatMsg(content);
                                        contactsBean.setChatId(chatId);
                                        contactsBean.setChatObjectId(fromUserId);
                                        contactsBean.setChatObjectName(chatObjectName);
                                        contactsBean.setChatDateTime(chatDate);
                                        contactsBean.setChatObjectImg(userimg);
                                        contactsBean.setChatType(is_p2pchat);
                                        contactsBean.setChatDateTime(chatDate);
                                        contactsBean.setUnreadMsgNum(1);
                                        // New contacts go first with one unread message, and the
                                        // whole list is rebound because every later index shifts.
                                        contacts.add(0, contactsBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                    } else if ("delMsg".equals(type)) {
                        String messagtype = jsonObj.getString("msgtype");
                        String frmuserid = jsonObj.getString("frmuserid");
                        String last_talk_msg = jsonObj.getString("last_talk_msg");
                        // Only delete notices with msgtype "2" are applied; others are parsed and
                        // dropped.
                        if ("2".equals(messagtype)) {
                            try {
                                if (adapter.getData() != null) {
                                    // Scans from the end and stops at the first match, so with
                                    // duplicate ids only the one with the highest index is
                                    // changed.
                                    for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                                        if ( !TextUtils.isEmpty(adapter.getData().get(i).getChatObjectId()) && adapter.getData().get(i).getChatObjectId().equals(frmuserid)) {
                                            // An empty value or the literal text "null" clears the
                                            // preview instead of showing it.
                                            if(!TextUtils.isEmpty(last_talk_msg) && !"null".equals(last_talk_msg)){
                                                adapter.getData().get(i).setChatMsg(last_talk_msg);
                                            }else {
                                                adapter.getData().get(i).setChatMsg("");
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The refresh is scheduled through RxSchedulers.subscribeIo and
                            // registered with addSubscription rather than called inline.
                            addSubscription(RxSchedulers.subscribeIo(() -> {
                                adapter.notifyDataSetChanged();
                            }));

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void dismissLoading() {
        // The list is set up only after the base class hides its loading state, and each run
        // creates a fresh adapter.
        super.dismissLoading();
        setupSwipeList();
    }

    private void setupSwipeList() {
        adapter = new PrivateMsgAdapter2();
        srlvMsg.setNestedScrollingEnabled(false);
        srlvMsg.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets one right-hand delete action, dp_74 wide and as tall as the row.
        srlvMsg.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_74);
            SwipeMenuItem deleteItem = new SwipeMenuItem(context2)
                    .setBackground(R.color.main_color)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        });
        srlvMsg.setSwipeMenuItemClickListener(menuBridge -> {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            // -1: right-side menu
            if (direction == -1) {
                // Remembered so onNewMessageResult knows which row to drop. The request sends the
                // contact's id and chat type.
                deletePosition = adapterPosition;
                //删除
                presenter.deleteChatMessage(contacts.get(adapterPosition).getChatObjectId(), contacts.get(adapterPosition).getChatType());
            }
        });
        adapter.bindToRecyclerView(srlvMsg);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Opening a contact passes "0" for isGroup plus the contact's id, name and image to
        // HYPrivateChatActivity.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("isGroup", "0");
            bundle.putString("to_user_id", contacts.get(position).getChatObjectId());
            bundle.putString("to_user_name", contacts.get(position).getChatObjectName());
            bundle.putString("tacher_head_img", contacts.get(position).getChatObjectImg());
            if (HYPrivateChatActivity.class != null) {
                intent.putExtras(bundle);
                intent.setClass(this, HYPrivateChatActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNewMessageCenter(MessageCenterInfoNew.ResultBean resultBean) {
        super.onNewMessageCenter(resultBean);
        // Stops the pull-to-refresh spinner, then swaps in the server's contact list, dropping any
        // rows added or reordered locally.
        mRefreshLayout.setRefreshing(false);
        contacts = resultBean.getContacts();
        adapter.setNewData(contacts);
    }

    @Override
    public void onNewMessageResult(EmptyBean resultBeanDelete) {
        // Only code "200" counts as success. Any other code shows the server's message and keeps
        // the row.
        if ("200".equals(resultBeanDelete.getCode())) {
            ToastUtils.showToast("删除成功");
            // Removes the row stored by the swipe menu, then rebinds the adapter in full.
            adapter.remove(deletePosition);
            adapter.notifyDataSetChanged();
            // On an empty list the lookup loop in onNewMessage never runs; chatActive is also
            // cleared here.
            if (contacts.size() == 0) {
                chatActive = false;
            }
        } else {
            ToastUtils.showToast(resultBeanDelete.getMsg());
        }
    }

    @Override
    public void refreshNewMessage() {
        // Shows the delete-failed toast only; no row is removed.
        ToastUtils.showToast("删除失败");
    }

    /**
     * Writes the new text and time into the contact at messagePosition and adds one unread when
     * the sender is not the logged-in user. It moves the contact up to position when it sits
     * lower. For example, messagePosition 3 with position 0 removes index 3 and reinserts it at 0,
     * shifting rows 0 to 2 down by one.
     */
    private void refreshContact(String content, String chatTime, int position, int messagePosition, String frmuserid) {
        // Holds the monitor of HYTeacherMsgListActivity.class, so any other code locking that
        // class object cannot run at the same time as this edit.
        synchronized (HYTeacherMsgListActivity.class) {
            MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = contacts.get(messagePosition);
            contactsBean.setChatMsg(content);
            contactsBean.setChatDateTime(chatTime);
            if (!frmuserid.equals(UserInfo.getPerson().getUserid())) {
                int unreadMsgNum = contactsBean.getUnreadMsgNum();
                unreadMsgNum++;
                contactsBean.setUnreadMsgNum(unreadMsgNum);
            }
            if (messagePosition > position) {
                contacts.remove(messagePosition);
                contacts.add(position, contactsBean);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
