/*
 * Connects the complete button, the input box and the counter of the auto-reply editor to its
 * fields by id when bound, and sets them back to null on unbind.
 */
package com.albefen.jiuducaijing.activity.privateMessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYMsgListSettingAutoReplyActivity_ViewBinding<T extends HYMsgListSettingAutoReplyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HYMsgListSettingAutoReplyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife fails here if the id is missing from the layout or the view has another
        // type.
        target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first unbind clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvComplete = null;
        target.etInput = null;
        target.tvTextNum = null;

        // Clearing target marks the bindings as released for the check above.
        this.target = null;
    }
}
