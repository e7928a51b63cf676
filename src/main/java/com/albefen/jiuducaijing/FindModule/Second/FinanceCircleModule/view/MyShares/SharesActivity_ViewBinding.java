/*
 * The constructor finds each required view by id in source, casts it to its field's type and
 * stores it on target. The two buttons share one listener that forwards to target.onClick. unbind
 * undoes all of this.
 */
package com.albefen.jiuducaijing.FindModule.Second.FinanceCircleModule.view.MyShares;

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

/** Binds the views and clicks SharesActivity declares with @BindView/@OnClick. */
public class SharesActivity_ViewBinding<T extends SharesActivity> implements Unbinder {
  protected T target;

  private View viewOutAsk;

  private View viewOnAsk;

  @UiThread
  public SharesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves both buttons; target.onClick receives the clicked view to
    // tell which one it was.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    // A missing id fails here with the quoted field description, rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.out_ask, "field 'outAsk' and method 'onClick'");
    target.outAsk = Utils.castView(view, R.id.out_ask, "field 'outAsk'", Button.class);
    // Held only so that unbind can clear the listener.
    viewOutAsk = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.on_ask, "field 'onAsk' and method 'onClick'");
    target.onAsk = Utils.castView(view, R.id.on_ask, "field 'onAsk'", Button.class);
    viewOnAsk = view;
    view.setOnClickListener(click);
    target.inAsk = Utils.findRequiredViewAsType(source, R.id.in_ask, "field 'inAsk'", EditText.class);
    target.RecyclerAsk = Utils.findRequiredViewAsType(source, R.id.Recycler_ask, "field 'RecyclerAsk'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.outAsk = null;
    target.onAsk = null;
    target.inAsk = null;
    target.RecyclerAsk = null;

    viewOutAsk.setOnClickListener(null);
    viewOutAsk = null;
    viewOnAsk.setOnClickListener(null);
    viewOnAsk = null;

    this.target = null;
  }
}
