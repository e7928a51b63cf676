/*
 * Copies the six views of HYAttentionFragment from its inflated layout into the fragment's fields,
 * and nulls them on unbind so the fragment no longer holds those views. The constructor assigns
 * each field from the source view, and unbind clears the same six fields and then the target.
 */
package com.albefen.jiuducaijing.fragment.main.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeImageView;

public class HYAttentionFragment_ViewBinding<T extends HYAttentionFragment> implements Unbinder {
	protected T target;

	@UiThread
	public HYAttentionFragment_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails if the id is missing or the view is of another type; the
		// quoted name is used in that error message.
		target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'",
				ImageView.class);
		target.tlAttention = Utils.findRequiredViewAsType(source, R.id.tl_attention, "field 'tlAttention'",
				SlidingTabLayout.class);
		target.ivFollower = Utils.findRequiredViewAsType(source, R.id.iv_follower, "field 'ivFollower'",
				ImageView.class);
		target.bivMessage = Utils.findRequiredViewAsType(source, R.id.biv_message, "field 'bivMessage'",
				BGABadgeImageView.class);
		target.llAttentionTitle = Utils.findRequiredViewAsType(source, R.id.ll_attention_title, "field 'llAttentionTitle'",
				RelativeLayout.class);
		target.vpAttention = Utils.findRequiredViewAsType(source, R.id.vp_attention, "field 'vpAttention'",
				ViewPager.class);
	}

	@Override
	@CallSuper 
	public void unbind() {
		T target = this.target;
		// The first unbind nulls target, so any later call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivSearch = null;
		target.tlAttention = null;
		target.ivFollower = null;
		target.bivMessage = null;
		target.llAttentionTitle = null;
		target.vpAttention = null;

		this.target = null;
	}
}
