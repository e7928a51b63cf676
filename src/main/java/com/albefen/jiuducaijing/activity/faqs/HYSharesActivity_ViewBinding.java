/*
 * Connects an HYSharesActivity to the views in its layout. The constructor looks up two buttons,
 * an EditText and a RecyclerView by id and stores them in the activity's fields. Clicks on both
 * buttons go to the activity's single onClick. unbind undoes all of this exactly once, and a
 * second call throws.
 */
package com.albefen.jiuducaijing.activity.faqs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSharesActivity_ViewBinding<T extends HYSharesActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so that unbind can remove its listener, since the anonymous listener
   * holds a reference to the target.
   */
  private View outAskView;

  private View onAskView;

  @UiThread
  public HYSharesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView then throws if
    // the view is not a Button; the description string only appears in those error messages.
    view = Utils.findRequiredView(source, R.id.out_ask, "field 'outAsk' and method 'onClick'");
    target.outAsk = Utils.castView(view, R.id.out_ask, "field 'outAsk'", Button.class);
    outAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both buttons forward to the same onClick, so the activity can tell them apart only through
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.on_ask, "field 'onAsk' and method 'onClick'");
    target.onAsk = Utils.castView(view, R.id.on_ask, "field 'onAsk'", Button.class);
    onAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inAsk = Utils.findRequiredViewAsType(source, R.id.in_ask, "field 'inAsk'", EditText.class);
    target.mRvAsk = Utils.findRequiredViewAsType(source, R.id.Recycler_ask, "field 'mRvAsk'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAsk = null;
    target.onAsk = null;
    target.inAsk = null;
    target.mRvAsk = null;

    outAskView.setOnClickListener(null);
    outAskView = null;
    onAskView.setOnClickListener(null);
    onAskView = null;

    this.target = null;
  }
}
