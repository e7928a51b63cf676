/*
 * Connects HYSharesActivityLast's annotated fields to the views in its layout and routes the back
 * and publish clicks to its onClick. The constructor looks up each id in source through Utils,
 * which fails when a view is absent or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every bound field and listener, then drops the
 * target.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSharesActivityLast_ViewBinding<T extends HYSharesActivityLast> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  protected T target;

  private View viewOutAskLast;

  private View viewOnAskLast;

  @UiThread
  public HYSharesActivityLast_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.out_ask_last, "field 'outAskLast' and method 'onClick'");
    target.outAskLast = Utils.castView(view, R.id.out_ask_last, "field 'outAskLast'", ImageButton.class);
    viewOutAskLast = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_ask_last, "field 'onAskLast' and method 'onClick'");
    target.onAskLast = Utils.castView(view, R.id.on_ask_last, "field 'onAskLast'", TextView.class);
    viewOnAskLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inAskLast = Utils.findRequiredViewAsType(source, R.id.in_ask_last, "field 'inAskLast'", ImageView.class);
    target.etArticle = Utils.findRequiredViewAsType(source, R.id.etArticle, "field 'etArticle'", EditText.class);
    target.loadingFb = Utils.findRequiredViewAsType(source, R.id.loading_fb, "field 'loadingFb'", ProgressBar.class);
    target.mRecyclerAskLast = Utils.findRequiredViewAsType(source, R.id.Recycler_ask_last, "field 'mRecyclerAskLast'", RecyclerView.class);
    target.activityAskShares = Utils.findRequiredViewAsType(source, R.id.activity_ask_shares, "field 'activityAskShares'", LinearLayout.class);
    target.rlvTags = Utils.findRequiredViewAsType(source, R.id.rlv_shares_tags, "field 'rlvTags'", RecyclerView.class);
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAskLast = null;
    target.onAskLast = null;
    target.inAskLast = null;
    target.etArticle = null;
    target.loadingFb = null;
    target.mRecyclerAskLast = null;
    target.activityAskShares = null;
    target.rlvTags = null;

    // Listeners are detached from the stored views, since the target's own fields were nulled just
    // above.
    viewOutAskLast.setOnClickListener(null);
    viewOutAskLast = null;
    viewOnAskLast.setOnClickListener(null);
    viewOnAskLast = null;

    this.target = null;
  }
}
