/*
 * A followed-content list page that sets itself up only once both its view exists and it has
 * become visible, then asks HomeAttentionPresenter for page 1. Results come back through
 * showHomeAttention: a refresh replaces the list and resets pageIndex to 2, a non-empty later page
 * is appended and advances pageIndex, and an empty one ends load-more. appendHomeAttention puts
 * the page into its failure state, either the loading layout or a failed load-more. Praise taps go
 * to updateAttention and return in showHomeAttentionResult, which adjusts that row's like count.
 * Video playback is released when the playing row scrolls away, on refresh and on pause.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import rx.android.schedulers.AndroidSchedulers;
import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.AttentionChildAdapter;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.AttentionResult;
import com.albefen.jiuducaijing.bean.HomeAttentionBean;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.HomeAttentionPresenter;
import com.albefen.jiuducaijing.utils.ClickThrottle;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.view.HomeAttentionView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HYAttentionChildFragment extends BaseMvpFragment implements HomeAttentionView {

	@BindView(R.id.rlv_main)
	RecyclerView rlvMain;
	@BindView(R.id.refresh)
	SwipeRefreshLayout refresh;
	@BindView(R.id.new_loading)
	RelativeLayout rlLoading;
	@BindView(R.id.tv_no_data_net)
	TextView tvLoading;

	/**
	 * Next page for load-more; initViews fetches page 1 itself, so this starts at 2, and each
	 * refresh sets it back to 2.
	 */
	private int pageIndex = 2;
	/**
	 * Backing list handed to the adapter; click positions and presenter result positions index
	 * straight into it.
	 */
	private ArrayList<AttentionResult> attentionResults = new ArrayList<>();
	private AttentionChildAdapter attentionAdapter;

	/**
	 * viewCreated and fragmentVisible together gate the one-time setup in initViews.
	 */
	private boolean viewCreated;
	private boolean fragmentVisible;

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	protected HomeAttentionPresenter newPresenter() {
		return new HomeAttentionPresenter(this, context);
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Set before delegating so initViews can tell a view exists; initViews clears it after its
		// single setup pass.
		viewCreated = true;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_attention_child;
	}

	@Override
	protected void initViews() {
		// Runs setup only when the view exists and the page is visible; clearing viewCreated stops
		// later visibility changes from repeating it, which would add listeners and a second event
		// subscription.
		if (!(viewCreated && fragmentVisible)) {
			return;
		} else {
			viewCreated = false;
		}
		/*
          Initialize the list and the event subscription.
         */
		dismissLoading();
		/*
          Request the first page of the data list.
         */
		requestPage(1);
		/*
          Set up listeners on the views.
         */
		initListeners();
	}

	private void initListeners() {
		/*
          Set up the listener on the swipe refresh layout.
         */
		refresh.setOnRefreshListener(() -> requestPage(1));

		// Requests pageIndex, which showHomeAttention advances only after a non-empty page
		// arrives.
		attentionAdapter.setOnLoadMoreListener(() -> requestPage(pageIndex));

		/*
		  Handle the click event of the child view.
		 */
		attentionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
			AttentionResult attentionResult = attentionResults.get(position);
			switch (view.getId()) {
				case R.id.ll_praise:
					// A praise request is sent only when ClickThrottle allows the click; item
					// types other than "1", "2" and "4" send nothing.
					if (ClickThrottle.isClickAllowed()) {
						switch (attentionResult.getType()) {
							case "1":
								((HomeAttentionPresenter) presenter).updateAttention("10", attentionResult.getSourceid(), "1", position);
								break;
							case "2":
							case "4":
								((HomeAttentionPresenter) presenter).updateAttention("11", attentionResult.getSourceid(), "1", position);
								break;
						}
					}
					break;
				case R.id.tv_red_btn:
					// Status "1" opens the live room and "2" opens a private chat; any other
					// status ignores the tap.
					switch (attentionResult.getStatus()) {
						case "1":
							AttentionHelper.startLiveRoom(context, attentionResult.getRoomid());
							break;
						case "2":
							AttentionHelper.startPrivateChat(context, attentionResult.getUserId(), attentionResult.getNickname(),
									attentionResult.getRoomid(), attentionResult.getApprenticeType());
							break;
					}
					break;
			}
		});

		rlvMain.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				// While the page is hidden, detached rows never release playback.
				if (!fragmentVisible) {
					return;
				}
				JZVideoPlayer jzVideoPlayer = (JZVideoPlayer) view.findViewById(R.id.videoplayer);
				if (jzVideoPlayer != null) {
					// Releases only when the detached row's player holds the source now playing,
					// and keeps playback if the current player is in fullscreen.
					if (jzVideoPlayer.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
						//Release playback when the playing item is detached from the list
						JZVideoPlayer current = cn.jzvd.JZVideoPlayerManager.getCurrentJzvd();
						if (current != null && current.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
							JZVideoPlayer.releaseAllVideos();
						}
					}
				}
			}
		});
	}

	/**
	 * Request the data list by the page index.
	 *
	 * @param pageIndex The page index.
	 */
	private void requestPage(int pageIndex) {
		/*
          Load the home attention data.
         */
		((HomeAttentionPresenter) presenter).loadHomeAttention("1", pageIndex);
	}

	/**
	 * Used here as the one-time setup hook called from initViews; calling it again would replace
	 * the adapter and add a second 1002 subscription.
	 */
	@Override
	public void dismissLoading() {
		/*
          Set the color schemes.
         */
		refresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.btn_green_pressed);
		/*
          Initialize the RecyclerView.
         */
		initRecyclerView();
		/*
	      Reload the first page on event 1002.
	     */
		addSubscription(RxBus.getInstance().toObservableWithCode(1002, Boolean.class)
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
					@Override
					public void onNext(Object o) {
						onAttentionChanged((Boolean) o);
					}

					public void onAttentionChanged(Boolean b) {
						requestPage(1);
					}
				}));
	}

	/**
	 * Initialize the RecyclerView.
	 */
	private void initRecyclerView() {
		rlvMain.setLayoutManager(new LinearLayoutManager(context));
		// The adapter wraps attentionResults itself, so clearing and refilling that list in
		// showHomeAttention changes what the adapter shows.
		attentionAdapter = new AttentionChildAdapter(attentionResults, "101");
		attentionAdapter.bindToRecyclerView(rlvMain);
		// Custom empty view whose text says the user follows no one yet, shown while the list is
		// empty.
		View view = LayoutInflater.from(context).inflate(R.layout.item_empty_view_text, null, false);
		TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
		tvTip.setText("您目前还没有关注的大咖哦");
		attentionAdapter.setEmptyView(view);
		rlvMain.setAdapter(attentionAdapter);
	}

	@Override
	public void showHomeAttention(HomeAttentionBean homeAttentionBean, boolean isRefresh) {
		List<AttentionResult> homeAttentionList = homeAttentionBean.getResult();
		// Example: after a refresh pageIndex is 2; a non-empty load-more of page 2 makes it 3,
		// while an empty page calls loadMoreEnd and leaves it at 2.
		if (isRefresh) {
			rlLoading.setVisibility(View.GONE);
			refresh.setRefreshing(false);
			attentionResults.clear();
			attentionResults.addAll(homeAttentionList);
			attentionAdapter.setNewData(attentionResults);
			attentionAdapter.loadMoreComplete();
			pageIndex = 2;
			// The rows are rebuilt, so any playing video and its saved progress are dropped.
			JZVideoPlayer.releaseAllVideos();
			JZUtils.clearSavedProgress(HYApplication.instance, "");
		} else if (homeAttentionList != null && homeAttentionList.size() > 0) {
			attentionAdapter.addData((Collection) homeAttentionList);
			attentionAdapter.loadMoreComplete();
			pageIndex++;
		} else {
			attentionAdapter.loadMoreEnd();
		}
	}

	@Override
	public void appendHomeAttention(HomeAttentionBean homeAttentionBean, boolean isRefresh) {
		// Failure path: on refresh it shows the loading/no-data layout and stops the spinner; on
		// load-more it marks the footer as failed.
		if (isRefresh) {
			rlLoading.setVisibility(View.VISIBLE);
			refresh.setRefreshing(false);
		} else {
			attentionAdapter.loadMoreFail();
		}
	}

	@Override
	public void showHomeAttentionResult(String type, String status, int position) {
		// Example: a count of "5" with status "1" becomes "6", and with "-1" becomes "4"; any
		// other status only sets islike. A non-numeric count or a stale position throws, and the
		// catch leaves the row unchanged.
		try {
			AttentionResult attentionResult = attentionResults.get(position);
			String likeNum = attentionResult.getFcnagreennum();
			if ("1".equals(status)) {
				attentionResult.setFcnagreennum(Integer.valueOf(likeNum) + 1 + "");
			} else if ("-1".equals(status)) {
				attentionResult.setFcnagreennum(Integer.valueOf(likeNum) - 1 + "");
			}
			attentionResult.setIslike(status);
			attentionAdapter.setPraiseState(position, "1".equals(status));
		} catch (Exception e) {
		}
	}

	/**
	 * Initializes the views once the page is visible and forwards the visibility to onResume / onPause.
	 *
	 * @param isVisibleToUser true if the page is visible.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// fragmentVisible mirrors the hint, and becoming visible tries initViews, which proceeds
		// only if onCreateView has already run.
		if (getUserVisibleHint()) {
			fragmentVisible = true;
			initViews();
		} else {
			fragmentVisible = false;
		}
		// Routing visibility into onResume/onPause makes page statistics and video release follow
		// tab switches, not only the host lifecycle.
		if (isVisibleToUser) {
			onResume();
		} else {
			onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// page statistics
		BuriedPointTracker.sendBuriedPoint(Integer.valueOf(1),
				Integer.valueOf(2), Integer.valueOf(7));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page stops all videos and clears saved progress before the statistics call.
		JZVideoPlayer.releaseAllVideos();
		JZUtils.clearSavedProgress(HYApplication.instance, "");
		// page statistics
		BuriedPointTracker.sendBuriedPoint(Integer.valueOf(2),
				Integer.valueOf(2), Integer.valueOf(7));
	}

}
