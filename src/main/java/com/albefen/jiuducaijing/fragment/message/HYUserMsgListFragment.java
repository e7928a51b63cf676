package com.albefen.jiuducaijing.fragment.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息页面 Fragment
 */
public class HYUserMsgListFragment extends HYBaseMsgList {

    @BindView(R.id.srlv_msg)
    SwipeMenuRecyclerView srlvMsg;
    private PrivateMsgAdapter2 adapter;
    private List<MessageCenterInfoNew.ResultBean.ContactsBean> contacts = new ArrayList<>();
    private int deletePosition;                                                                 //删除的条目索引
    private boolean hasChatContact;                                                             //是否已在记录中

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_user_msg_list;
    }

    @Override
    protected void handleNewMsg(TextBean msg) {
        // Messages shorter than 3 characters, or whose first character is "0", are ignored.
        // parseMessageContent depends on this guard.
        if (!(msg.getText().length() < 3 || "0".equals(msg.getText().substring(0, 1)))) {
            String json = parseMessageContent(msg);
            try {
                JSONObject object = new JSONObject(json);
                LogUtils.logJson("wsChat:", object.toString());
                // getString throws JSONException when a key is missing. Any absent field below
                // drops the whole message through the catch at the end.
                final String type = object.getString("type");
                switch (type) {
                    case "p2pchat":
                        String code = object.getString("code");
                        String content = object.getString("content");
                        final String userid = object.getString("userid");
                        String createtime = object.getString("createtime");
                        String msgid = object.getString("msgid");
                        String timenow = object.getString("timenow");
                        String webaddress = object.getString("webaddress");
                        String istype = object.getString("istype");
                        String tonickname = object.getString("tonickname");
                        String gradeid = object.getString("gradeid");
                        String apprenticetype = object.getString("apprenticetype");
                        String msgtype = object.getString("msgtype");
                        String touserid = object.getString("touserid");
                        String userimg = object.getString("userimg");
                        // When msgtype is "2" the contact is touserid. Otherwise it is the sender,
                        // userid.
                        final String chatObjectId = msgtype.equals("2") ?  touserid : userid ;//聊天对象id
                        String nickname = object.getString("nickname");
                        String is_p2pchat = "";
                        // For apprenticetype "3" or "4", is_p2pchat and is_shield are not read.
                        // is_p2pchat stays "", and a new contact gets that empty chat type.
                        if (apprenticetype.equals("3") || apprenticetype.equals("4")) {

                        } else {
                            is_p2pchat = object.getString("is_p2pchat");
                            String is_shield = object.getString("is_shield");
                        }
                        String roomid = object.getString("roomid");
                        switch (type) {
                            case "p2pchat":

                                hasChatContact = false;
                                int contactIndex = 0;
                                // The first contact with this id whose chat type is not "2" wins.
                                // Group entries are skipped.
                                for (int i = 0; i < contacts.size(); i++) {
                                    if (contacts.get(i).getChatObjectId().equals(chatObjectId) && !"2".equals(contacts.get(i).getChatType())) {       //和用户之前有聊天记录
                                        hasChatContact = true;
                                        contactIndex = i;
                                        break;
                                    } else {
                                        hasChatContact = false;
                                    }
                                }
                                if (hasChatContact) {
                                    // from is 0, so the matched contact moves to the top of the
                                    // list.
                                    updateContact(content, timenow,0, contactIndex,userid);
                                } else if (!userid.equals(UserInfo.getPerson().getUserid())) {              //如果不是自己的消息
                                    MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                    contactsBean.setChatMsg(content);
                                    contactsBean.setChatId(msgid);
                                    contactsBean.setChatObjectId(userid);
                                    contactsBean.setChatObjectName(nickname);
                                    contactsBean.setChatDateTime(timenow);
                                    contactsBean.setChatObjectImg(userimg);
                                    contactsBean.setChatType(is_p2pchat);
                                    contactsBean.setChatDateTime(timenow);
                                    contactsBean.setUnreadMsgNum(1);
                                    contacts.add(0, contactsBean);
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                break;
                        }
                        if (!userid.equals(UserInfo.getPerson().getUserid())) {                                                         //不是自己发送的消息才计数
                            RxBus.getInstance().postWithCode(1216, new RangeBean(1, 1));
                        }
                        break;
                    case "delMsg":                                                              //删除消息
                        String deluserid = object.getString("frmuserid");
                        String lastTalkMsg = object.getString("last_talk_msg");
                        String msgtype1 = object.getString("msgtype");
                        if ("2".equals(msgtype1)) {
                            try {
                                // The scan runs from the end, so only the last matching entry is
                                // updated.
                                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                                    if (!TextUtils.isEmpty(adapter.getData().get(i).getChatObjectId()) && adapter.getData().get(i).getChatObjectId().equals(deluserid)) {
                                        // A literal "null" string counts as no message, so the
                                        // preview is cleared.
                                        if (!TextUtils.isEmpty(lastTalkMsg) && !"null".equals(lastTalkMsg)) {
                                            adapter.getData().get(i).setChatMsg(lastTalkMsg);
                                        } else {
                                            adapter.getData().get(i).setChatMsg("");
                                        }
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            addSubscription(RxSchedulers.subscribeIo(() -> adapter.notifyDataSetChanged()));
                        }
                        break;
                    case "groupChat":                                                           //群聊消息
                        String userid1 = object.getString("userid");
                        String content1 = object.getString("content");
                        String msgid1 = object.getString("msgid");                                 //表示消息记录id
                        String timenow1 = object.getString("timenow");
                        String headimage = object.getString("headimage");
                        String nickname1 = object.getString("nickname");
                        // The search here matches only entries of type "2". It is reset first so the
                        // previous message's result does not carry over.
                        hasChatContact = false;
                        int contractIndex = 0;
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getChatObjectId().equals(userid1) && "2".equals(contacts.get(i).getChatType())) {       //和用户之前有聊天记录
                                hasChatContact = true;
                                contractIndex = i;
                                break;
                            } else {
                                hasChatContact = false;
                            }
                        }
                        if (hasChatContact) {
                            updateContact(content1, timenow1,0, contractIndex,userid1);
                        } else {
                            if (!userid1.equals(UserInfo.getPerson().getUserid())){              //如果不是自己发送的消息
                                MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = new MessageCenterInfoNew.ResultBean.ContactsBean();
                                contactsBean.setChatMsg(content1);
                                contactsBean.setChatId(msgid1);
                                contactsBean.setChatObjectId(userid1);
                                contactsBean.setChatObjectName(nickname1);
                                contactsBean.setChatDateTime(timenow1);
                                contactsBean.setChatObjectImg(headimage);
                                // Entries created from group messages are marked with chat type
                                // "2".
                                contactsBean.setChatType("2");                      //群聊消息
                                contactsBean.setChatDateTime(timenow1);
                                contactsBean.setUnreadMsgNum(1);
                                contacts.add(0,contactsBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (!userid1.equals(UserInfo.getPerson().getUserid())) {                        //不是自己发送的消息才计数
                            RxBus.getInstance().postWithCode(1216, new RangeBean(1, 1));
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
    public void dismissLoading() {
        super.dismissLoading();
        // The adapter is created here. Until this runs the adapter field is null, and every later
        // call replaces it.
        initSwipeMenu();
        srlvMsg.setFocusable(false);
    }

    /**
     * 初始化侧滑栏
     */
    private void initSwipeMenu() {
        adapter = new PrivateMsgAdapter2();

        srlvMsg.setNestedScrollingEnabled(false);
        srlvMsg.setLayoutManager(new LinearLayoutManager(context));
        SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {

            int width = getResources().getDimensionPixelSize(R.dimen.dp_74);
            // 2. 设置按钮的属性。
            SwipeMenuItem addItem = new SwipeMenuItem(context)
                    .setBackground(R.color.main_color)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // 4. 添加到菜单。
            rightMenu.addMenuItem(addItem);
        };

        srlvMsg.setSwipeMenuCreator(swipeMenuCreator);
        // The same listener object handles every row.
        srlvMsg.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        adapter.bindToRecyclerView(srlvMsg);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // position indexes contacts directly, so contacts must match the adapter's rows.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Every chat opened from this list is marked as not a group.
            bundle.putString("isGroup", "0");
            bundle.putString("to_user_id", contacts.get(position).getChatObjectId()); //设置要聊天的 id
            bundle.putString("to_user_name", contacts.get(position).getChatObjectName()); //设置要聊天的人的名字
            bundle.putString("tacher_head_img", contacts.get(position).getChatObjectImg()); //设置要聊天的人的头像
            int unreadMsgNum = contacts.get(position).getUnreadMsgNum();
            // The row's unread count is posted before the chat screen opens.
            RxBus.getInstance().postWithCode(1216, new RangeBean(2, unreadMsgNum));
            if (HYPrivateChatActivity.class != null) {
                intent.putExtras(bundle);
                intent.setClass(context, HYPrivateChatActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onMsgEvent(TextBean textBean) {
        if (!(textBean.getText().length() < 3 || "0".equals(textBean.getText().substring(0, 1)))) {
            String json = parseMessageContent(textBean);
            try {
                JSONObject object = new JSONObject(json);
                // Only the first element of the "msg" array is read.
                String msgStr = object.getJSONArray("msg").get(0).toString();
                JSONObject msg = new JSONObject(msgStr);
                String teacherid = msg.getString("teacherid");
                String status = msg.getString("status");
                int index = -1;
                //判断是否包含这个老师
                for (int i = 0; i < contacts.size(); i++) {
                    // There is no break, so index ends at the last matching contact. It stays -1
                    // if none matches.
                    index = contacts.get(i).getChatObjectId().equals(teacherid) ? i : index;
                }
                //找到该老师则更新在线状态
                if (index != -1) {
                    contacts.get(index).setTeacherOnline(status);
                    adapter.notifyItemChanged(index);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private String parseMessageContent(TextBean textBean) {
        // Drops the first two characters; the rest is a JSON array whose second element, a
        // string, is returned. A text that does not parse gives "", which the caller's JSONObject
        // rejects.
        String s = textBean.getText().substring(2, textBean.getText().length());
        try {
            return new JSONArray(s).getString(1);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 滑动删除监听接口
     */
    private SwipeMenuItemClickListener swipeMenuItemClickListener = menuBridge -> {

        // 任何操作必须先关闭菜单。
        menuBridge.closeMenu();

        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();
        // 菜单在Item中的Position：
        int menuPosition = menuBridge.getAdapterPosition();
        // In the swipe library, -1 is the right-side menu, the only side given an item here.
        if (direction == -1) {//删除消息
            // The position is kept so the row can be removed once the server confirms the delete.
            deletePosition = menuPosition;
            presenter2.deleteChatMessage(contacts.get(menuPosition).getChatObjectId(), contacts.get(menuPosition).getChatType());
        }
    };


    @Override
    public void onChatSetResult(MsgChatSetBean.ResultBean mResult) {

    }

    @Override
    public void onNewMessageCenter(MessageCenterInfoNew.ResultBean resultBean) {
        super.onNewMessageCenter(resultBean);
        mRefreshLayout.setRefreshing(false);
        // The field now refers to the list from the result. Index lookups in the message handlers
        // use this list.
        contacts = resultBean.getContacts() != null ? resultBean.getContacts() : new ArrayList<>();
        adapter.setNewData(contacts);
    }



    @Override
    public void onNewMessageResult(EmptyBean bean) {
        // Only code "200" counts as success. Any other code shows the server's message and leaves
        // the list unchanged.
        if ("200".equals(bean.getCode())) {
            ToastUtils.showToast("删除成功");
            // Uses the position saved when the delete was requested.
            adapter.remove(deletePosition);
            adapter.notifyDataSetChanged();
            if (contacts.size() == 0) {
                hasChatContact = false;
            }
            //刷新消息中心
            presenter2.loadMessageCenter();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void refreshNewMessage() {
        ToastUtils.showToast("删除失败");
    }

    /**
     * 更新聊天条目
     */
    private void updateContact(String content, String timenow, int from, int to,String userid) {
        // The lock is the class object of HYTeacherMsgListFragment, so it is shared with any code
        // that locks that same class.
        synchronized (HYTeacherMsgListFragment.class) {
            MessageCenterInfoNew.ResultBean.ContactsBean contactsBean = contacts.get(to);
            contactsBean.setChatMsg(content);                                                   //更新聊天内容
            contactsBean.setChatDateTime(timenow);
            // Only messages from other users raise the unread count.
            if (!userid.equals(UserInfo.getPerson().getUserid())){                              //不是自己的消息计数
                contactsBean.setUnreadMsgNum(contactsBean.getUnreadMsgNum() + 1);
            }
            // The entry moves only when it sits below from. For example, to=3 removes it at 3 and
            // inserts it at 0, shifting entries 0 to 2 down by one.
            if (!(from == to || from > to)) {                                                  //不在第一条且不是同一条
                contacts.remove(to);
                contacts.add(from, contactsBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ImEngine.getInstance() != null) {                                                   //对象创建
            // An existing engine logs in again only when its connect state is -1.
            if (ImEngine.getInstance().getState() == SocketState.STATE_DISCONNECTED) {
                ImEngine.sendLogin();
            }
        } else {
            // Viewers always start the engine.
            if (!UserInfo.isAnchor()) {                                                         //观众端
                ImEngine.init(HYApplication.instance);
            } else//主播端
            {
                // Anchors start the engine when the p2p-chat setting is absent or "0". Any other
                // value leaves it unstarted.
                if (UserInfo.getPerson().getIsclosep2pchat() != null) {
                    if (UserInfo.getPerson().getIsclosep2pchat().equals("0")) { //0:允许
                        ImEngine.init(HYApplication.instance);
                    }
                } else {
                    ImEngine.init(HYApplication.instance);
                }
            }
        }
    }

}
