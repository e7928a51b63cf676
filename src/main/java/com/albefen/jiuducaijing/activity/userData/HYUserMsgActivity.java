package com.albefen.jiuducaijing.activity.userData;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.app.HYSystemMsgActivity;
import com.albefen.jiuducaijing.adapter.PrivateMsgAdapter2;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.MessageCenterInfo;
import com.albefen.jiuducaijing.bean.PrivateMsgItem;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.presenter.MessageCenterPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.view.MessageCenterView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import java.util.List;

/**
 * 我的消息 ———— 私信 点赞 系统消息 小秘书
 */
public class HYUserMsgActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterView {
    /**
     * Bound fields are assigned by HYUserMsgActivity_ViewBinding and set back to null on unbind,
     * so code that runs after unbinding must not touch them.
     */
    private static final String TITLE = "消息";
    @BindView(R.id.refresh_Layout)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.private_msg_lable_tv)
    TextView mPrivateMsgLableTv;
    @BindView(R.id.private_msg_rv)
    RecyclerView mPrivateMsgRv;
    @BindView(R.id.comment_msg_count_tv)
    TextView mCommentMsgCountTv;
    @BindView(R.id.comment_next_img)
    ImageView mCommentNextImg;
    @BindView(R.id.like_msg_count_tv)
    TextView mLikeMsgCountTv;
    @BindView(R.id.like_next_img)
    ImageView mLikeNextImg;
    @BindView(R.id.system_msg_count_tv)
    TextView mSystemMsgCountTv;
    @BindView(R.id.system_msg_content_tv)
    TextView mSystemMsgContentTv;
    @BindView(R.id.system_msg_time_tv)
    TextView mSystemMsgTimeTv;
    @BindView(R.id.secretary_msg_content_tv)
    TextView mSecretaryMsgContentTv;
    @BindView(R.id.secretary_msg_time_tv)
    TextView mSecretaryMsgTimeTv;
    @BindView(R.id.secretary_count_tv)
    TextView mSecretaryMsgCountTv;
    private PrivateMsgAdapter2 privateMsgAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bus event with code 14 reloads the message center without the spinner, so a background
        // update does not flash the pull-to-refresh indicator.
        addSubscription(RxBus.getInstance().toObservableWithCode(14, TextBean.class)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onEvent((TextBean) o);
                    }

                    public void onEvent(TextBean event) {
                        refreshMessages(false);
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg1;
    }

    @Override
    public void dismissLoading() {
        // The adapter and the pull-to-refresh listener are only set up here, so pulling does
        // nothing until this method has run.
        privateMsgAdapter = new PrivateMsgAdapter2();
        mPrivateMsgRv.setLayoutManager(new LinearLayoutManager(this));
        mPrivateMsgRv.setNestedScrollingEnabled(false);
        privateMsgAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (0 != 0) {
                intent.putExtras(bundle);
                intent.setClass(HYUserMsgActivity.this, null);
                startActivity(intent);
            }
        });
        privateMsgAdapter.bindToRecyclerView(mPrivateMsgRv);
        // A manual pull always shows the spinner; showMessageCenterEmpty or onMessageCenter must
        // then clear it.
        mRefreshLayout.setOnRefreshListener(() -> refreshMessages(true));
    }

    @Override
    protected void initViews() {
        // refreshMessages dereferences presenter, so no refresh may run before this method has
        // created it.
        presenter = new MessageCenterPresenter(this, this);
        presenter.onStart2();
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so returning from HYSystemMsgActivity reloads the counts;
        // posting delays the call until the refresh layout's queued message runs.
        super.onResume();
        // 获取私信列表（会同时返回 通知列表）
        mRefreshLayout.post(() -> refreshMessages(true));
    }

    /**
     * 刷新消息
     */
    private void refreshMessages(boolean showLoading) {
        // Only the caller decides whether the spinner shows; every response path clears it.
        if (showLoading) mRefreshLayout.setRefreshing(true);
        presenter.loadMessageCenter();
    }

    @OnClick({R.id.comment_ll, R.id.like_ll, R.id.system_msg_ll, R.id.secretary_msg_ll})
    public void onClick(View view) {

        // The numeric code is the only extra sent, so 1 to 4 must stay in step with what
        // HYSystemMsgActivity expects for "type".
        int type;
        switch (view.getId()) {
            case R.id.comment_ll:
                //评论
                type = 3;
                break;
            case R.id.system_msg_ll:
                // 系统消息
                type = 1;
                break;
            case R.id.secretary_msg_ll:
                //小秘书
                type = 2;
                break;
            case R.id.like_ll:
                // 点赞
                type = 4;
                break;
            // Other ids start nothing; the return is also required because type would otherwise be
            // unassigned.
            default:
                return;
        }
        Intent intent = new Intent(this, HYSystemMsgActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // 退出页面时发送 false 通知
        RxBus.getInstance().postWithCode(4, false);
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return TITLE;
    }

    @Override
    public void showMessageCenterEmpty() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * data is dereferenced without a check and must not be null; the comment and like badges are
     * always updated.
     */
    @Override
    public void onMessageCenter(MessageCenterInfo.ResultBean data, List<PrivateMsgItem> mData, boolean isEmpty) {

        // set count
        TextViewUtils.setBadgeCount(data.getCommentCount(), mCommentMsgCountTv, mCommentNextImg);
        TextViewUtils.setBadgeCount(data.getLikeCount(), mLikeMsgCountTv, mLikeNextImg);


        MessageCenterInfo.ResultBean.SysmessageBean sysmessage = data.getSysmessage();
        // With no system message block, the system row keeps whatever it showed before.
        if (sysmessage != null) {
            // Passing null means this row has no arrow image to toggle with the badge.
            TextViewUtils.setBadgeCount(sysmessage.getMessageCount(), mSystemMsgCountTv, null);
            TextViewUtils.setTextOrEmpty(mSystemMsgContentTv, sysmessage.getContent());
            TextViewUtils.setTextOrEmpty(mSystemMsgTimeTv, sysmessage.getCreatetime());
        }


        MessageCenterInfo.ResultBean.IntmessageBean intmessage = data.getIntmessage();
        // With no secretary block, the secretary row keeps its previous count, content and time.
        if (intmessage != null) {
            TextViewUtils.setBadgeCount(intmessage.getMessageCount(), mSecretaryMsgCountTv, null);
            TextViewUtils.setTextOrEmpty(mSecretaryMsgContentTv, intmessage.getContent());
            TextViewUtils.setTextOrEmpty(mSecretaryMsgTimeTv, intmessage.getCreatetime());
        }


        // 列表
        if (!isEmpty) {
            // The label follows only isEmpty, so it can disagree with the list contents if the two
            // differ.
            mPrivateMsgLableTv.setVisibility(View.VISIBLE);
        } else {
            mPrivateMsgLableTv.setVisibility(View.GONE);
        }

        mRefreshLayout.setRefreshing(false);
    }
}
