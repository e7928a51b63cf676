/*
 * Copies the four views of HYAttentionChildFragment from its inflated layout into the fragment's
 * fields and nulls them again on unbind.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;

public class HYAttentionChildFragment_ViewBinding<T extends HYAttentionChildFragment> implements Unbinder {
	protected T target;

	@UiThread
	public HYAttentionChildFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view is of another type; the
		// quoted field name goes into that error message.
		target.rlvMain = Utils.findRequiredViewAsType(source, R.id.rlv_main, "field 'rlvMain'",
				RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
				SwipeRefreshLayout.class);
		target.rlLoading = Utils.findRequiredViewAsType(source, R.id.new_loading, "field 'rlLoading'",
				RelativeLayout.class);
		target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_no_data_net, "field 'tvLoading'",
				TextView.class);
	}

	@Override
	@CallSuper 
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of the first unbind, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rlvMain = null;
		target.refresh = null;
		target.rlLoading = null;
		target.tvLoading = null;

		this.target = null;
	}
}
