/*
 * Shows at most two viewpoint rows for one host, each with title, time and the host nickname
 * supplied through setNickname.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.AttentionBean;

import java.util.List;

/**
 * Cat: ScheduleAdapter
 */
public class ScheduleAdapter
		extends BaseQuickAdapter<AttentionBean.ResultBean.ListBean.GuandianlistBean, ScheduleAdapter.ScheduleViewHolder> {

	/**
	 * AttentionAdapter sets this before setAdapter; it is null until then and is the same for
	 * every row.
	 */
	private String nickname;

	public ScheduleAdapter(@Nullable List<AttentionBean.ResultBean.ListBean.GuandianlistBean> data) {
		super(R.layout.item_attention_schedule, data);
	}

	@Override
	protected void convert(ScheduleViewHolder viewHolder, AttentionBean.ResultBean.ListBean.GuandianlistBean guandianlistBean) {
		//信息名称设置
		viewHolder.setText(R.id.tv_item_attention_schedule_title,InputFilters.filterText(guandianlistBean.getViewpointTitle()));
		//播主昵称设置
		viewHolder.setText(R.id.tv_item_attention_schedule_name,InputFilters.filterText(nickname));
		//发表时间设置
		viewHolder.setText(R.id.tv_item_attention_schedule_time,InputFilters.filterText(guandianlistBean.getViewpointTime()));
	}

	// 最多显示两条
	@Override
	public int getItemCount() {
		// Caps the row count at two: five viewpoints give two rows, one gives one. The cap applies
		// to the library's whole count, so header or footer rows would count toward it.
		return Math.min(2, super.getItemCount());
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	class ScheduleViewHolder extends BaseViewHolder {

		public ScheduleViewHolder(View view) {
			super(view);
		}
	}
}
