/*
 * Shows live rooms in a two-column grid with pull-to-refresh, an optional banner header and an
 * optional title header, loading pages through LiveListPresenter. initViews builds the adapter
 * through dismissLoading, wires the listeners, then requests the header. onLiveListHeader replaces
 * the grid with the header's room list, resets page to 1 and requests the first list page, which
 * comes back in onLiveList with init true. Reaching the end of the list requests the next page
 * after a one-second delay, and addLiveItems appends it and decides whether more pages may exist;
 * the page counter is shared by all these callbacks. Tapping a room opens HyLiveActivity with its
 * room id, unless the item's rIsdelete flag is "1", which shows a modal notice instead.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.serach.HYSeekActivity;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.LiveListBean;
import com.albefen.jiuducaijing.bean.LiveListHeaderBean;
import com.albefen.jiuducaijing.view.LiveListView;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.LiveListPresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.live.adapter.LiveListAdapter;
import com.albefen.jiuducaijing.utils.BannerClickHandler;
import com.albefen.jiuducaijing.utils.ImageLoader;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.NoPullRecyclerView;
import com.stx.xhb.xbanner.XBanner;

import java.util.Collection;
import java.util.List;

/**
 * 直播列表
 *
 */

public class HYLiveListFragment extends BaseMvpFragment implements LiveListView {
    /**
     * Page size sent with each list request; addLiveItems ends load-more when a page returns fewer
     * items than this.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.pullRefreshLayout)
    PullRefreshLayout mPullRefreshLayout;
    @BindView(R.id.recycler_view)
    NoPullRecyclerView mRecyclerView;

    private LiveListAdapter adapter;
    /**
     * Next page number to request: set to 1 by onLiveListHeader and incremented after each page
     * arrives, in onLiveList's init branch and in addLiveItems.
     */
    private int page;
    /**
     * Latest dialog built by showPrivateDialog; its confirm button dismisses whatever this field
     * holds when clicked.
     */
    private Dialog dialog;

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Stores the new presenter in the base class's presenter field and returns it; every cast to
     * LiveListPresenter in this class relies on this.
     */
    protected LiveListPresenter createListPresenter() {
        presenter = new LiveListPresenter(this, context);
        return (LiveListPresenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initViews() {
        // dismissLoading builds the adapter here, and it must run before bindListeners, which
        // dereferences adapter.
        dismissLoading();
        bindListeners();
        ((LiveListPresenter) presenter).loadLiveHeader();
    }

    /**
     * Banner header, inflated once and kept at header index 0 while header responses carry
     * banners; null otherwise.
     */
    private View bannerView;

    private void bindListeners() {
        // Pull-to-refresh reloads the header, which in turn resets page and requests the first
        // list page again.
        mPullRefreshLayout.setOnRefreshListener(() -> ((LiveListPresenter) presenter).loadLiveHeader());

        adapter.setOnLoadMoreListener(() -> {
            // Waits 1000 ms before requesting; page is read when the delayed task runs, not when
            // load-more fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LiveListPresenter) presenter).loadLiveList(false, page, PAGE_SIZE);
                }
            }, 1000);

        }, mRecyclerView);

