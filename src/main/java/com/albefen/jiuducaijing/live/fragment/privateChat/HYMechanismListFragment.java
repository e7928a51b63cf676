/*
 * Shows a three-column grid of teachers in which one item at a time can be selected, plus a
 * consult button. The button puts the selected teacher's id, name and room into the arguments
 * Bundle and opens HYPrivateChatActivity with it. The parent fills the grid through setData, which
 * also resets the selection. setupViews must run before setData, because it creates the adapter.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.chat.HYPrivateChatActivity;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.bean.PrivateGroupBean;
import com.albefen.jiuducaijing.live.adapter.PrivateGroupAllAdapter;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.ThrottleClicks;
import com.albefen.jiuducaijing.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HYMechanismListFragment extends BaseFragment {
    public static final String LIST_TAG = "HYMechanismListFragment";
    private Bundle arguments;
    public static final String BUY_TEXT_KEY = "bottom_buy_text";
    public static final String STATUS_KEY = "status";
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_SHOW_EMPTY = 0;
    private String buyText;
    private String from;
    private String title;
    private BaseQuickAdapter adapter;
    /**
     * -1 for the first pager page and 0 for the others; only 0 lets setData toggle the empty view.
     */
    private int status = STATUS_UNSET;
    private int pendingIndex = -1;
    /**
     * Position of the selected item in the adapter's data, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    @BindView(R.id.news_rv)
    RecyclerView mListRv;
    @BindView(R.id.buy_tv)
    TextView mBuyTv;
    @BindView(R.id.empty_ll)
    LinearLayout mEmptyLl;


    @Override
    protected void handleArguments(Bundle arguments) {
        this.arguments = arguments;
        buyText = this.arguments.getString(BUY_TEXT_KEY);
        from = this.arguments.getString(HYMechanismFragment.FROM_KEY);
        title = this.arguments.getString("title");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_group_no_buy;
    }

    @Override
    protected void initViews() {
        setupViews();
    }


    public void setupViews() {
        status = arguments.getInt(STATUS_KEY, STATUS_UNSET);
        ((DefaultItemAnimator) mListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off just before this, so the notifyItemChanged calls on
        // selection redraw items without a crossfade.
        mBuyTv.setText("立即咨询");
        adapter = new PrivateGroupAllAdapter();
        mListRv.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // Tapping the item already selected does nothing, so the selection cannot be cleared
            // this way. Example: with 2 selected, tapping 5 clears item 2, marks item 5 and sets
            // selectedIndex to 5.
            if (selectedIndex != position) {
                if (selectedIndex >= 0) {
                    PrivateGroupBean.ResultBean.MechanismAllBean mechanismAllBean
                            = ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(selectedIndex));
                    mechanismAllBean.setSelect(false);
                    adapter.notifyItemChanged(selectedIndex);
                }
                ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(position)).setSelect(true);
                adapter.notifyItemChanged(position);
                selectedIndex = position;

            }

        });

        // Clicks on mBuyTv pass through ThrottleClicks with a 300 ms window before onBuyClick
        // runs.
        ThrottleClicks.throttleClick(mBuyTv, 300L, TimeUnit.MILLISECONDS, new RxSubscriber()
        {
            @Override
            public void onNext(Object o) {
                onBuyClick((Boolean) o);
            }

            public void onBuyClick(Boolean aBoolean) {
                // With nothing selected a "please choose a teacher" toast appears instead of
                // navigation.
                if (selectedIndex == -1) {
                    ToastUtils.showToast("请选择老师");
                } else {
                    // Without a title the enclosing dialog two parent levels up is dismissed,
                    // which assumes that grandparent is a DialogFragment.
                    if (TextUtils.isEmpty(title)) {
                        ((DialogFragment) getParentFragment().getParentFragment()).dismiss();
                    }
                    Intent intent2PrivateChat = new Intent(activity, HYPrivateChatActivity.class);
                    // These keys are written into this fragment's own arguments Bundle, which also
                    // overwrites its "roomid", before the Bundle is copied into the Intent.
                    arguments.putString("to_user_id", ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(selectedIndex)).getUserid());
                    arguments.putString("to_user_name", ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(selectedIndex)).getNickname());
                    arguments.putString("roomid", ((PrivateGroupBean.ResultBean.MechanismAllBean) adapter.getData().get(selectedIndex)).getRoomid());
                    intent2PrivateChat.putExtras(arguments);
                    startActivity(intent2PrivateChat);
                }
            }
        });

        // Binding happens after the listeners are set up, so the adapter and the RecyclerView are
        // connected once everything is ready.
        adapter.bindToRecyclerView(mListRv);
    }

    public void setData(List data) {

        // Pages whose status is STATUS_UNSET never change the empty view; other pages show it for
        // null or empty data.
        if (status == STATUS_DEFAULT) {
            if (data == null || data.size() == 0) {
                mEmptyLl.setVisibility(View.VISIBLE);
            } else {
                mEmptyLl.setVisibility(View.GONE);
            }
        }
        // The selection is reset before the new data arrives, because old positions do not match
        // the new list.
        selectedIndex = -1;
        adapter.setNewData(data);
    }
}
