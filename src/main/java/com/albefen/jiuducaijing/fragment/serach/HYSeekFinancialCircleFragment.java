/*
 * Shows keyword search results for the "9" category in a paged list and opens a tapped item in a
 * web page screen. A keyword arrives on RxBus code 10. It is then requested right away if the tab
 * is visible, or when setUserVisibleHint or onResume runs later. Requests go through
 * GenericRequestPresenter, which answers through showItem, hideItems and showItemCount. These
 * callbacks fill the adapter, keep the next page number and switch between the list, the
 * empty-state view and the spinner. A view event is also sent on each visibility change.
 */
package com.albefen.jiuducaijing.fragment.serach;

import rx.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.adapter.ViewpointAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.SeekOpinionsBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.ItemListView;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.GenericRequestPresenter;
import com.albefen.jiuducaijing.utils.RxSubscriber;

import java.util.Collection;
import java.util.List;

/**
 * 搜索-观点
 */
public class HYSeekFinancialCircleFragment extends BaseMvpFragment
    implements ItemListView<SeekOpinionsBean> {

  @BindView(R.id.seek_circle_view)
  RecyclerView seekCircleView;
  @BindView(R.id.zwgz)
  NestedScrollView zwgzAttention;
  @BindView(R.id.progressBar_Login)
  ProgressBar progressBarLogin;
  @BindView(R.id.seek_frame)
  FrameLayout seekFrame;
  @BindView(R.id.seek_no_data)
  TextView seekNoData;

  /**
   * The adapter is created in initViews, so it exists before onActivityCreated attaches the layout
   * manager.
   */
  private ViewpointAdapter adapter;
  /**
   * Null until the first search event. While it is null, every refresh path shows the empty-state
   * view instead of sending a request.
   */
  private String keyword = null;
  private boolean isUserVisible;
  /**
   * Set by each new keyword and cleared once a visible tab has requested it, so repeated
   * visibility changes do not refetch the same keyword.
   */
  private boolean needRefresh = true;
  /**
   * The page a load-more will ask for next. Page 1 is fetched with needClear, which resets this to
   * 2.
   */
  private int page = 2;
  /**
   * True between the enter and leave tracking calls, so each leave call pairs with one earlier
   * enter call.
   */
  boolean viewTracked = false;

  @Override
  protected BasePresenter createPresenter() {
    // Delegates so the presenter is created with its concrete generic type. Other methods cast
    // presenter back to GenericRequestPresenter.
    return createPresenter11();
  }

  protected GenericRequestPresenter<SeekOpinionsBean, ItemListView> createPresenter11() {
    return new GenericRequestPresenter<>(this, context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_seek_financial_circle;
  }

  @Override
  protected void initViews() {
    // The order matters: initListeners registers callbacks on the adapter that initAdapter
    // creates.
    subscribeEvent();
    initAdapter();
    initListeners();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initRecyclerView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume with a keyword reloads page 1 and clears the list, even if the data was already
    // shown.
    if (null != keyword) {
      requestPage(1, true);
      progressBarLogin.setVisibility(View.VISIBLE);
    } else {
      seekCircleView.setVisibility(View.GONE);
      seekFrame.setVisibility(View.GONE);
      zwgzAttention.setVisibility(View.VISIBLE);
    }
  }

  public void initRecyclerView() {
    LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
    seekCircleView.setLayoutManager(llManager);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isUserVisible = isVisibleToUser;

    try {
      // The refresh only happens when the tab becomes visible while a refresh is pending. Becoming
      // visible again with needRefresh false only sends the tracking call.
      if (isVisibleToUser && needRefresh) {
        if (null != keyword) {
          requestPage(1, true);
          needRefresh = false;
          seekCircleView.setVisibility(View.VISIBLE);
          seekFrame.setVisibility(View.VISIBLE);
          zwgzAttention.setVisibility(View.GONE);
          progressBarLogin.setVisibility(View.VISIBLE);
        } else {
          seekCircleView.setVisibility(View.GONE);
          seekFrame.setVisibility(View.GONE);
          zwgzAttention.setVisibility(View.VISIBLE);
        }
        // Tracking sends first argument 1 when the tab becomes visible and 2 when it later stops
        // being visible. The last two arguments stay the same for this tab.
        BuriedPointTracker.sendBuriedPoint(1, 9, 3);
        viewTracked = true;
      } else if (viewTracked) {
        BuriedPointTracker.sendBuriedPoint(2, 9, 3);
        viewTracked = false;
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  private void subscribeEvent() {
    addSubscription(
        RxBus.getInstance()
            .toObservableWithCode(10, NameBean.class)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new RxSubscriber() {
              @Override
              public void onNext(Object o) {
                onEventReceived((NameBean) o);
              }

              public void onEventReceived(NameBean nameBean) {
                keyword = nameBean.getName();
                // needRefresh is set first, so a tab that is not visible picks up the new keyword
                // the next time it becomes visible.
                needRefresh = true;
                if (isUserVisible) {
                  needRefresh = false;
                  requestPage(1, true);
                  seekCircleView.setVisibility(View.VISIBLE);
                  seekFrame.setVisibility(View.VISIBLE);
                  zwgzAttention.setVisibility(View.GONE);
                  progressBarLogin.setVisibility(View.VISIBLE);
                }
              }
            }));
  }

  private void initAdapter() {
    adapter = new ViewpointAdapter();
    adapter.openLoadAnimation();
    // Load-more stays off until the first result arrives. Each callback then turns it back on.
    adapter.setEnableLoadMore(false);
    seekCircleView.setAdapter(adapter);
  }

  private void initListeners() {
    // Load-more asks for the current page field without clearing. The field only advances when
    // showItem appends a non-null result.
    adapter.setOnLoadMoreListener(() -> requestPage(page, false), seekCircleView);
    adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseAdapter, view, i) -> {
      SeekOpinionsBean.ResultBean bean = adapter.getItem(i);
      ((GenericRequestPresenter) presenter).postAction("9", bean.getSearchId(), bean.getViewpointId());
      if (bean != null) {
        Intent intent = new Intent(getActivity(), HYViewWebActivity.class);
        Bundle bundle = new Bundle();

        String url = bean.getH5_url();
        // Every appended parameter starts with '&', so the h5_url from the bean is expected to
        // already carry a query string. The current user's token is added on the end.
        url += "&" + "accesstoken=" + UserInfo.getPerson().getToken();
        url += "&" + "appType=" + 2;
        url += "&" + "versionCode=3.2.28";
        bundle.putString("url", url);
        bundle.putString("title", "观点");
        bundle.putBoolean("isShare", true);
        intent.putExtras(bundle);
        // NEW_TASK lets the start work through the fragment's context. CLEAR_TOP reuses an
        // existing web screen in the task and closes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        progressBarLogin.setVisibility(View.GONE);
      }

    });

  }

  /*********************************************************
   * callback
   *********************************************************/
  public void showItem(SeekOpinionsBean item, boolean needClear) {
    // Example: a new keyword brings page 1 with needClear, the list is replaced and page becomes
    // 2. A load-more then requests 2, and when that result is appended page becomes 3. With
    // needClear, a null result still replaces the list with empty data.
    adapter.setEnableLoadMore(true);
    List<SeekOpinionsBean.ResultBean> result = item.getResult();
    if (needClear) {
      page = 2;
      adapter.setKeyword(keyword);
      adapter.setNewData(result);
      progressBarLogin.setVisibility(View.GONE);
    } else {
      if (null != result) {
        page++;
        adapter.addData((Collection) result);
      }
    }
    adapter.loadMoreComplete();
  }

  @Override
  public void hideItems() {
    seekNoData.setText("暂无内容");
    // Clears the list and swaps the list and spinner for the empty-state view with a "no content"
    // label.
    adapter.setNewData((List) null);
    adapter.setEnableLoadMore(true);
    progressBarLogin.setVisibility(View.GONE);
    seekCircleView.setVisibility(View.GONE);
    seekFrame.setVisibility(View.GONE);
    zwgzAttention.setVisibility(View.VISIBLE);
  }

  @Override
  public void showItemCount(int count) {
    adapter.setEnableLoadMore(true);
    // A count of 100 ends load-more and a count of 101 marks it failed. Any other count only hides
    // the spinner.
    if (count == 100) {
      adapter.loadMoreEnd();
    } else if (count == 101) {
      adapter.loadMoreFail();
    }
    progressBarLogin.setVisibility(View.GONE);
  }

  /*********************************************************
   * private method
   *********************************************************/
  private void requestPage(int page, boolean needClear) {
    ((GenericRequestPresenter) presenter).request(keyword, "9", page, SeekOpinionsBean.class, needClear);
  }

    /**
     * Left empty; the spinner is hidden by showItem, hideItems and showItemCount instead.
     */
    @Override
    public void dismissLoading() {
    }
}
