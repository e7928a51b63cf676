/*
 * Feeds an endlessly scrolling list of live rooms, one homepage section entry per card.
 * getItemCount reports Integer.MAX_VALUE whenever data exists. getItem, getModelAt and
 * getItemViewType fold positions onto the real data by modulo. convert casts the wrapped entry and
 * passes it to convertLiveShow, which fills the thumbnail, texts, category label, status and
 * viewer count.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

public class LiveShowListAdapter extends BaseQuickAdapter {

    public LiveShowListAdapter() {
        super(R.layout.item_hp_liveshow);
    }

    protected void convertLiveShow(BaseViewHolder holder, HomepageBean.ResultBean.ModuleDataListBean.sectionData model) {
        // An empty thumbnail URL loads null, so the view resets to the placeholder instead of
        // keeping the image from an earlier bind.
        if (!TextUtils.isEmpty(model.getThumbnail())) {
            Glide.with(this.mContext)
                    .load(model.getThumbnail())
                    .placeholder(R.mipmap.hctp)
                    .centerCrop()
                    .dontAnimate()
                    .into((ImageView) holder.getView(R.id.riv_title_3));
        } else {
            Glide.with(this.mContext)
                    .load((String) null)
                    .placeholder(R.mipmap.hctp)
                    .into((ImageView) holder.getView(R.id.riv_title_3));
        }
        holder.setText(R.id.tv_hp_live_titletop, model.getTitle());
        holder.setText(R.id.tv_hp_live_titledes, model.getDescription());

        // Category ids 1, 2, 5, 6 and 7 map to the stock, futures, gold, spot and forex labels.
        // Other ids keep the previous label text.
        if (model.getClassifyId().equals("1")) {
            holder.setText(R.id.tv_hp_live_type, "股票");
        } else if (model.getClassifyId().equals("2")) {
            holder.setText(R.id.tv_hp_live_type, "期货");
        } else if (model.getClassifyId().equals("5")) {
            holder.setText(R.id.tv_hp_live_type, "黄金");
        } else if (model.getClassifyId().equals("6")) {
            holder.setText(R.id.tv_hp_live_type, "现货");
        } else if (model.getClassifyId().equals("7")) {
            holder.setText(R.id.tv_hp_live_type, "外汇");
        }
        // Status "1" shows the animated live GIF. Statuses "2" and "3" show their own text with
        // the static weikaibo image. Other values change neither view.
        if (model.getRoomStatus().equals("1")) {
            holder.setText(R.id.tv_hp_livestatus, "直播中");
            Glide.with(this.mContext)
                    .load(Integer.valueOf(R.mipmap.liveshow))
                    .asGif()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .into((ImageView) holder.getView(R.id.iv_hp_liveimage));
        } else if (model.getRoomStatus().equals("2")) {
            holder.setText(R.id.tv_hp_livestatus, "未开播");
            holder.setImageResource(R.id.iv_hp_liveimage, R.mipmap.weikaibo);
        } else if (model.getRoomStatus().equals("3")) {
            holder.setText(R.id.tv_hp_livestatus, "小视频");
            holder.setImageResource(R.id.iv_hp_liveimage, R.mipmap.weikaibo);
        }
        holder.setText(R.id.tv_hp_live_num, model.getLookCountFormat());

    }

    @Override
    public int getItemCount() {
        // The largest int makes the list appear endless; empty data gives 0 rows.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * 根据position获取item时，这里计算真实位置。
     */
    @Nullable
    public HomepageBean.ResultBean.ModuleDataListBean.sectionData getModelAt(int position) {
        // Wraps positions onto the data, e.g. 4 entries and position 10 give index 2.
        int index = position % this.getData().size();
        return (HomepageBean.ResultBean.ModuleDataListBean.sectionData) this.getData().get(index);
    }


    @Override
    public int getItemViewType(int position) {
        // Folds by header count plus data size, e.g. no headers and 4 entries turn position 9 into
        // 1. A count of 0 becomes 1 so the modulo never divides by zero.
        int realItemCount = getHeaderLayoutCount() + getData().size();
        //计算实际的位置
        position %= realItemCount <= 0 ? 1 : realItemCount;
        Log.d("TEST", "newPosition：" + position);
        return super.getItemViewType(position);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The adapter is raw-typed, so each object is cast to the section entry type here.
        convertLiveShow(holder, (HomepageBean.ResultBean.ModuleDataListBean.sectionData) o);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getModelAt(position);
    }

}
