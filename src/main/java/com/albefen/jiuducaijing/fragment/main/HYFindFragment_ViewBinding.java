/*
 * Connects the views of a HYFindFragment layout to the fragment's fields and sends clicks on eight
 * of those views to the fragment's onViewClicked. The constructor runs once per inflated view
 * tree. For each view it looks the view up by id, casts it and stores it in the fragment. For the
 * clickable ones it also keeps its own reference, so unbind can later detach the listener. unbind
 * undoes both steps and may be called only once; after that the binding holds nothing.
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
import com.jude.rollviewpager.RollPagerView;

public class HYFindFragment_ViewBinding<T extends HYFindFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and the null also serves as
   * the flag that the binding is already cleared.
   */
  protected T target;

  /**
   * Clickable views are held here as well as in the fragment, so unbind can clear their listeners
   * after nulling the fragment's fields. liveAllView and bigCoffeeAllView have no fragment field
   * at all.
   */
  private View linearView;

  private View findActivityView;

  private View findLiveView;

  private View findAccountView;

  private View findColumnView;

  private View bivMessageView;

  private View liveAllView;

  private View bigCoffeeAllView;

  @UiThread
  public HYFindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or, for the typed variants,
    // if the view is of another class. The quoted text names the field in that error message.
    target.tabBarKeywordEt = Utils.findRequiredViewAsType(source, R.id.tab_bar_keyword_et, "field 'tabBarKeywordEt'", TextView.class);
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so the field and the listener get the same object.
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onViewClicked'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    linearView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the previous click, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click handler here forwards to the one onViewClicked, which has to tell the views
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.findRollViewPager = Utils.findRequiredViewAsType(source, R.id.find_rollViewPager, "field 'findRollViewPager'", RollPagerView.class);
    view = Utils.findRequiredView(source, R.id.find_activity, "field 'findActivity' and method 'onViewClicked'");
    target.findActivity = Utils.castView(view, R.id.find_activity, "field 'findActivity'", LinearLayout.class);
    findActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_live, "field 'findLive' and method 'onViewClicked'");
    target.findLive = Utils.castView(view, R.id.find_live, "field 'findLive'", LinearLayout.class);
    findLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_account, "field 'findAccount' and method 'onViewClicked'");
    target.findAccount = Utils.castView(view, R.id.find_account, "field 'findAccount'", LinearLayout.class);
    findAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_column, "field 'findColumn' and method 'onViewClicked'");
    target.findColumn = Utils.castView(view, R.id.find_column, "field 'findColumn'", LinearLayout.class);
    findColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bigCoffeeFindRv = Utils.findRequiredViewAsType(source, R.id.big_coffee_find_rv, "field 'bigCoffeeFindRv'", RecyclerView.class);
    target.stockFindRv = Utils.findRequiredViewAsType(source, R.id.stock_find_rv, "field 'stockFindRv'", RecyclerView.class);
    target.liveFindRv = Utils.findRequiredViewAsType(source, R.id.live_find_rv, "field 'liveFindRv'", RecyclerView.class);
    target.viewFindRv = Utils.findRequiredViewAsType(source, R.id.view_find_rv, "field 'viewFindRv'", RecyclerView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.biv_message, "field 'bivMessage' and method 'onViewClicked'");
    target.bivMessage = Utils.castView(view, R.id.biv_message, "field 'bivMessage'", BGABadgeImageView.class);
    bivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // live_all and big_coffee_all are bound for clicks only; the fragment gets no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.live_all, "method 'onViewClicked'");
    liveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_coffee_all, "method 'onViewClicked'");
    bigCoffeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here rather than reaching the listener views, which are already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding no longer keeps the fragment reachable.
    this.target = null;

    target.tabBarKeywordEt = null;
    target.linear = null;
    target.findRollViewPager = null;
    target.findActivity = null;
    target.findLive = null;
    target.findAccount = null;
    target.findColumn = null;
    target.bigCoffeeFindRv = null;
    target.stockFindRv = null;
    target.liveFindRv = null;
    target.viewFindRv = null;
    target.refreshFind = null;
    target.bivMessage = null;

    // Listeners are removed because each anonymous listener captures target, so a view that
    // outlives unbind would otherwise keep the fragment alive.
    linearView.setOnClickListener(null);
    linearView = null;
    findActivityView.setOnClickListener(null);
    findActivityView = null;
    findLiveView.setOnClickListener(null);
    findLiveView = null;
    findAccountView.setOnClickListener(null);
    findAccountView = null;
    findColumnView.setOnClickListener(null);
    findColumnView = null;
    bivMessageView.setOnClickListener(null);
    bivMessageView = null;
    liveAllView.setOnClickListener(null);
    liveAllView = null;
    bigCoffeeAllView.setOnClickListener(null);
    bigCoffeeAllView = null;
  }
}
