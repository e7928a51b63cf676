/*
 * Fills each search result row from a ChoiceItemInfo.ResultBean: nickname as title with keyword
 * matches colored, room title, header image, a status label with a dot, a lock icon and a bottom
 * divider. setKeyword stores the keyword read by later convert calls, so rows already on screen
 * keep the old highlight until they are bound again. The holder fields come from ButterKnife in
 * the ViewHolder constructor, while iv_lock and bottom_dividing_line are reached by id through
 * BaseViewHolder helpers.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChoiceItemInfo;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

/**
 * 直播搜索适配器
 */

public class SeekLiveAdapter extends BaseQuickAdapter<ChoiceItemInfo.ResultBean, SeekLiveAdapter.ViewHolder> {
    /**
     * Null until setKeyword is called, and passed to SpanUtils as it is.
     */
    private String keyword;

    public SeekLiveAdapter() {
        // The base adapter inflates item_seek_live for every row.
        super(R.layout.item_seek_live);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ChoiceItemInfo.ResultBean item) {
        // E.g. when getData().size() is 5, positions 0 to 3 pass true for bottom_dividing_line and
        // position 4 passes false.
        if (viewHolder.getPosition() < getData().size() - 1) {
            // setGone with true makes the divider visible; with false it sets it to GONE.
            viewHolder.setGone(R.id.bottom_dividing_line, true);
        } else {
            viewHolder.setGone(R.id.bottom_dividing_line, false);
        }
        viewHolder.seekLiveTitle.setText(item.getNickname());
        viewHolder.seekLiveName.setText(item.getRoomtitle());

        // Matches are colored with the ARGB string "#ffbe2632", whose leading ff makes it opaque.
        SpanUtils.setColorForMatches(viewHolder.seekLiveTitle, item.getNickname(), keyword, "#ffbe2632");

        // No request is made for an empty header URL; seekLiveHeader is reset to the placeholder.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext).load(item.getHeadimage()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(viewHolder.seekLiveHeader);
        } else {
            // Cancelling first stops an earlier load aimed at this recycled view from replacing
            // the placeholder when it completes.
            Picasso.with(mContext).cancelRequest(viewHolder.seekLiveHeader);
            viewHolder.seekLiveHeader.setImageResource(R.mipmap.hcymo);
        }
        // The null check is needed because a switch on a null String throws NullPointerException.
        // Values other than "1", "2" and "3" leave point and seekLiveStatus untouched; the lock shows
        // only on a locked live room.
        viewHolder.setVisible(R.id.iv_lock, false);
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case "1":
                    viewHolder.point.setBackgroundResource(R.drawable.dot_normals);
                    viewHolder.point.setVisibility(View.VISIBLE);
                    viewHolder.seekLiveStatus.setText("直播中");
                    viewHolder.seekLiveStatus.setTextColor(Color.parseColor("#FFFFFFFF"));
                    if (item.getIs_vip() != null) {
                        // An is_vip of "1" shows "VIP"; "0", null or any other value keeps "直播中".
                        switch (item.getIs_vip()) {
                            case "0":
                                viewHolder.seekLiveStatus.setText("直播中");
                                break;
                            case "1":
                                viewHolder.seekLiveStatus.setText("VIP");
                                break;
                        }
                    }
                    // A lock value of "0" shows iv_lock and any other value hides it; other
                    // statuses keep the hidden state set before the switch.
                    if (item.getRoomIsLock().equals("0")) {
                        viewHolder.setVisible(R.id.iv_lock, true);
                    } else {
                        viewHolder.setVisible(R.id.iv_lock, false);
                    }
                    break;
                case "2":
                    // Not-live rows hide the dot entirely rather than changing its background.
                    viewHolder.point.setVisibility(View.GONE);
                    viewHolder.seekLiveStatus.setText("未开播");
                    viewHolder.seekLiveStatus.setTextColor(Color.parseColor("#FFFFFFFF"));
                    break;
                case "3":
                    // Video rows use dot_normalss where live rows use dot_normals.
                    viewHolder.point.setBackgroundResource(R.drawable.dot_normalss);
                    viewHolder.point.setVisibility(View.VISIBLE);
                    viewHolder.seekLiveStatus.setText("精彩视频");
                    viewHolder.seekLiveStatus.setTextColor(Color.parseColor("#FFFFFFFF"));
                    break;

            }
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.seek_live_header)
        ImageView seekLiveHeader;
        @BindView(R.id.seek_live_title)
        TextView seekLiveTitle;
        @BindView(R.id.seek_live_name)
        TextView seekLiveName;
        @BindView(R.id.seek_live_status)
        TextView seekLiveStatus;
        @BindView(R.id.seek_live_vip_status)
        TextView seekLiveVipStatus;
        @BindView(R.id.point)
        TextView point;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields before convert reads them; any missing view fails here.
            ButterKnife.bind(this, view);
        }
    }
}
