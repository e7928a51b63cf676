/*
 * Butter Knife binding for HYKLineFragment. The constructor assigns the chart layout and the two
 * loading images from the inflated view, and unbind clears them again.
 */
package com.albefen.jiuducaijing.fragment.stock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.wordplat.ikvstockchart.InteractiveKLineLayout;

/**
 * Keeps the bound fragment until unbind.
 */
public class HYKLineFragment_ViewBinding<T extends HYKLineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HYKLineFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if a view id is missing or has the wrong type.
        target.kLineLayout = Utils.findRequiredViewAsType(source, R.id.kLineLayout, "field 'kLineLayout'", InteractiveKLineLayout.class);
        target.Left_Loading_Image = Utils.findRequiredViewAsType(source, R.id.Left_Loading_Image, "field 'Left_Loading_Image'", ImageView.class);
        target.Right_Loading_Image = Utils.findRequiredViewAsType(source, R.id.Right_Loading_Image, "field 'Right_Loading_Image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields makes the fragment's null checks on the loading images and the
        // chart skip their work after the view is destroyed.
        target.kLineLayout = null;
        target.Left_Loading_Image = null;
        target.Right_Loading_Image = null;

        this.target = null;
    }
}
