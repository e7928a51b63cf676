/*
 * Shows the home page as a vertical list of modules supplied by HomePresenter, and reacts to
 * events posted on RxBus. initViews starts the presenter and requests the home page.
 * dismissLoading creates the adapter, sets up the list, wires the refresh and click listeners and
 * subscribes to the RxBus codes. It therefore has to run before showHomepage, showItem or
 * showHomeLive touch the adapter. Like toggles and live-list paging go through shared fields: an
 * event stores likeCount and position, or raises pageIndex, before calling the presenter, and
 * showItem and showHomeLive read those fields back.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYFindMasterActiviy;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.adapter.HomepageModuleAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.BigCoffeeInfo;
import com.albefen.jiuducaijing.bean.HomeLiveBean;
import com.albefen.jiuducaijing.bean.HomepageBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.ItemBean;
import com.albefen.jiuducaijing.event.bean.LiveRoomEvent;
import com.albefen.jiuducaijing.event.bean.RangeBean;
import com.albefen.jiuducaijing.live.widget.MechanismDialog;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.NumberFormatter;
import com.albefen.jiuducaijing.view.HomepageView2;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HomepageView2. showBigCoffee, showEmptyView and hideLoading are empty, so those
 * callbacks have no effect on this screen.
 */
public class HYHomePageFragment extends BaseMvpFragment implements HomepageView2 {
    @BindView(R.id.tab_bar_keyword_et)
    TextView tabBarKeywordEt;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.chatGridView)
    RecyclerView chatRv;
    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout pullRefreshLayout;
    private HomepageModuleAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Like count of the item being toggled, kept as text and taken from the ItemBean title.
     * showItem parses it as an int, so a non-numeric value makes showItem do nothing.
     */
    private String likeCount = "0";
    private int position = 0;//点赞的位置
    /**
     * Holds the latest notice dialog so its confirm button can dismiss it; each showShieldDialog
     * call replaces it.
     */
    private Dialog dialog;
    /**
     * Page of live entries last requested. It is reset to 1 on pull-to-refresh and raised by one
     * before each loadHomeLive call. Example: a refresh followed by two true events on code 1229
     * requests pages 2 and 3.
     */
    private int pageIndex = 1;
    /**
     * Reused buffer for converted live entries. It is cleared at the start of each non-empty
     * showHomeLive, so it holds only the last non-empty page.
     */
    private List<HomepageBean.ResultBean.ModuleDataListBean.sectionData> sectionDataList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // The presenter has to be a HomePresenter because every other method casts presenter to
        // that type.
        return createPresenter5();
    }

    protected HomePresenter createPresenter5() {
        return new HomePresenter(this, context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initViews() {
        ((HomePresenter) presenter).onStart2();
        ((HomePresenter) presenter).loadHomepage();

    }


    @Override
    public void showBigCoffee(BigCoffeeInfo.ResultBean resultBean) {

    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHomepage(HomepageBean.ResultBean resultBean) {
        // Ends the refresh indicator, replaces all modules with the new list and scrolls back to
        // the top.
        pullRefreshLayout.setRefreshing(false);
        adapter.setNewData(resultBean.getModuleDataList());
        adapter.notifyDataSetChanged();
        chatRv.smoothScrollToPosition(0);
        // Passes the unread message count to any subscriber listening on code 1215.
        RxBus.getInstance().postWithCode(1215, new RangeBean(resultBean.getUnreadMsgNum()));
    }

    @Override
    public void showErrorView() {
        // Only stops the spinner; the list already shown stays as it is.
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showItem(String itemid, String likestatus, int isOnByNews) {
        // Both branches derive the new count from likeCount. With likeCount "12", status "1" sends
        // the raw "13" plus its compact form, and status "-1" sends "11". Any other status changes
        // nothing. If likeCount is not a number, Integer.valueOf throws and the empty catch leaves
        // the list untouched.
        try {
            if ("1".equals(likestatus)) {
                ToastUtils.showToast("点赞成功");
                adapter.updateLikeState(NumberFormatter.formatCompactRounded(Integer.valueOf(likeCount) + 1) + "", (Integer.valueOf(likeCount) + 1) + "", position, "1");
            } else if ("-1".equals(likestatus)) {
                ToastUtils.showToast("取消点赞");
                adapter.updateLikeState(NumberFormatter.formatCompactRounded(Integer.valueOf(likeCount) - 1) + "", (Integer.valueOf(likeCount) - 1) + "", position, "-1");
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void showHomeLive(HomeLiveBean homeLiveBean) {
        // A null or empty result leaves sectionDataList and the adapter untouched and only shows a
        // toast.
        if (homeLiveBean.getResult() != null && homeLiveBean.getResult().size() > 0) {
            sectionDataList.clear();
            for (int i = 0; i < homeLiveBean.getResult().size(); i++) {
                // Each live entry is copied field by field into the sectionData type that
                // updateLiveShowData accepts.
                HomepageBean.ResultBean.ModuleDataListBean.sectionData sectionData = new HomepageBean.ResultBean.ModuleDataListBean.sectionData();
                sectionData.setClassifyName(homeLiveBean.getResult().get(i).getClassifyName());
                sectionData.setNickname(homeLiveBean.getResult().get(i).getNickname());
                sectionData.setDescription(homeLiveBean.getResult().get(i).getDescription());
                sectionData.setHeadImage(homeLiveBean.getResult().get(i).getHeadImage());
                sectionData.setLookCountFormat(homeLiveBean.getResult().get(i).getLookCountFormat());
                sectionData.setRoomCode(homeLiveBean.getResult().get(i).getRoomCode());
                sectionData.setRoomDescription(homeLiveBean.getResult().get(i).getRoomDescription());
                sectionData.setRoomImg(homeLiveBean.getResult().get(i).getRoomImg());
                sectionData.setRoomIsLock(homeLiveBean.getResult().get(i).getRoomIsLock());
                sectionData.setSignature(homeLiveBean.getResult().get(i).getSignature());
                sectionData.setThumbnail(homeLiveBean.getResult().get(i).getThumbnail());
                sectionData.setTitle(homeLiveBean.getResult().get(i).getTitle());
                sectionData.setApprenticeAnswerTotal(homeLiveBean.getResult().get(i).getApprenticeAnswerTotal());
                sectionData.setClassifyId(homeLiveBean.getResult().get(i).getClassifyId());
                sectionData.setCourseId(homeLiveBean.getResult().get(i).getCourseId());
                sectionData.setIsTeacherOnline(homeLiveBean.getResult().get(i).getIsTeacherOnline());
                sectionData.setRoomId(homeLiveBean.getResult().get(i).getRoomId());
                sectionData.setRoomStatus(homeLiveBean.getResult().get(i).getRoomStatus());
                sectionData.setTeacherType(homeLiveBean.getResult().get(i).getTeacherType());
                sectionData.setUserId(homeLiveBean.getResult().get(i).getUserId());
                sectionData.setRoomStatus(homeLiveBean.getResult().get(i).getRoomStatus());
                sectionData.setrIsdelete(homeLiveBean.getResult().get(i).getrIsdelete());
                sectionData.setuIsdelete(homeLiveBean.getResult().get(i).getuIsdelete());
                sectionDataList.add(sectionData);
            }
            adapter.updateLiveShowData(sectionDataList, pageIndex);
            ToastUtils.showToast("加载成功");
        } else {
            ToastUtils.showToast("暂无更多直播主播");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissLoading() {
        // Tapping the search bar row opens HYSeekActivity.
        linear.setOnClickListener(view -> {
            Intent intent = new Intent();
            if (HYSeekActivity.class != null) {
                intent.setClass(context, HYSeekActivity.class);
                startActivity(intent);
            }
        });
        pullRefreshLayout.setOnRefreshListener(() -> {
            // A refresh restarts paging, so the next true event on code 1229 asks for page 2.
            pageIndex = 1;
            ((HomePresenter) presenter).loadHomepage();
        });
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new HomepageModuleAdapter(context);
        chatRv.setLayoutManager(layoutManager);
        // bindToRecyclerView also sets this adapter on chatRv, so no separate setAdapter call is
        // needed.
        adapter.bindToRecyclerView(chatRv);
        chatRv.setNestedScrollingEnabled(false);
        // Up to 200 off-screen rows stay bound instead of being recycled. With nested scrolling
        // turned off, the list does not hand its scrolls to an enclosing scrolling parent.
        chatRv.setItemViewCacheSize(200);
        chatRv.setHasFixedSize(true);
        ((SimpleItemAnimator) chatRv.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        chatRv.setRecycledViewPool(recycledViewPool);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only hp_iv_askc is handled; clicks on any other child view fall through the
                // switch.
                switch (view.getId()) {
                    case R.id.hp_iv_askc:
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "快速问大咖");
                        if (HYFindMasterActiviy.class != null) {
                            intent.setClass(context, HYFindMasterActiviy.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // Each subscription is handed to addSubscription in the base fragment. Events are moved to
        // the main thread because the handlers touch views, dialogs and the presenter.
        addSubscription(RxBus.getInstance().toObservableWithCode(1211, LiveRoomEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLiveRoomEvent((LiveRoomEvent) o);
                    }

                    public void handleLiveRoomEvent(LiveRoomEvent event) {
                        // A LiveRoomEvent opens the live room as a MechanismDialog in this
                        // fragment's child fragment manager. Its arguments carry the room id and
                        // title from the event and a one-entry mTitles array.
                        MechanismDialog mechanismDialog = new MechanismDialog(getChildFragmentManager());
                        // 直播间
                        Bundle bundle = new Bundle();
                        bundle.putString("group_type", "baishi");
                        bundle.putString("roomid", event.getRoomId());
                        bundle.putString("from", className);
                        bundle.putString("title", event.getTitle());
                        bundle.putStringArray("mTitles", new String[]{"全部"});
                        bundle.putString("bottom_buy_text", "问大咖");
                        mechanismDialog.setArguments(bundle);
                        mechanismDialog.showDialog();
                        Intent intent = new Intent();
                        if (bundle != null && 0 != 0) {
                            intent.putExtras(bundle);
                            intent.setClass(context, null);
                            context.startActivity(intent);
                        }
                    }
                }));
        addSubscription(RxBus.getInstance().toObservableWithCode(1217, ItemBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleItemBean((ItemBean) o);
                    }

                    public void handleItemBean(ItemBean itemBean) {
                        // likeCount takes the event's title and position takes its count. Both are
                        // stored before the request so that showItem can apply the result to that
                        // row.
                        likeCount = itemBean.getTitle();
                        position = itemBean.getCount();
                        ((HomePresenter) presenter).loadHomeStrings("11", itemBean.getName(), "1", itemBean.getCount());

                    }
                })
        );

        addSubscription(RxBus.getInstance().toObservableWithCode(1229, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLiveStatus((Boolean) o);
                    }

                    public void onLiveStatus(Boolean aBoolean) {
                        // true asks for the next live page; false shows the notice that this room
                        // has no live broadcast.
                        if (aBoolean) {
                            pageIndex++;
                            ((HomePresenter) presenter).loadHomeLive(pageIndex);
                        } else {
                            showShieldDialog();
                        }
                    }
                })
        );


    }


    /**
     * Builds a notice with only a confirm button. Cancel and its divider are hidden and the dialog
     * cannot be cancelled, so confirming is the only way to close it.
     */
    private void showShieldDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.diaog_private_isshield, null);
        LinearLayout linearLayout = (LinearLayout) dialogView.findViewById(R.id.from_bg);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView mHintTv = (TextView) dialogView.findViewById(R.id.from_dialog_text);
        TextView title_top = (TextView) dialogView.findViewById(R.id.tv_title_top);
        TextView cancleBtn = (TextView) dialogView.findViewById(R.id.btn_cancle);
        View line = dialogView.findViewById(R.id.btn_line);
        cancleBtn.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        title_top.setText("提示");
        mHintTv.setText("该直播间暂无直播，可选择其他直播进行观看");
        TextView mSureBtn = (TextView) dialogView.findViewById(R.id.btn_pos);
        mSureBtn.setText("确定");
        mSureBtn.setOnClickListener(view -> {
            // Confirming posts true on code 1225 and then closes. The lambda reads the dialog
            // field at click time, so it closes the instance created below.
            RxBus.getInstance().postWithCode(1225, true);
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
    }

}
