/*
 * Binds the search-all screen's views to an HYSeekAllFragment and undoes that binding later. The
 * constructor looks up each required view in the inflated layout by id and stores it in the
 * matching field of the fragment. It also finds the seven "more" buttons and sends each of their
 * clicks to the fragment's single onClick. unbind clears every field it filled and detaches those
 * listeners. It must be called at most once, after the constructor has run.
 */
package com.albefen.jiuducaijing.fragment.serach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.ObservableScrollView;

/**
 * 搜索页-全部
 */
public class HYSeekAllFragment_ViewBinding<T extends HYSeekAllFragment> implements Unbinder {
  /**
   * The fragment whose fields this binder fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  /**
   * The binder keeps each "more" button here so unbind can remove its listener without looking the
   * view up again. The six fields below do the same for the other sections.
   */
  private View vipMoreView;

  private View liveMoreView;

  private View userMoreView;

  private View videoMoreView;

  private View pointMoreView;

  private View newsMoreView;

  private View questionMoreView;

  @UiThread
  public HYSeekAllFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_lv, "field 'vipRv'", RecyclerView.class);
    target.liveRv = Utils.findRequiredViewAsType(source, R.id.live_lv, "field 'liveRv'", RecyclerView.class);
    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_lv, "field 'userRv'", RecyclerView.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_lv, "field 'videoRv'", RecyclerView.class);
    target.disagreementRv = Utils.findRequiredViewAsType(source, R.id.disagreement_lv, "field 'disagreementRv'", RecyclerView.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.news_lv, "field 'newsRv'", RecyclerView.class);
    target.questionRv = Utils.findRequiredViewAsType(source, R.id.question_lv, "field 'questionRv'", RecyclerView.class);
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressBar_Loading, "field 'mProgressLoading'", ProgressBar.class);
    target.mLlFail = Utils.findRequiredViewAsType(source, R.id.fail_ll, "field 'mLlFail'", LinearLayout.class);
    target.mVipLl = Utils.findRequiredViewAsType(source, R.id.vip_Ll, "field 'mVipLl'", LinearLayout.class);
    target.mLiveLl = Utils.findRequiredViewAsType(source, R.id.live_Ll, "field 'mLiveLl'", LinearLayout.class);
    target.mUserLl = Utils.findRequiredViewAsType(source, R.id.user_Ll, "field 'mUserLl'", LinearLayout.class);
    target.mVideoLl = Utils.findRequiredViewAsType(source, R.id.video_Ll, "field 'mVideoLl'", LinearLayout.class);
    target.mPointLl = Utils.findRequiredViewAsType(source, R.id.point_Ll, "field 'mPointLl'", LinearLayout.class);
    target.mNewsLl = Utils.findRequiredViewAsType(source, R.id.news_Ll, "field 'mNewsLl'", LinearLayout.class);
    target.mQuestionLl = Utils.findRequiredViewAsType(source, R.id.question_Ll, "field 'mQuestionLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.seekNoData = Utils.findRequiredViewAsType(source, R.id.seek_no_data, "field 'seekNoData'", TextView.class);
    // The seven "more" buttons have no field in the fragment. They only forward clicks, so the
    // fragment's onClick must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.vip_more_tv, "method 'onClick'");
    vipMoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so onClick
    // runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_more_tv, "method 'onClick'");
    liveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_more_tv, "method 'onClick'");
    userMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_more_tv, "method 'onClick'");
    videoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_more_tv, "method 'onClick'");
    pointMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more_tv, "method 'onClick'");
    newsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_more_tv, "method 'onClick'");
    questionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of crashing later on the already-null button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipRv = null;
    target.liveRv = null;
    target.userRv = null;
    target.videoRv = null;
    target.disagreementRv = null;
    target.newsRv = null;
    target.questionRv = null;
    target.mProgressLoading = null;
    target.mLlFail = null;
    target.mVipLl = null;
    target.mLiveLl = null;
    target.mUserLl = null;
    target.mVideoLl = null;
    target.mPointLl = null;
    target.mNewsLl = null;
    target.mQuestionLl = null;
    target.scrollView = null;
    target.seekNoData = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the fragment does not keep it alive.
    vipMoreView.setOnClickListener(null);
    vipMoreView = null;
    liveMoreView.setOnClickListener(null);
    liveMoreView = null;
    userMoreView.setOnClickListener(null);
    userMoreView = null;
    videoMoreView.setOnClickListener(null);
    videoMoreView = null;
    pointMoreView.setOnClickListener(null);
    pointMoreView = null;
    newsMoreView.setOnClickListener(null);
    newsMoreView = null;
    questionMoreView.setOnClickListener(null);
    questionMoreView = null;

    // Clearing target last lets the guard above reject any later call.
    this.target = null;
  }
}
