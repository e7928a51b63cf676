/*
 * Shows keyword search results for the "2" category in a paged list of live rooms and opens a
 * tapped room. A keyword comes from RxBus code 10. It is fetched right away if the tab is visible,
 * or later from setUserVisibleHint or onResume. SmallVideoDetailPresenter returns the data through
 * showItem, hideItems and showItemCount, which fill the adapter and track the next page. A tapped
 * room opens HyLiveActivity, shows a no-live dialog or shows an error alert, depending on the
 * room's fields. showSmallVideoBean opens the same activity with video details.
 */
package com.albefen.jiuducaijing.fragment.serach;

import rx.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.SeekLiveAdapter;
import com.albefen.jiuducaijing.base.BaseMvpFragment;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.bean.SeekLiveBean;
import com.albefen.jiuducaijing.bean.SmallVideo;
import com.albefen.jiuducaijing.bean.SmallVideoBean;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.view.SmallVideoBeanView;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.event.bean.NameBean;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.presenter.SmallVideoDetailPresenter;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;
import com.albefen.jiuducaijing.utils.RxSubscriber;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索-直播
 */
public class HYSeekLiveFragment extends BaseMvpFragment implements SmallVideoBeanView<SeekLiveBean> {

  @BindView(R.id.seek_no_data)
  TextView seekNoData;
  @BindView(R.id.seek_live_view)
  RecyclerView seekLiveView;
  @BindView(R.id.zwgz)
  NestedScrollView zwgzAttention;
  @BindView(R.id.progressBar_Login)
  ProgressBar progressBarLogin;
  @BindView(R.id.seek_frame)
  FrameLayout seekFrame;

  /**
   * Created in initRecyclerView during onActivityCreated, not in initViews. Callbacks that touch
   * it assume the activity was created first.
   */
  private SeekLiveAdapter adapter;
  /**
   * Null until the first search event. While it is null, refresh paths show the empty-state view
   * and send no request.
   */
  private String keyword = null;
  /**
   * Replaced on each showNoLiveDialog call. The confirm listener reads the field when clicked, so
   * it dismisses the newest dialog.
   */
  private Dialog noLiveDialog;
  private boolean isUserVisible;
  /**
   * Set by each keyword and cleared once a visible tab has requested it, so becoming visible again
   * does not refetch.
   */
  private boolean needRefresh = true;
  /**
   * The next page for load-more. A page-1 fetch resets it to 2 when its result is non-null.
   */
  private int page = 2;
  /**
   * Pairs each enter tracking call with at most one leave call.
   */
  boolean viewTracked = false;

  @Override
  protected BasePresenter createPresenter() {
    return createPresenter12();
  }

  protected SmallVideoDetailPresenter<SeekLiveBean> createPresenter12() {
    return new SmallVideoDetailPresenter<>(this, context);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_seek_live;
  }

  @Override
  protected void initViews() {
    // Only the event subscription happens here. The adapter and its listeners are set up in
    // onActivityCreated.
    subscribeEvent();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initRecyclerView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume with a keyword reloads page 1 and replaces the list.
    if (null != keyword) {
      requestPage(1, true);
      progressBarLogin.setVisibility(View.VISIBLE);
    } else {
      seekLiveView.setVisibility(View.GONE);
      seekFrame.setVisibility(View.GONE);
      zwgzAttention.setVisibility(View.VISIBLE);
    }
  }

  /*********************************************************
   * init method
   *********************************************************/
  public void initRecyclerView() {
    // The adapter is built here before initListeners, because the listeners are registered on it.
    LinearLayoutManager llManager = new LinearLayoutManager(getActivity());
    seekLiveView.setLayoutManager(llManager);
    adapter = new SeekLiveAdapter();
    adapter.openLoadAnimation();
    // The adapter is told to skip load-more when the first page does not fill the screen.
    // Load-more then stays off until a callback enables it.
    adapter.disableLoadMoreIfNotFullPage(seekLiveView);
    adapter.setEnableLoadMore(false);
    seekLiveView.setAdapter(adapter);
    initListeners();
  }

  /*********************************************************
   * callback
   *********************************************************/

