/*
 * Connects the views of the big-coffee fragment's layout to that fragment through ButterKnife. The
 * constructor looks up each required view in the source hierarchy, stores it in a field of the
 * fragment, and routes clicks on nine views to the fragment's single onClick method. It keeps its
 * own references to the clickable views so that unbind can detach their listeners later. Call
 * unbind at most once per instance, after the view hierarchy is no longer used.
 */
package com.albefen.jiuducaijing.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;
import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.widget.VerticalMarqueeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance serves exactly one fragment and one inflated layout; the generic bound lets it
 * write straight into that fragment's view fields.
 */
public class HYBigCoffeeFragment_ViewBinding<T extends HYBigCoffeeFragment> implements Unbinder {
  /**
   * This is non-null from construction until unbind runs; unbind uses null here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the clicked view separately from the fragment's field so its listener can still be
   * removed in unbind after that field is set to null.
   */
  private View linearView;

  private View newLlView;

  private View messageView;

  private View findMasterLlView;

  private View stockAllView;

  private View futuresAllView;

  private View goldAllView;

  private View exchangeAllView;

  private View oldCoffeeMoreView;

  @UiThread
  public HYBigCoffeeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", TextView.class);
    // The clickable views are found once as plain Views, then cast for the fragment's field while
    // the uncast reference is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onClick'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method with the view that was clicked, so the
        // fragment's onClick has to tell the sources apart by the view it receives, such as its
        // id.
        target.onClick(v);
      }
    });
    target.bigCoffeeNumber = Utils.findRequiredViewAsType(source, R.id.big_coffee_number, "field 'bigCoffeeNumber'", TextView.class);
    target.bigCoffeeTitleOne = Utils.findRequiredViewAsType(source, R.id.big_coffee_title_one, "field 'bigCoffeeTitleOne'", TextView.class);
    target.bigCoffeeSearchTitle = Utils.findRequiredViewAsType(source, R.id.big_coffee_search_title, "field 'bigCoffeeSearchTitle'", TextView.class);
    target.bigCoffeeHotSearchRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_hot_search_rv, "field 'bigCoffeeHotSearchRv'", RecyclerView.class);
    target.bigCoffeeBulletinVm = Utils.findRequiredViewAsType(source, R.id.big_coffee_bulletin_vm, "field 'bigCoffeeBulletinVm'", VerticalMarqueeLayout.class);
    target.bigCoffeeBulletinLl = Utils.findRequiredViewAsType(source, R.id.big_coffee_bulletin_ll, "field 'bigCoffeeBulletinLl'", LinearLayout.class);
    target.bigCoffeeOldRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_old_rv, "field 'bigCoffeeOldRv'", RecyclerView.class);
    target.bigCoffeeNewRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_new_rv, "field 'bigCoffeeNewRv'", RecyclerView.class);
    target.bigCoffeeStockRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_stock_rv, "field 'bigCoffeeStockRv'", RecyclerView.class);
    target.bigCoffeeFuturesRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_futures_rv, "field 'bigCoffeeFuturesRv'", RecyclerView.class);
    target.bigCoffeeGoldRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_gold_rv, "field 'bigCoffeeGoldRv'", RecyclerView.class);
    target.bigCoffeeExchangeRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_exchange_rv, "field 'bigCoffeeExchangeRv'", RecyclerView.class);
    target.bigCoffeePullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.big_coffee_PullRefreshLayout, "field 'bigCoffeePullRefreshLayout'", PullRefreshLayout.class);
    target.bigCoffeeTopHot = Utils.findRequiredViewAsType(source, R.id.big_coffee_top_hot, "field 'bigCoffeeTopHot'", LinearLayout.class);
    // This one is bound as a bare View with no cast, so any view type under that id is accepted.
    target.bigCoffeeTopHotV = Utils.findRequiredView(source, R.id.big_coffee_top_hot_v, "field 'bigCoffeeTopHotV'");
    target.stockLl = Utils.findRequiredViewAsType(source, R.id.stock_ll, "field 'stockLl'", LinearLayout.class);
    target.futuresLl = Utils.findRequiredViewAsType(source, R.id.futures_ll, "field 'futuresLl'", LinearLayout.class);
    target.goldLl = Utils.findRequiredViewAsType(source, R.id.gold_ll, "field 'goldLl'", LinearLayout.class);
    target.exchangeLl = Utils.findRequiredViewAsType(source, R.id.exchange_ll, "field 'exchangeLl'", LinearLayout.class);
    target.bigCoffeeTopContent = Utils.findRequiredViewAsType(source, R.id.big_coffee_top_content, "field 'bigCoffeeTopContent'", TextView.class);
    target.bigCoffeeTopHeader = Utils.findRequiredViewAsType(source, R.id.big_coffee_top_header, "field 'bigCoffeeTopHeader'", CircleImageView.class);
    target.bigCoffeeHotLl = Utils.findRequiredViewAsType(source, R.id.big_coffee_hot_ll, "field 'bigCoffeeHotLl'", LinearLayout.class);
    target.bigCoffeeOldLl = Utils.findRequiredViewAsType(source, R.id.big_coffee_old_ll, "field 'bigCoffeeOldLl'", LinearLayout.class);
    // The local variable view is reused for each clickable lookup; the value is copied to its
    // dedicated field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.big_coffee_new_ll, "field 'bigCoffeeNewLl' and method 'onClick'");
    target.bigCoffeeNewLl = Utils.castView(view, R.id.big_coffee_new_ll, "field 'bigCoffeeNewLl'", LinearLayout.class);
    newLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.biv_message, "field 'bivMessage' and method 'onClick'");
    target.bivMessage = Utils.castView(view, R.id.biv_message, "field 'bivMessage'", BGABadgeImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views exist only to take clicks. The fragment gets no field for them, so
    // this class holds the only reference used to clear their listeners.
    view = Utils.findRequiredView(source, R.id.find_master_ll, "method 'onClick'");
    findMasterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_all, "method 'onClick'");
    stockAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.futures_all, "method 'onClick'");
    futuresAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_all, "method 'onClick'");
    goldAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_all, "method 'onClick'");
    exchangeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup; if it succeeds, every field that unbind dereferences has been set.
    view = Utils.findRequiredView(source, R.id.ll_oldcoffee_more, "method 'onClick'");
    oldCoffeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of reaching the listener fields below, which the first call
    // set to null and would otherwise cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the old view hierarchy be garbage-collected while the
    // fragment object lives on, for example across a view recreation.
    target.tabBarKeywordEt = null;
    target.linear = null;
    target.bigCoffeeNumber = null;
    target.bigCoffeeTitleOne = null;
    target.bigCoffeeSearchTitle = null;
    target.bigCoffeeHotSearchRv = null;
    target.bigCoffeeBulletinVm = null;
    target.bigCoffeeBulletinLl = null;
    target.bigCoffeeOldRv = null;
    target.bigCoffeeNewRv = null;
    target.bigCoffeeStockRv = null;
    target.bigCoffeeFuturesRv = null;
    target.bigCoffeeGoldRv = null;
    target.bigCoffeeExchangeRv = null;
    target.bigCoffeePullRefreshLayout = null;
    target.bigCoffeeTopHot = null;
    target.bigCoffeeTopHotV = null;
    target.stockLl = null;
    target.futuresLl = null;
    target.goldLl = null;
    target.exchangeLl = null;
    target.bigCoffeeTopContent = null;
    target.bigCoffeeTopHeader = null;
    target.bigCoffeeHotLl = null;
    target.bigCoffeeOldLl = null;
    target.bigCoffeeNewLl = null;
    target.bivMessage = null;

    // Removing each listener breaks the link from the view to the anonymous listener. That
    // listener captures the target, so without this step a lingering view would keep the fragment
    // reachable.
    linearView.setOnClickListener(null);
    linearView = null;
    newLlView.setOnClickListener(null);
    newLlView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    findMasterLlView.setOnClickListener(null);
    findMasterLlView = null;
    stockAllView.setOnClickListener(null);
    stockAllView = null;
    futuresAllView.setOnClickListener(null);
    futuresAllView = null;
    goldAllView.setOnClickListener(null);
    goldAllView = null;
    exchangeAllView.setOnClickListener(null);
    exchangeAllView = null;
    oldCoffeeMoreView.setOnClickListener(null);
    oldCoffeeMoreView = null;

    // This is cleared last and acts as the marker that binding has been released.
    this.target = null;
  }
}
