/*
 * Lists two grids of users for a live room, a bought list and a full list, loaded through
 * LiveGroupPresenter. A single selection spans both grids: choosing an item in one clears any
 * choice in the other, and selectedTab records which grid holds it (1 bought, 2 full, -1 none).
 * Either the throttled bottom button or an RxBus event with code 1206 acts on the selection,
 * opening the group-buy screen for the full list or starting a private chat for the bought list.
 * An RxBus event with code 22 and value true reloads the data. The adapters are created in
 * dismissLoading, and showPrivateGroup writes into them, so dismissLoading must have run before
 * data is shown.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import rx.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.buy.HYBuyGroupChatActivity;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.BuyGroupChatBean;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.callback.StringPairCallback;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.live.adapter.PrivateGroupAllAdapter;
import com.albefen.jiuducaijing.live.adapter.PrivateGroupBuyAdapter;
import com.albefen.jiuducaijing.live.view.PrivateGroupView;
import com.albefen.jiuducaijing.live.presenter.LiveGroupPresenter;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

public class HYmelivechanismFragment extends BaseMvpFragment implements PrivateGroupView {

    public static final String TAG = "HYmelivechanismFragment";
    public static final int DEFAULT_TAB = 0;
    public static final String KEY_FROM = "from";

    private PrivateGroupBuyAdapter buyAdapter;
    private PrivateGroupAllAdapter allAdapter;
    private String roomId;
    private Bundle args;
    private String fromPage;
    /**
     * Selected position in the full grid, or -1. It is only meaningful when selectedTab is 2.
     */
    private int allSelectedPos = -1;
    private int buySelectedPos = -1;
    /**
     * Shows which grid holds the selection: 1 is the bought grid, 2 is the full grid, and -1 means
     * nothing is chosen yet.
     */
    private int selectedTab = -1;
    /**
     * Read from argument "20". The value "4" hides the bottom button and routes selection labels
     * to listener instead.
     */
    private String type = "";
    /**
     * Read from argument "22". It is passed into BuyGroupChatBean and to the parent fragment as
     * its source tag.
     */
    private String groupCode = "";
    /**
     * Called only when type is "4", and only if set.
     */
    private StringPairCallback listener;

    @BindView(R.id.rv_isbug_msg)
    RecyclerView rvIsbugMsg;
    @BindView(R.id.ll_isbug_msg)
    LinearLayout llIsbugMsg;
    @BindView(R.id.rv_isnobug_msg)
    RecyclerView rvIsnobugMsg;
    @BindView(R.id.ll_isnobug_msg)
    LinearLayout llIsnobugMsg;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.blank_view)
    View blankView;
    @BindView(R.id.bottom_ll_chat)
    LinearLayout bottomLlChat;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected factory for the presenter. initViews still assigns its own LiveGroupPresenter to
     * presenter.
     */
    protected LiveGroupPresenter newPresenter() {
        return new LiveGroupPresenter(this, context);
    }

    public static HYmelivechanismFragment newInstance() {
        return new HYmelivechanismFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.private_group_newpop;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Uses getArguments() instead of the parameter, and keeps the Bundle so the click handlers
        // can read "roomid" later.
        args = getArguments();
        fromPage = args.getString(KEY_FROM);
        roomId = args.getString("roomid");//直播间id
        type = args.getString("20");
        groupCode = args.getString("22");
    }

    /**
     * Builds both adapters as three-column grids, wires the click and bus handlers, and sets
     * button visibility from type.
     */
    @Override
    public void dismissLoading() {
        buyAdapter = new PrivateGroupBuyAdapter();
        rvIsbugMsg.setLayoutManager(new GridLayoutManager(activity, 3));
        allAdapter = new PrivateGroupAllAdapter();
        rvIsnobugMsg.setLayoutManager(new GridLayoutManager(activity, 3));

        buyAdapter.bindToRecyclerView(rvIsbugMsg);
        allAdapter.bindToRecyclerView(rvIsnobugMsg);

        rvIsnobugMsg.setNestedScrollingEnabled(false);
        rvIsbugMsg.setNestedScrollingEnabled(false);

        // The bought grid reacts to item child clicks, while the full grid below reacts to
        // whole-item clicks. Example: with buySelectedPos 2, tapping item 5 unselects 2, selects 5
        // and stores 5. Tapping 5 again changes nothing here but still clears the full grid.
        buyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedTab = 1;
            // With type "4" the button is hidden, so the label and code "2" go to listener
            // instead.
            if (type.equals("4")) {
                if (listener != null)
                    listener.onResult("立即聊天", "2");
            } else {
                buyTv.setText("立即聊天");
            }

            if (buySelectedPos != position) {

                if (buySelectedPos >= 0) {
                    ((PrivateGroupBean.ResultBean.MechanismBuyBean) adapter.getData().get(buySelectedPos)).setSelect(false);
                    adapter.notifyItemChanged(buySelectedPos);
                }

                ((PrivateGroupBean.ResultBean.MechanismBuyBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyItemChanged(position);
                buySelectedPos = position;
            }

            // Clears the other grid so at most one item across both grids is selected.
            if (allSelectedPos >= 0) {
                allAdapter.getData().get(allSelectedPos).setSelect(false);
                allAdapter.notifyItemChanged(allSelectedPos);
                allSelectedPos = -1;
            }
        });

        allAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedTab = 2;

            // Same routing as the bought grid, but with code "1" and the buy label.
            if (type.equals("4")) {
                if (listener != null)
                    listener.onResult("立即购买", "1");
            } else {
                buyTv.setText("立即购买");
            }

            if (allSelectedPos != position) {

                if (allSelectedPos >= 0) {
                    ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(allSelectedPos)).setSelect(false);
                    adapter.notifyItemChanged(allSelectedPos);
                }

                ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyItemChanged(position);
                allSelectedPos = position;
            }


            // The size check guards against a stale buySelectedPos when the bought list is empty.
            if (buySelectedPos >= 0 && buyAdapter.getData().size() > 0) {
                buyAdapter.getData().get(buySelectedPos).setSelect(false);
                buyAdapter.notifyItemChanged(buySelectedPos);
                buySelectedPos = -1;
            }

        });

        // Clicks on buyTv pass through ThrottleClicks with a 300 ms window before reaching onNext.
        // The emitted value is cast to Boolean but not used by onButtonClick.
        ThrottleClicks.throttleClick(buyTv, 300L, TimeUnit.MILLISECONDS, new RxSubscriber() {
            @Override
            public void onNext(Object s) {
                onButtonClick((Boolean) s);
            }

            private void onButtonClick(Boolean b) {
                if (selectedTab == -1) {
                    ToastUtils.showToast("请选择老师");
                } else if (selectedTab == 2) {
                    if (allAdapter.getData() != null && allAdapter.getData().size() > 0) {
                        Intent mIntent = new Intent(activity, HYBuyGroupChatActivity.class);
                        Bundle mBundle = new Bundle();
                        // allSelectedPos is set together with selectedTab 2 in the full-grid
                        // listener, and showPrivateGroup resets both, so the index refers to the
                        // current list.
                        BuyGroupChatBean buyGroupChatBean = new BuyGroupChatBean(args.getString("roomid"), allAdapter.getData().get(allSelectedPos).getUserid(), groupCode);
                        mBundle.putParcelable("HYBuyGroupChatActivity", buyGroupChatBean);
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);
                    }
                } else if (selectedTab == 1) {
                    // This path requires the parent fragment to be a HYLivePrivateMainFragment.
                    // The anchor id and source tag are set before showPrivateChat so that it can
                    // read them.
                    HYLivePrivateMainFragment parentFragment = (HYLivePrivateMainFragment) getParentFragment();

                    parentFragment.setAnchorId(buyAdapter.getData().get(buySelectedPos).getUserid());
                    parentFragment.setSourceTag(groupCode);
                    parentFragment.showPrivateChat();
                }
            }
        });


        // Only true values pass the filter, and each one triggers a full reload through
        // requestData.
        addSubscription(RxBus.getInstance().toObservableWithCode(22, Boolean.class).filter(aBoolean -> aBoolean).
                subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((Boolean) o);
                    }

                    public void onRefreshEvent(Boolean indexEvent) {
                        requestData();
                    }
                }));

        // The String payload is ignored and only the current selection matters. Unlike the button,
        // tab 1 here starts HYPrivateChatActivity directly, with the chosen user's id, name, head
        // image and room id as extras.
        addSubscription(RxBus.getInstance().toObservableWithCode(1206,
                String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onEventReceived((String) o);
                    }

                    public void onEventReceived(String str) {
                        if (selectedTab == -1) {
                            ToastUtils.showToast("请选择老师");
                        }
                        else if (selectedTab == 2) {
                            if (allAdapter.getData() != null && allAdapter.getData().size() > 0) {
                                Intent mIntent = new Intent(activity, HYBuyGroupChatActivity.class);
                                Bundle mBundle = new Bundle();
                                BuyGroupChatBean buyGroupChatBean = new BuyGroupChatBean(args.getString("roomid"), allAdapter.getData().get(allSelectedPos).getUserid(), groupCode);
                                mBundle.putParcelable("HYBuyGroupChatActivity", buyGroupChatBean);
                                mIntent.putExtras(mBundle);
                                startActivity(mIntent);
                            }
                        }
                        //聊天
                        else if (selectedTab == 1) {
                            Intent intent = new Intent(activity, HYPrivateChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("to_user_id", buyAdapter.getData().get(buySelectedPos).getUserid());
                            bundle.putString("to_user_name", buyAdapter.getData().get(buySelectedPos).getNickname());
                            bundle.putString("tacher_head_img", buyAdapter.getData().get(buySelectedPos).getHeadimage());
                            bundle.putString("roomid", buyAdapter.getData().get(buySelectedPos).getRoomid());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }));

        // With type "4" the surrounding screen receives selections through listener, so the bottom
        // button and its spacer are hidden.
        if (type.equals("4")) {
            buyTv.setVisibility(View.GONE);
            blankView.setVisibility(View.GONE);
        } else {
            buyTv.setVisibility(View.VISIBLE);
            blankView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        // Replaces presenter with a new LiveGroupPresenter, calls its onStart2, and then starts
        // the first load.
        presenter = new LiveGroupPresenter(this, context);
        ((LiveGroupPresenter) presenter).onStart2();
        requestData();
    }

    @Override
    public void showPrivateGroup(PrivateGroupBean.ResultBean data) {
        showProgress(false);
        // Positions from the previous lists are dropped, because they may not exist in the new
        // data.
        selectedTab = -1;
        allSelectedPos = -1;
        buySelectedPos = -1;
        // getMechanismBuy() must be non-null. When it is empty, the section is hidden and
        // buyAdapter keeps whatever it held before.
        if (data.getMechanismBuy().size() > 0) {
            llIsbugMsg.setVisibility(View.VISIBLE);
            buyAdapter.setNewData(data.getMechanismBuy());
        } else {
            llIsbugMsg.setVisibility(View.GONE);
        }
        // The full list is always replaced, even when empty.
        allAdapter.setNewData(data.getMechanismAll());
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    private void requestData() {
        // Progress shown here is turned off by showPrivateGroup or hideLoading.
        showProgress(true);
        ((LiveGroupPresenter) presenter).loadPrivateGroup(roomId);
    }

    public void setListener(StringPairCallback listener) {
        this.listener = listener;
    }

}
