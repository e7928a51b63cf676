/*
 * A two-tab screen: a ViewPager holding the recommend list and the followed list, linked to a
 * sliding tab layout, plus search, followed-users and message buttons. The message badge is driven
 * by EventBus TextBean posts and a sticky RxBus SwitchBean stream, and RxBus code 4 starts a fetch
 * of new messages. Video playback from either tab is released when the selected page changes or
 * the host stops. EventBus registration spans onCreate to onDestroy.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.activity.userData.HYFocusActivity;
import com.albefen.jiuducaijing.adapter.ContentPagerAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.SwitchBean;
import com.albefen.jiuducaijing.event.bean.TextBean;
import com.albefen.jiuducaijing.fragment.main.mine.IntentHelper;
import com.albefen.jiuducaijing.network.MessageRepository;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.message.MessageNavigator;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
  关注
 */
public class HYAttentionFragment extends BaseFragment {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tl_attention)
    SlidingTabLayout tlAttention;
    @BindView(R.id.iv_follower)
    ImageView ivFollower;
    @BindView(R.id.biv_message)
    BGABadgeImageView bivMessage;
    @BindView(R.id.vp_attention)
    ViewPager vpAttention;
    @BindView(R.id.ll_attention_title)
    RelativeLayout llAttentionTitle;

    /**
     * Tab titles, in the same order as the fragments added in setupViewPager.
     */
    private String[] titles = {"推荐", "关注"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so haveNewMsg receives posts for the fragment's
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveNewMsg(TextBean textBean){
        // Shows the badge only if none is visible yet.
        if (!bivMessage.isBadgeShown()){
            bivMessage.showBadge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected void initViews() {

        //订阅消息小红点状态更新
        addSubscription(RxBus.getInstance().toObservableSticky(SwitchBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        onMessageStatusChanged((SwitchBean) o);
                    }

                    public void onMessageStatusChanged(SwitchBean event) {
                        if (event.enabled) {
                            bivMessage.showDrawableBadge(BitmapFactory.decodeResource(getResources(), R.mipmap.msg_point));
                        } else {
                            bivMessage.hideBadge();
                        }
                    }
                }));

        // On code 4 it subscribes to the new-message observable and keeps that subscription
        // alongside the fragment's others; the Boolean is ignored.
        addSubscription(RxBus.getInstance().toObservableWithCode(4, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    addSubscription(MessageRepository.getInstance().getNewMsgObservable());
                }));
        //初始化ViewPager
        initViewPager();
        //初始化点击事件
        initClickListeners();
    }

    private void initClickListeners() {
        //搜索
        ivSearch.setOnClickListener(view -> startActivity(new Intent(context, HYSeekActivity.class)));
        //我的关注
        ivFollower.setOnClickListener(view -> IntentHelper.startActivity(getActivity(), HYFocusActivity.class));
        //消息
        bivMessage.setOnClickListener(view -> MessageNavigator.openUserMessages(context));

        vpAttention.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs stops any video from the page just left and clears saved progress.
                JZVideoPlayer.releaseAllVideos();
                cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance, "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void initViewPager() {
        /*
          Initialize the ViewPager
         */
        setupViewPager();
    }

    /**
     * The pager adapter uses the child fragment manager, so both pages are children of this
     * fragment; setViewPager comes after setAdapter because the tab layout reads its tabs from the
     * pager's adapter.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HYRecommendChildFragment());
        fragments.add(new HYAttentionChildFragment());
        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), fragments, titles);
        vpAttention.setAdapter(contentPagerAdapter);
        tlAttention.setViewPager(vpAttention);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the host also stops playback from either child page.
        JZVideoPlayer.releaseAllVideos();
        cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance, "");
    }

}
