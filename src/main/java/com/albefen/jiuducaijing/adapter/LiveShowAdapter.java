/*
 * Feeds an endlessly scrolling list of live rooms in which each LivewShowModel fills one card with
 * two room slots. getItemCount reports Integer.MAX_VALUE while data exists. getItem, getModelAt
 * and getItemViewType fold the large position back onto the real data by modulo, so convert gets
 * the wrapped model and passes it to convertLiveShow. The first slot is filled from the model's
 * plain fields and the second from its fields ending in 1. Each slot's click opens HyLiveActivity
 * with that slot's room id.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.LivewShowModel;
import com.albefen.jiuducaijing.live.activity.HyLiveActivity;

public class LiveShowAdapter extends BaseQuickAdapter {

    public LiveShowAdapter() {
        super(R.layout.item_hp_newliveshow);
    }

    /**
     * Fills both slots of one card from a single model: thumbnail, title, description, category
     * label, status text and icon, lock icon and viewer count. It then wires the click handlers
     * that start the live screen.
     */
    protected void convertLiveShow(BaseViewHolder holder, LivewShowModel model) {
        // An empty or null thumbnail makes no image request; the view shows the placeholder.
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
        // Any other id leaves the label text unchanged.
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
        // Status "1" shows 直播中 with the animated live GIF. Glide caches its source data on disk.
        // Statuses "2" and "3" show their labels with the same static weikaibo image. Other values
        // leave both views unchanged.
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
        // A lock flag of "0" shows the lock icon; any other value hides it.
        if (model.getRoomIsLock().equals("0")) {
            holder.setVisible(R.id.iv_lock, true);
        } else {
            holder.setVisible(R.id.iv_lock, false);
        }
        holder.setText(R.id.tv_hp_live_num, model.getLookCountFormat());

        // An empty second room id means the model holds only one room. The second slot's texts are
        // cleared so that a recycled card shows nothing stale, and the whole second slot is
        // hidden.
        if (model != null && TextUtils.isEmpty(model.getRoomId1())) {
            holder.setText(R.id.tv_hp_live_titletop_two, "");
            holder.setText(R.id.tv_hp_live_titledes_two, "");
            holder.setText(R.id.tv_hp_live_type_two, "");
            holder.setVisible(R.id.ll_twolive_view, false);
        } else if (model != null) {
            // The second slot is made visible again here, because a recycled card may have hidden
            // it.
            holder.setVisible(R.id.ll_twolive_view, true);
            if (!TextUtils.isEmpty(model.getThumbnail1())) {
                Glide.with(this.mContext)
                        .load(model.getThumbnail1())
                        .placeholder(R.mipmap.hctp)
                        .centerCrop()
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.riv_title_two));
            } else {
                Glide.with(this.mContext)
                        .load((String) null)
                        .placeholder(R.mipmap.hctp)
                        .into((ImageView) holder.getView(R.id.riv_title_two));
            }
            holder.setText(R.id.tv_hp_live_titletop_two, model.getTitle1());
            holder.setText(R.id.tv_hp_live_titledes_two, model.getDescription1());
            // Same id-to-label mapping as the first slot, applied to the second room's category.
            if (model.getClassifyId1().equals("1")) {
                holder.setText(R.id.tv_hp_live_type_two, "股票");
            } else if (model.getClassifyId1().equals("2")) {
                holder.setText(R.id.tv_hp_live_type_two, "期货");
            } else if (model.getClassifyId1().equals("5")) {
                holder.setText(R.id.tv_hp_live_type_two, "黄金");
            } else if (model.getClassifyId1().equals("6")) {
                holder.setText(R.id.tv_hp_live_type_two, "现货");
            } else if (model.getClassifyId1().equals("7")) {
                holder.setText(R.id.tv_hp_live_type_two, "外汇");
            }
            // Same status handling as the first slot, applied to the second room's status and icon
            // views.
            if (model.getRoomStatus1().equals("1")) {
                holder.setText(R.id.tv_hp_livestatus_two, "直播中");
                Glide.with(this.mContext)
                        .load(Integer.valueOf(R.mipmap.liveshow))
                        .asGif()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                        .into((ImageView) holder.getView(R.id.iv_hp_liveimage_two));
            } else if (model.getRoomStatus1().equals("2")) {
                holder.setText(R.id.tv_hp_livestatus_two, "未开播");
                holder.setImageResource(R.id.iv_hp_liveimage_two, R.mipmap.weikaibo);
            } else if (model.getRoomStatus1().equals("3")) {
                holder.setText(R.id.tv_hp_livestatus_two, "小视频");
                holder.setImageResource(R.id.iv_hp_liveimage_two, R.mipmap.weikaibo);
            }
            holder.setText(R.id.tv_hp_live_num_two, model.getLookCountFormat1());

            // Same rule as the first slot: "0" shows the second lock icon.
            if (model.getRoomIsLock1().equals("0")) {
                holder.setVisible(R.id.iv_lock1, true);
            } else {
                holder.setVisible(R.id.iv_lock1, false);
            }
        }
        // Both slot containers are registered as child click views with the base adapter. Each
        // then also gets its own listener that starts the live screen.
        holder.addOnClickListener(R.id.ll_onelive_view);
        holder.addOnClickListener(R.id.ll_twolive_view);
        holder.getView(R.id.ll_onelive_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room id travels in a Bundle under the key "roomid", which HyLiveActivity is
                // started with.
                Intent intent = new Intent(mContext, HyLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("roomid", model.getRoomId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.ll_twolive_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no second room id, a click on the second slot does nothing.
                if (!TextUtils.isEmpty(model.getRoomId1())) {
                    Intent intent = new Intent(mContext, HyLiveActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("roomid", model.getRoomId1());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the largest int so the list scrolls without end, or 0 when there is no data.
        // Positions are wrapped back onto the real data by modulo.
        return this.getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    /**
     * 根据position获取item时，这里计算真实位置。
     */
    @Nullable
    public LivewShowModel getModelAt(int position) {
        // Returns null for empty data, which also keeps the modulo below from dividing by zero.
        if (this.getData().isEmpty()) {
            return null;
        }
        // Wraps the endless position onto the real list, e.g. 3 models and position 7 give index 7
        // % 3 = 1.
        int index = position % this.getData().size();
        return (LivewShowModel) this.getData().get(index);
    }


    @Override
    public int getItemViewType(int position) {
        // The real count includes header views, e.g. 1 header and 4 models give 5, so position 12
        // folds to 2. A count of 0 is replaced by 1 to avoid dividing by zero.
        int realItemCount = getHeaderLayoutCount() + getData().size();
        //计算实际的位置
        position %= realItemCount <= 0 ? 1 : realItemCount;
        // Logs each folded position under the TEST tag on every view-type lookup.
        Log.d("TEST", "newPosition：" + position);
        return super.getItemViewType(position);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // The adapter is raw-typed, so each data object is cast to LivewShowModel before binding.
        convertLiveShow(holder, (LivewShowModel) o);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        // The base adapter's own item lookups go through the wrapping too, so any position maps to
        // a real model.
        return getModelAt(position);
    }

}
