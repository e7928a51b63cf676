/*
 * Shows the message center: a list of system and interaction summary rows, and a list of private
 * and group conversations, both filled from MessageCenterPresenter. initViews creates the
 * presenter, wires the views, then starts the presenter and asks for the first load. The presenter
 * answers through onMessageCenter or showMessageCenterEmpty, and both of these hide the progress
 * bar and stop pull-to-refresh. A reload happens on every onResume, on a pull-to-refresh and on
 * each RxBus event with code 14. Tapping a row opens HYInformationActivity or a chat activity,
 * with the row's fields passed as extras.
 */
package com.albefen.jiuducaijing.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekMessageActivity;
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter;
import com.albefen.jiuducaijing.adapter.SystemMsgAdapter;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.bean.SystemMsgInfo;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.presenter.MessageCenterPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.MessageCenterView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class HYMessageActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterView {


    @BindView(R.id.global_search_action_bar_rl)
    RelativeLayout globalSearch;
    @BindView(R.id.system_list)
    RecyclerView mSystemRv;
    @BindView(R.id.collection_list)
    RecyclerView mPrivateRv;
    @BindView(R.id.refresh_collection)
    PullRefreshLayout mPullRefresh;
    @BindView(R.id.out_msg)
    LinearLayout outMsg;
    @BindView(R.id.private_chat)
    TextView privateChat;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    private LinearLayoutManager systemLayoutManager;
    private LinearLayoutManager privateLayoutManager;
    private SystemMsgAdapter systemAdapter;
    private PrivateMsgAdapter privateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_chat;
    }

    @Override
    protected void initViews() {
        // The presenter gets this activity twice, once as the context and once as the
        // MessageCenterView that receives results. The views and listeners are set up before the
        // presenter is started and the first load is requested.
        presenter = new MessageCenterPresenter(this,this);
        setupViews();
        presenter.onStart2();
        presenter.loadMessageCenter();
    }

    public void setupViews() {
        myProgressBar.setVisibility(View.VISIBLE);
        PersonalDB person = UserInfo.getPerson();
        // If no user is logged in, the activity posts code 0 with true on RxBus and finishes. The
        // return skips the rest of the setup, so the adapters and listeners stay unset.
        if(person == null){
            RxBus.getInstance().postWithCode(0,true);
            finish();
            return;
        }
        // Only usertype "2" shows the search bar, which opens HYSeekMessageActivity. Every other
        // type hides it.
        if ("2".equals(person.getUsertype())) {
            globalSearch.setVisibility(View.VISIBLE);
            globalSearch.setOnClickListener(view1 -> startActivity(new Intent(HYMessageActivity.this, HYSeekMessageActivity.class)));
        }else{
            globalSearch.setVisibility(View.GONE);
        }
        //禁止scrollview嵌套recyclerview卡顿
        privateLayoutManager = new LinearLayoutManager(HYMessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //禁止scrollview嵌套recyclerview卡顿
        systemLayoutManager = new LinearLayoutManager(HYMessageActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        systemAdapter = new SystemMsgAdapter();
        privateAdapter = new PrivateMsgAdapter();
        mSystemRv.setLayoutManager(systemLayoutManager);
        mSystemRv.setAdapter(systemAdapter);
        // setHasFixedSize(true) tells RecyclerView that changes in the adapter's contents do not
        // change the list's own size.
        mSystemRv.setHasFixedSize(true);
        mPrivateRv.setLayoutManager(privateLayoutManager);
        mPrivateRv.setAdapter(privateAdapter);
        mPrivateRv.setHasFixedSize(true);
        // The row's type, "1" or "2" as set by systemRow, becomes the "type" extra, and
        // HYInformationActivity reads that extra to choose which messages to show.
        systemAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, postion) -> {
            Intent intent = new Intent(HYMessageActivity.this, HYInformationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", systemAdapter.getItem(postion).getType());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        privateAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, postion) -> {
            Intent intent = new Intent();
            Class toAC = null;
            Bundle bundle = new Bundle();
            // A teacher row opens HYGroupChatActivity with the userid, name, type and groupUserNum
            // extras. Any other row opens HYPrivateChatActivity with the to_user_id, to_user_name,
            // group_type and roomid extras. Both branches set toAC, so the check below always
            // passes.
            if (privateAdapter.getItem(postion).isTeacher()) {
                bundle.putString("userid", privateAdapter.getItem(postion).getUserid());
                bundle.putString("name", privateAdapter.getItem(postion).getNickname());
                bundle.putString("type", privateAdapter.getItem(postion).getType());
                bundle.putString("groupUserNum", privateAdapter.getItem(postion).getGroupUserNum());
                toAC = HYGroupChatActivity.class;
            } else {
                bundle.putString("to_user_id", privateAdapter.getItem(postion).getUserid());
                bundle.putString("to_user_name", privateAdapter.getItem(postion).getNickname());
                bundle.putString("group_type", privateAdapter.getItem(postion).getApprenticeType());
                bundle.putString("roomid", privateAdapter.getItem(postion).getRoomid());
                toAC = HYPrivateChatActivity.class;
            }
            if (toAC != null) {
                intent.putExtras(bundle);
                intent.setClass(HYMessageActivity.this, toAC);
                startActivity(intent);
            }
        });
        // A pull-to-refresh reloads the whole center. The spinner is stopped later in
        // onMessageCenter, showMessageCenterEmpty or dismissLoading.
        mPullRefresh.setOnRefreshListener(() -> presenter.loadMessageCenter());
        // Each TextBean posted on RxBus with code 14 triggers a reload. The subscription is handed
        // to addSubscription.
        addSubscription(RxBus.getInstance().toObservableWithCode(14, TextBean.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TextBean>() {
                    @Override
                    public void onNext(TextBean textBean) {
                        onMessageRefresh(textBean);
                    }
                }));
    }

    /**
     * The event's contents are ignored, so any code-14 event causes a full reload.
     */
    public void  onMessageRefresh(TextBean s){
        presenter.loadMessageCenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The center is reloaded every time the activity resumes, not only when it is first
        // created.
        presenter.loadMessageCenter();
    }

    @OnClick(R.id.out_msg)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        // Code 4 is posted with false on RxBus before the superclass tears the activity down.
        RxBus.getInstance().postWithCode(4, false);
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
        // mPullRefresh becomes null once the view bindings are cleared, so a callback that arrives
        // after that does nothing.
        if (mPullRefresh != null) {
            mPullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onMessageCenter(MessageCenterInfo.ResultBean beanList, List<PrivateMsgItem> privateMsgItems, boolean isPayContent) {
        // The system list shows the system notices (type "1") and the interaction messages (type
        // "2", as HYInformationActivity reads them); a count other than "0" marks the row unread.
        List<SystemMsgInfo> systemMsgs = new ArrayList<>();
        // Only the summaries that are present become rows, so the system list can end up with
        // zero, one or two entries.
        if (beanList.getSysmessage() != null) {
            systemMsgs.add(systemRow("1", beanList.getSysmessage().getContent(), beanList.getSysmessage().getCreatetime(), beanList.getSysmessage().getMessageCount()));
        }
        if (beanList.getIntmessage() != null) {
            systemMsgs.add(systemRow("2", beanList.getIntmessage().getContent(), beanList.getIntmessage().getCreatetime(), beanList.getIntmessage().getMessageCount()));
        }
        systemAdapter.setNewData(systemMsgs);
        // When isPayContent is true, the private header is hidden and the private list keeps
        // whatever data it showed before.
        if(!isPayContent){
            privateAdapter.setNewData(privateMsgItems);
            privateChat.setVisibility(View.VISIBLE);
        }else{
            privateChat.setVisibility(View.GONE);
        }
        myProgressBar.setVisibility(View.GONE);
        mPullRefresh.setRefreshing(false);
    }

    private SystemMsgInfo systemRow(String type, String content, String createtime, String messageCount) {
        SystemMsgInfo info = new SystemMsgInfo();
        info.setType(type);
        info.setContent(content);
        info.setCreatetime(createtime);
        // A count of null or "0" gives isRead "1", meaning read. A count of "3" gives "0", so the
        // row shows as unread.
        info.setIsRead(messageCount == null || "0".equals(messageCount) ? "1" : "0");
        return info;
    }

    @Override
    public void showMessageCenterEmpty() {
        myProgressBar.setVisibility(View.GONE);
        mPullRefresh.setRefreshing(false);
    }
}
