/*
 * Copies the zwgz_attention view from the inflated layout into the fragment's zwgzAttention field
 * when constructed, and sets that field back to null on unbind. unbind works only once: it drops
 * the target reference, so a second call finds null and throws IllegalStateException.
 */
package com.albefen.jiuducaijing.FragmentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class FurturesFragment_ViewBinding<T extends FurturesFragment> implements Unbinder {

    protected T target;


    @UiThread
    public FurturesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.zwgzAttention = Utils.findRequiredViewAsType(source, R.id.zwgz_attention, "field 'zwgzAttention'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.zwgzAttention = null;

        this.target = null;
    }
}
