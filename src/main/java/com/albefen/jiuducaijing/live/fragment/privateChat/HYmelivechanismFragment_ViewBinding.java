/*
 * Connects each @BindView field of HYmelivechanismFragment to the view with the matching id under
 * the given root view, and nulls them again in unbind. All lookups happen once, in the
 * constructor.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYmelivechanismFragment_ViewBinding<T extends HYmelivechanismFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYmelivechanismFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // appears in that error.
    target.rvIsbugMsg = Utils.findRequiredViewAsType(source, R.id.rv_isbug_msg, "field 'rvIsbugMsg'", RecyclerView.class);
    target.llIsbugMsg = Utils.findRequiredViewAsType(source, R.id.ll_isbug_msg, "field 'llIsbugMsg'", LinearLayout.class);
    target.rvIsnobugMsg = Utils.findRequiredViewAsType(source, R.id.rv_isnobug_msg, "field 'rvIsnobugMsg'", RecyclerView.class);
    target.llIsnobugMsg = Utils.findRequiredViewAsType(source, R.id.ll_isnobug_msg, "field 'llIsnobugMsg'", LinearLayout.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buyTv'", TextView.class);
    // blankView is bound as a plain View, so it needs no cast.
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    target.bottomLlChat = Utils.findRequiredViewAsType(source, R.id.bottom_ll_chat, "field 'bottomLlChat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the fragment's references to the views of the old layout.
    target.rvIsbugMsg = null;
    target.llIsbugMsg = null;
    target.rvIsnobugMsg = null;
    target.llIsnobugMsg = null;
    target.buyTv = null;
    target.blankView = null;
    target.bottomLlChat = null;

    this.target = null;
  }
}
