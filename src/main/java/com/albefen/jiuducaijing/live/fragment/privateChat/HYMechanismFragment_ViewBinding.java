/*
 * Finds the close button, pager, header text and underline of HYMechanismFragment by id in the
 * inflated root, assigns them to the target's fields, and clears them on unbind. typeTextLine is
 * bound as a plain View, because only its visibility is changed.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYMechanismFragment_ViewBinding<T extends HYMechanismFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYMechanismFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mCloseImgBtn = Utils.findRequiredViewAsType(source, R.id.close_imgBtn, "field 'mCloseImgBtn'", ImageButton.class);
        target.mTypeVp = Utils.findRequiredViewAsType(source, R.id.bootom_vp, "field 'mTypeVp'", ViewPager.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
        target.typeTextLine = Utils.findRequiredView(source, R.id.type_text_line, "field 'typeTextLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is already null after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseImgBtn = null;
        target.mTypeVp = null;
        target.typeText = null;
        target.typeTextLine = null;
    }
}