  public void subscribeEvent(){
    // Events arrive on the main thread, so the handler can change view visibility directly.
    addSubscription(RxBus.getInstance().toObservableWithCode(10, NameBean.class)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
          @Override
          public void onNext(Object o) {
            onEventReceived((NameBean) o);
          }

          public void onEventReceived(NameBean nameBean) {

            keyword = nameBean.getName();
            // needRefresh is set before the visibility check, so a hidden tab fetches the new
            // keyword when it is next shown.
            needRefresh = true;
            if (isUserVisible) {
              needRefresh = false;
              requestPage(1, true);
              progressBarLogin.setVisibility(View.VISIBLE);
              seekLiveView.setVisibility(View.VISIBLE);
              seekFrame.setVisibility(View.VISIBLE);
              zwgzAttention.setVisibility(View.GONE);

            }
          }
        }));
  }

  @Override
  public void showSmallVideoBean(SmallVideoBean item, Bundle bundle) {
    // The caller's bundle gets the video URL, id and click count, with status fixed to "3", and
    // then opens HyLiveActivity.
    SmallVideo result = item.getResult();
    bundle.putString("url", result.getVideourl());
    bundle.putString("video_id", result.getNid());
    bundle.putString("clickcount", result.getClickcount());
    bundle.putString("status", "3");
    Intent intent = new Intent(getActivity(), HyLiveActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
    progressBarLogin.setVisibility(View.GONE);
  }

  public void showItem(SeekLiveBean item,boolean needClear) {
    adapter.setEnableLoadMore(true);
    ArrayList<ChoiceItemInfo.ResultBean> result = item.getResult();
    // A page-1 result replaces the list and resets page to 2. A later page is appended and
    // advances page by one, for example from 2 to 3. A null result changes neither the list nor
    // the page, and only completes the load-more.
    if (needClear) {
      if (null != result) {
        page = 2;
        adapter.setKeyword(keyword);
        adapter.setNewData(result);
        progressBarLogin.setVisibility(View.GONE);
      }
    } else {
      if (null != result) {
        adapter.addData((Collection) result);
        page++;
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
    seekLiveView.setVisibility(View.GONE);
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

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isUserVisible = isVisibleToUser;
    try {
      // A refresh happens only when the tab becomes visible while one is pending. Otherwise only
      // the tracking state changes.
      if (isVisibleToUser && needRefresh) {
        if (null != keyword) {
          needRefresh = false;
          requestPage(1, true);
          progressBarLogin.setVisibility(View.VISIBLE);
          seekLiveView.setVisibility(View.VISIBLE);
          seekFrame.setVisibility(View.VISIBLE);
          zwgzAttention.setVisibility(View.GONE);
        } else {
          seekLiveView.setVisibility(View.GONE);
          seekFrame.setVisibility(View.GONE);
          zwgzAttention.setVisibility(View.VISIBLE);
        }
        // Tracking sends first argument 1 on the visible transition and 2 on the following hidden
        // one. The last two arguments stay the same for this tab.
        BuriedPointTracker.sendBuriedPoint(1, 9, 1);
        viewTracked = true;
      } else if (viewTracked) {
        BuriedPointTracker.sendBuriedPoint(2, 9, 1);
        viewTracked = false;
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }


  /*********************************************************
   * private method
   *********************************************************/
  private void initListeners() {
    adapter.setOnLoadMoreListener(() -> requestPage(page, false), seekLiveView);
    adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (baseAdapter, view, i) -> {
      // The click is reported with category "2", the search id and the room id before any branch
      // is chosen.
      ChoiceItemInfo.ResultBean bean = adapter.getItem(i);
      ((SmallVideoDetailPresenter) presenter).postAction("2", bean.getSearchId(), bean.getRoomid());

      // A room whose delete flag is "1" only shows the no-live dialog and does not open it.
      if (bean.getRoomIsDelete() != null && bean.getRoomIsDelete().equals("1")) {
        showNoLiveDialog();
      } else {
        Bundle bundle = new Bundle();
        bundle.putString("roomid", bean.getRoomid());
        // Status "3" opens the room directly. Otherwise a client version of "2.0" also opens it,
        // and every other case shows an error alert.
        if ("3".equals(bean.getStatus())) {
          Intent intent = new Intent(context, HyLiveActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
        } else if ("2.0".equals(bean.getClientversion())) {
          Intent intent = new Intent(context, HyLiveActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
          progressBarLogin.setVisibility(View.GONE);
        } else {
          // The alert's confirm button does nothing beyond closing it.
          new AlertDialogBuilder(getActivity()).create()
              .setTitle("消息提示")
              .setMessage("加载直播出错")
              .setPositiveButton("确认",v -> {
              }).show();
        }
      }
    });
  }

  /**
   * Always uses category "2". The page parameter shadows the field, so load-more passes the
   * field's value explicitly.
   */
  private void requestPage(int page, boolean needClear) {
    ((SmallVideoDetailPresenter) presenter).request(keyword, "2", page, SeekLiveBean.class, needClear);
  }

  /**
   * 直播间暂无直播提示
   */
  private void showNoLiveDialog() {
    // Builds a single-button notice from a shared dialog layout, reused by hiding its cancel
    // button and divider.
    LayoutInflater factory = LayoutInflater.from(context);
    final View textEntryView = factory.inflate(R.layout.diaog_private_isshield, null);
    LinearLayout llyt = (LinearLayout) textEntryView.findViewById(R.id.from_bg);
    llyt.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    TextView tipTv = (TextView) textEntryView.findViewById(R.id.from_dialog_text);
    TextView tvTitle = (TextView) textEntryView.findViewById(R.id.tv_title_top);
    TextView tvCancle = (TextView) textEntryView.findViewById(R.id.btn_cancle);
    View lineView = textEntryView.findViewById(R.id.btn_line);
    tvCancle.setVisibility(View.GONE);
    lineView.setVisibility(View.GONE);
    tvTitle.setText("提示");
    tipTv.setText("该直播间暂无直播，可选择其他直播进行观看");
    TextView tvConfirm = (TextView) textEntryView.findViewById(R.id.btn_pos);
    tvConfirm.setText("确定");


    // Confirming posts true on RxBus codes 1230 and 1225 before the dialog closes.
    tvConfirm.setOnClickListener(v -> {
      RxBus.getInstance().postWithCode(1230, true);
      RxBus.getInstance().postWithCode(1225, true);
      noLiveDialog.dismiss();
    });

    noLiveDialog = new Dialog(context, R.style.AlertDialogStyle);
    noLiveDialog.setContentView(textEntryView);
    noLiveDialog.show();
    // With cancel turned off, back and outside taps do not close the dialog; only the confirm
    // button does.
    noLiveDialog.setCancelable(false);

  }

    /**
     * Left empty; the spinner is hidden by the item callbacks instead.
     */
    @Override
    public void dismissLoading() {
    }
}
