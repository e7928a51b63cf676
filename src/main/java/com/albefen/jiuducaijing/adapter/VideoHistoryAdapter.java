/*
 * Lists the user's video history and supports a multi-select mode. Selection state lives in each
 * VideoHistoryData item. In selection mode a row tap flips the item's flag and its checkbox; the
 * checkbox listener writes the flag back into mData and notifies the SelectionListener. Outside
 * selection mode a tap opens the video detail page. setSelectionMode only stores the flag, so rows
 * change the next time they are bound.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.VideoHistoryData;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.VideoHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VideoHistoryAdapter extends BaseQuickAdapter<VideoHistoryData,VideoHistoryAdapter.VideoHistoryViewHolder> {

    // 通知监听器，告诉它们现在选中的视频的数量变了。
    public interface SelectionListener {
        void onSelectionChanged();
    }

    private SelectionListener selectionListener;

    private boolean selectionMode = false;// 是否选中模式

    public VideoHistoryAdapter(@Nullable List<VideoHistoryData> data) {
        super(R.layout.item_video_history, data);
    }

    @Override
    protected void convert(VideoHistoryViewHolder helper, VideoHistoryData item) {
        // The checkbox is visible only in selection mode and GONE otherwise.
        helper.setGone(R.id.cb_item_select,selectionMode);
        // Glide loads the thumbnail with no null check, unlike the Picasso-based adapters.
        Glide.with(mContext)
                .load(item.getThumbnail())
                .dontAnimate()
                .into((RoundedImageView) helper.getView(R.id.riv_item_pic));
        helper.setText(R.id.tv_item_title,InputFilters.filterText(item.getTitle()))
                .setText(R.id.tv_item_time,InputFilters.filterText(item.getPlayDateTime()));

        // 添加item点击监听器
        AppCompatCheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.cb_item_select);
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.rl_item_main);
        checkBox.setChecked(item.isSelected());

        rl.setOnClickListener(v -> {
            if (selectionMode) {

                // The item is set to the opposite of the checkbox's current state, and the box is
                // then checked to match. That fires the change listener, which writes the same
                // value again and notifies selectionListener.
                mData.get(helper.getAdapterPosition()).setSelected(!checkBox.isChecked());
                checkBox.setChecked(item.isSelected());
            } else {
                // The video id is turned into a string by concatenation before the detail page is
                // opened.
                VideoHelper.openVideoDetail(mContext, "" + item.getVideoId());
            }
        });

        // 添加checkbox状态变化监听器
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 直接更新model的选中状态记录
            mData.get(helper.getAdapterPosition()).setSelected(isChecked);
            // 通知监听器选中状态变了
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }

        });
    }
    public class VideoHistoryViewHolder extends BaseViewHolder {

        public VideoHistoryViewHolder(View view) {
            super(view);
        }
    }

    // 是否展示多选按钮
    public void setSelectionMode(boolean selectionMode) {
        // Only stores the flag; checkboxes appear or disappear when rows are bound again, for
        // example after notifyDataSetChanged.
        this.selectionMode = selectionMode;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
