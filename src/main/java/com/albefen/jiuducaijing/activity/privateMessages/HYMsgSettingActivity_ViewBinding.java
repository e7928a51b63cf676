/*
 * Connects the two switches of the message settings activity to its fields by id when bound, and
 * sets them back to null on unbind.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYMsgSettingActivity_ViewBinding<T extends HYMsgSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HYMsgSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife fails here if the layout lacks the id or the view is not a Switch.
        target.switchMsgTop = Utils.findRequiredViewAsType(source, R.id.switch_msg_top, "field 'switchMsgTop'", Switch.class);
        target.switchMsgShield = Utils.findRequiredViewAsType(source, R.id.switch_msg_shield, "field 'switchMsgShield'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switchMsgTop = null;
        target.switchMsgShield = null;

        // A null target is what makes a repeated unbind throw.
        this.target = null;
    }
}
