/*
 * Connects each @BindView field of HYPrivateMsgDetailsFragment to the view with the matching id
 * under the given root view, and clears those fields again on unbind. The constructor does all
 * lookups at once, and unbind may run only once per binding.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYPrivateMsgDetailsFragment_ViewBinding<T extends HYPrivateMsgDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HYPrivateMsgDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvFmsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_fmsg_title, "field 'tvFmsgTitle'", TextView.class);
    target.tvFmsgType = Utils.findRequiredViewAsType(source, R.id.tv_fmsg_type, "field 'tvFmsgType'", TextView.class);
    target.tvFmsgMoney = Utils.findRequiredViewAsType(source, R.id.tv_fmsg_money, "field 'tvFmsgMoney'", TextView.class);
    target.llContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'llContentView'", LinearLayout.class);
    target.tvFmsgMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_fmsg_money1, "field 'tvFmsgMoney1'", TextView.class);
    // The three spacer views are bound as plain View, so no type check applies to them.
    target.vTopView = Utils.findRequiredView(source, R.id.v_top_view, "field 'vTopView'");
    target.tvContentVip = Utils.findRequiredViewAsType(source, R.id.tv_content_vip, "field 'tvContentVip'", TextView.class);
    target.vLeftView = Utils.findRequiredView(source, R.id.v_left_view, "field 'vLeftView'");
    target.vRightView = Utils.findRequiredView(source, R.id.v_right_view, "field 'vRightView'");
    target.nscView = Utils.findRequiredViewAsType(source, R.id.nsc_view, "field 'nscView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind is caught here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views of the old layout.
    target.tvFmsgTitle = null;
    target.tvFmsgType = null;
    target.tvFmsgMoney = null;
    target.llContentView = null;
    target.tvFmsgMoney1 = null;
    target.vTopView = null;
    target.tvContentVip = null;
    target.vLeftView = null;
    target.vRightView = null;
    target.nscView = null;

    this.target = null;
  }
}
