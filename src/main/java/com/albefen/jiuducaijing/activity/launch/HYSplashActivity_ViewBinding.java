/*
 * Connects the activity's two views to its fields and click handler, and disconnects them again.
 * The constructor finds each required view by id, casts it into the target's field, and routes its
 * clicks through a debounced listener to onClick. unbind clears the fields and listeners, and a
 * second call throws because target is already null.
 */
package com.albefen.jiuducaijing.activity.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYSplashActivity_ViewBinding<T extends HYSplashActivity> implements Unbinder {
    protected T target;

    private View closeFullAdvertisingView;

    private View advertisingImageView;

    @UiThread
    public HYSplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws with this description if the layout lacks the id,
        // so a layout mismatch fails at bind time.
        view = Utils.findRequiredView(source, R.id.close_full_advertising, "field 'closeFullAdvertising' and method 'onClick'");
        target.closeFullAdvertising = Utils.castView(view, R.id.close_full_advertising, "field 'closeFullAdvertising'", TextView.class);
        closeFullAdvertisingView = view;
        // DebouncingOnClickListener drops a click arriving right after another, which keeps a
        // double tap from navigating twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.advertising_image, "field 'advertisingImage' and method 'onClick'");
        target.advertisingImage = Utils.castView(view, R.id.advertising_image, "field 'advertisingImage'", ImageView.class);
        advertisingImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the null check and field clearing work on one reference before
        // this.target is cleared at the end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.closeFullAdvertising = null;
        target.advertisingImage = null;

        closeFullAdvertisingView.setOnClickListener(null);
        closeFullAdvertisingView = null;
        advertisingImageView.setOnClickListener(null);
        advertisingImageView = null;

        this.target = null;
    }
}
