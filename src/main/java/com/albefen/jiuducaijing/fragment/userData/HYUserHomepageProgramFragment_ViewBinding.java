/*
 * Looks up the five required views of a HYUserHomepageProgramFragment: the list, the filter radio
 * group and its three buttons. It stores them in the fragment's fields, and unbind nulls them
 * again so the fragment keeps no references to a destroyed view.
 */
package com.albefen.jiuducaijing.fragment.userData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYUserHomepageProgramFragment_ViewBinding<T extends HYUserHomepageProgramFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYUserHomepageProgramFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view is not the requested
        // class. The quoted field name appears only in that error message.
        target.rlvProgram = Utils.findRequiredViewAsType(source, R.id.rlv_program, "field 'rlvProgram'", RecyclerView.class);
        target.rgProgram = Utils.findRequiredViewAsType(source, R.id.rg_program, "field 'rgProgram'", RadioGroup.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbPay = Utils.findRequiredViewAsType(source, R.id.rb_pay, "field 'rbPay'", RadioButton.class);
        target.rbFree = Utils.findRequiredViewAsType(source, R.id.rb_free, "field 'rbFree'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared as the last step, so calling unbind a second time throws here instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvProgram = null;
        target.rgProgram = null;
        target.rbAll = null;
        target.rbPay = null;
        target.rbFree = null;

        this.target = null;
    }
}