        adapter.setOnItemClickListener((baseAdapter, view1, position) -> {
            final LiveListBean.LiveItem item = adapter.getItem(position);
            if (item != null) {
                // A null flag and any value other than "1" both open the room; only "1" shows the
                // dialog.
                if (item.getrIsdelete() != null) {
                    if (item.getrIsdelete().equals("1")) {
                        showPrivateDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        // Passed under "roomid", the same key HYLiveVideoFragment reads from its
                        // arguments.
                        bundle.putString("roomid", item.getRoomId());
                        Intent intent = new Intent(context, HyLiveActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", item.getRoomId());
                    Intent intent = new Intent(context, HyLiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * With init true (the first page after a header load) items are appended after the header
     * rooms and page advances; otherwise addLiveItems appends them with refresh false and updates
     * load-more state. A null list only stops the spinner.
     */
    @Override
    public void onLiveList(boolean init, List<LiveListBean.LiveItem> items) {
        mPullRefreshLayout.setRefreshing(false);
        if (items != null) {
            if (init) {
                // Appends rather than replaces so the header rooms stay first; for example 4
                // header rooms plus a 10-item page give 14 entries.
                adapter.addData((Collection<? extends LiveListBean.LiveItem>) items);
                page++;
            } else {
                addLiveItems(init, items);
            }
        }
    }

    /**
     * This callback and the other loading callbacks below only stop the refresh spinner.
     */
    @Override
    public void refreshLiveList() {
        mPullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLiveListLoading() {
        mPullRefreshLayout.setRefreshing(false);
    }

    /**
     * Title header, added when the header's room list is non-empty and removed when it is empty or
     * null.
     */
    private View titleView;

    @Override
    public void onLiveListHeader(LiveListHeaderBean.ResultBean resultBean) {
        mPullRefreshLayout.setRefreshing(false);
        List<LiveListBean.LiveItem> liveList = resultBean.getRoomList();

        // Clearing first means a header with no rooms leaves only headers until the first list
        // page arrives.
        adapter.setNewData((List<LiveListBean.LiveItem>) null);

        if (liveList != null && liveList.size() > 0) {
            for (LiveListBean.LiveItem item : liveList) {
                // Header rooms are tagged TYPE_ITEM_ONE so the span lookup in dismissLoading gives each
                // one column, two per row.
                item.setItemType(LiveListAdapter.TYPE_ITEM_ONE);
            }

            adapter.setNewData(liveList);

            if (titleView == null) {
                titleView = createTitleView();
                adapter.addHeaderView(titleView);
            }
        } else {
            if (titleView != null) {
                adapter.removeHeaderView(titleView);
                titleView = null;
            }
        }
        // Paging restarts on every header load, so a pull-to-refresh always begins again at page
        // 1.
        page = 1;
        ((LiveListPresenter) presenter).loadLiveList(true, page, PAGE_SIZE);

        List<LiveListHeaderBean.BannerItem> banner = resultBean.getBannerList();
        if (banner != null && banner.size() > 0) {
            if (bannerView == null) {
                bannerView = createBannerView();
                // Index 0 keeps the banner above the title header even though the title header may
                // have been added first.
                adapter.addHeaderView(bannerView, 0);
            }

            // Data and click handling are rebound on every header load, including when the
            // existing banner view is reused.
            setupBanner(banner, (banner1, interpreter, views, i) -> BannerClickHandler.handleLiveBannerAlt(context, (LiveListHeaderBean.BannerItem)interpreter), (XBanner) bannerView.findViewById(R.id.xbanner));

        } else {
            if (bannerView != null) {
                adapter.removeHeaderView(bannerView);
                bannerView = null;
            }
        }
    }

    /**
     * Auto-play and indicator dots are on only for more than one item; each page inflates
     * layout_xbanner_imageview and loads the item's image URL into banner_image.
     */
    private void setupBanner(List<LiveListHeaderBean.BannerItem> data, XBanner.OnItemClickListener listener, XBanner mXBanner) {
        mXBanner.setAutoPlayAble(data.size() > 1);
        mXBanner.setData(R.layout.layout_xbanner_imageview, data, null);
        mXBanner.setOnItemClickListener(listener);
        mXBanner.loadImage((banner, model, view, position) -> {
            LiveListHeaderBean.BannerItem item = (LiveListHeaderBean.BannerItem) model;
            ImageView imageView = (ImageView) view.findViewById(R.id.banner_image);
            ImageLoader.load(context, item.getImageurl(), imageView);
        });

        if (data.size() > 1) {
            mXBanner.setPointsIsVisible(true);
        } else {
            mXBanner.setPointsIsVisible(false);
        }
    }

    @Override
    public void hideLiveListLoading() {
        mPullRefreshLayout.setRefreshing(false);
    }


    /**
     * Advances page, then replaces (refresh) or appends items and settles load-more. With
     * PAGE_SIZE 10: 10 items call loadMoreComplete so another page can be requested; 7 or 0 items
     * call loadMoreEnd. A null list counts as 0.
     */
    private void addLiveItems(boolean refresh, List<LiveListBean.LiveItem> items) {
        page++;
        int count = items == null ? 0 : items.size();

        if (refresh) {
            adapter.setNewData(items);
        } else {
            if (count > 0) {
                adapter.addData((Collection<? extends LiveListBean.LiveItem>) items);
            }
        }

        if (count < PAGE_SIZE) {
            // The refresh flag is forwarded as loadMoreEnd's argument; onLiveList always passes
            // false here.
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private View createBannerView() {
        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // attaches it as a header.
        return getLayoutInflater().inflate(R.layout.recycler_home_live_item_banner,
                (ViewGroup) mRecyclerView.getParent(), false);
    }

    private View createTitleView() {
        return getLayoutInflater().inflate(R.layout.layout_live_list_title,
                (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * Builds the list rather than hiding a loader: an empty adapter bound to the recycler, a
     * two-column grid, the empty view and the span lookup. A second call would install a new
     * adapter without the listeners set in bindListeners.
     */
    @Override
    public void dismissLoading() {
        adapter = new LiveListAdapter(null);
        adapter.bindToRecyclerView(mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setEmptyView(R.layout.item_empty_view_text);
        // 类型101的条目占一列，其余条目占满一行
        adapter.setSpanSizeLookup((manager, position) -> {
            LiveListBean.LiveItem item = adapter.getItem(position);
            // When the adapter has no item for the position, one column is used.
            if (item == null) {
                return 1;
            }

            // Every other item type spans both columns, a full row.
            return item.getItemType() == LiveListAdapter.TYPE_ITEM_ONE ? 1 : 2;
        });

        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.image_search})
    void searchClick() {
        startActivity(new Intent(context, HYSeekActivity.class));
    }

    /**
     * Builds the notice from diaog_private_isshield: the cancel button and its divider are hidden,
     * title and message are fixed, and the confirm button dismisses it. setCancelable(false) stops
     * back presses and outside taps from closing it.
     */
    private void showPrivateDialog() {
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.diaog_private_isshield, null);
        LinearLayout from_bg = (LinearLayout) dialogView
                .findViewById(R.id.from_bg);
        FrameLayout.LayoutParams parm = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        from_bg.setLayoutParams(parm);
        TextView tvtitle = (TextView) dialogView
                .findViewById(R.id.from_dialog_text);
        TextView tvtopTitle = (TextView) dialogView
                .findViewById(R.id.tv_title_top);
        TextView tvCancle = (TextView) dialogView.findViewById(R.id.btn_cancle);
        View lineView = dialogView.findViewById(R.id.btn_line);
        tvCancle.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        tvtopTitle.setText("提示");
        tvtitle.setText("该直播间暂无直播，可选择其他直播进行观看");
        TextView tvSure = (TextView) dialogView.findViewById(R.id.btn_pos);
        tvSure.setText("确定");
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Assigned before show so the confirm listener, which reads the field on click, dismisses
        // this dialog.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);
        dialog.show();
        dialog.setCancelable(false);
    }
}
