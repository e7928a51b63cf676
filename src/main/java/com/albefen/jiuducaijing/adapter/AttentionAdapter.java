/*
 * Binds followed live-room entries into item_attention rows: an animated state icon, filtered
 * title, host name, visitor count, category and status labels mapped from codes, and a round
 * avatar. A row with viewpoints gets a nested vertical list driven by ScheduleAdapter, which is
 * given the host's nickname. Tapping a viewpoint opens HYViewWebActivity on that viewpoint's H5
 * URL, with the user's token and app parameters appended.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.activity.faqs.HYViewWebActivity;
import com.albefen.jiuducaijing.bean.AttentionBean;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AttentionAdapter
		extends BaseQuickAdapter<AttentionBean.ResultBean.ListBean, AttentionAdapter.AttentionViewHolder> {


	public AttentionAdapter(@Nullable List<AttentionBean.ResultBean.ListBean> data) {
		super(R.layout.item_attention, data);
	}

	@Override
	protected void convert(AttentionViewHolder viewHolder, AttentionBean.ResultBean.ListBean listBean) {

		//播放上下滚动的帧动画
		viewHolder.getView(R.id.iv_item_lives_state).setBackgroundResource(R.drawable.lives_choice);
		// The drawable installed from lives_choice on this bind must be an animation-list, or this
		// cast fails.
		AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.getView(R.id.iv_item_lives_state).getBackground();
		animationDrawable.start();

		//直播名称设置
		viewHolder.setText(R.id.tv_item_attention_title, InputFilters.filterText(listBean.getRoomtitle()));
		//主播名称设置
		viewHolder.setText(R.id.tv_item_attention_name,InputFilters.filterText(listBean.getNickname()));
		//访问人数设置
		viewHolder.setText(R.id.tv_item_attention_people,InputFilters.filterText(listBean.getRenqi()));
		//直播分类设置
		viewHolder.setText(R.id.tv_item_attention_type, classifyName(InputFilters.filterText(listBean.getClassifyid())));
		//直播状态设置
		viewHolder.setText(R.id.tv_item_attention_state,statusName(InputFilters.filterText(listBean.getStatus())));
		//播主头像设置
		if (!TextUtils.isEmpty(listBean.getHeadimage())) {
			// The avatar is decoded as RGB_565 and resized to a 40dp square before centerCrop,
			// which Picasso needs a target size for; a failed load falls back to default_avatar.
			Picasso.with(mContext).load(listBean.getHeadimage())
					.config(Bitmap.Config.RGB_565)
					.resize(ScreenUtils.dpToPx(mContext, 40), ScreenUtils.dpToPx(mContext, 40))
					.error((R.mipmap.default_avatar)).centerCrop().into((RoundViews)viewHolder.getView(R.id.iv_item_attention_avatar));
		} else {
			// Cancelling first stops an earlier Picasso load on this recycled view from finishing
			// later and replacing the default avatar.
			Picasso.with(mContext).cancelRequest((RoundViews) viewHolder.getView(R.id.iv_item_attention_avatar));
			viewHolder.setImageResource(R.id.iv_item_attention_avatar, R.mipmap.default_avatar);
		}

		RecyclerView recyclerView = viewHolder.getView(R.id.rlv_attention_schedule);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		List<AttentionBean.ResultBean.ListBean.GuandianlistBean> guandianList = listBean.getGuandianlist();
		// Null or empty viewpoint lists hide the nested list; VISIBLE is set again below because
		// this row may be recycled from a hidden one.
		if (guandianList == null || guandianList.size() <= 0) {
			recyclerView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			ScheduleAdapter scheduleAdapter = new ScheduleAdapter(guandianList);
			scheduleAdapter.setNickname(listBean.getNickname());
			recyclerView.setAdapter(scheduleAdapter);
			// The lambda captures this item's guandianList, so index i selects the tapped
			// viewpoint; only the rows ScheduleAdapter shows, at most two, can be tapped.
			scheduleAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

						Intent intent = new Intent(mContext, HYViewWebActivity.class);
						Bundle bundle = new Bundle();
						// Token and app parameters are appended with & rather than ?, extending
						// the query string already in h5_url.
						bundle.putString("url",guandianList.get(i).getH5_url()
								+ "&accesstoken="+ UserInfo.getPerson().getToken()
								+ "&appType=2&versionCode="+ "3.2.28");
						bundle.putString("title","观点");
						bundle.putBoolean("isShare",true);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
			);

		}
	}

	private String classifyName(String classify) {
		String str = "未知";
		// Codes 1, 2, 5 and 7 map to category labels, and any other code keeps the default unknown
		// label; like any String switch, a null code throws NullPointerException.
		switch (classify) {
			case "1":
				str = "股票";
				break;
			case "2":
				str = "期货";
				break;
			case "5":
				str = "黄金";
				break;
			case "7":
				str = "外汇";
				break;

		}
		return str;
	}

	private String statusName(String status) {
		String str = "未知";
		// Codes 1 and 3 both produce the live label and 2 the not-started label; other codes keep
		// the unknown label.
		switch (status) {
			case "1":
				str = "直播中";
				break;
			case "2":
				str = "未开播";
				break;
			case "3":
				str = "直播中";
				break;
		}
		return str;
	}


	/**
	 * viewholder
	 */
	class AttentionViewHolder extends BaseViewHolder {

		public AttentionViewHolder(View view) {
			super(view);
		}
	}
}
