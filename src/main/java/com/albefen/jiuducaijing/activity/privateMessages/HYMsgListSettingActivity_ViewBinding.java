/*
 * Connects the six views of the message list settings activity to its fields by id when bound, and
 * sets them back to null on unbind so the activity no longer holds the views.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYMsgListSettingActivity_ViewBinding<T extends HYMsgListSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HYMsgListSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view has another type,
        // so a layout change that drops one of these ids shows up when the screen opens, not
        // later.
        target.textviewAuto = Utils.findRequiredViewAsType(source, R.id.textview_auto, "field 'textviewAuto'", TextView.class);
        target.tvAutoMsgShow = Utils.findRequiredViewAsType(source, R.id.tv_auto_msg_show, "field 'tvAutoMsgShow'", TextView.class);
        target.rlSetAutoMsg = Utils.findRequiredViewAsType(source, R.id.rl_set_auto_msg, "field 'rlSetAutoMsg'", RelativeLayout.class);
        target.switchOnlie = Utils.findRequiredViewAsType(source, R.id.switch_onlie, "field 'switchOnlie'", Switch.class);
        target.tvOnlieText = Utils.findRequiredViewAsType(source, R.id.tv_onlie_text, "field 'tvOnlieText'", TextView.class);
        target.textviewOnlie = Utils.findRequiredViewAsType(source, R.id.textview_onlie, "field 'textviewOnlie'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field bound in the constructor is set back to null here, in the same set.
        target.textviewAuto = null;
        target.tvAutoMsgShow = null;
        target.rlSetAutoMsg = null;
        target.switchOnlie = null;
        target.tvOnlieText = null;
        target.textviewOnlie = null;

        // A null target is what the check above uses to detect a repeated unbind.
        this.target = null;
    }
}
