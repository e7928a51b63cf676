package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HomepageBean;

/**
 * Endless list of single live rooms. It has the same wrapping as LiveShowAdapter but no second
 * slot, lock or clicks.
 */
public class LiveShowListAdapter extends c_2 {

    public LiveShowListAdapter() {
        super(R.layout.item_hp_liveshow);
    }

    protected void convertLiveShow(e_2 holder, HomepageBean.ResultBean.ModuleDataListBean.sectionData model) {
        if (!TextUtils.isEmpty(model.getThumbnail())) {
            l.c(this.p)
                    .a(model.getThumbnail())
                    .d(R.mipmap.hctp)
                    .d()
                    .g()
                    .a((ImageView) holder.e(R.id.riv_title_3));
        }
        holder.a(R.id.tv_hp_live_titletop, model.getTitle());
        holder.a(R.id.tv_hp_live_titledes, model.getDescription());

        // Only ids 1, 2, 5, 6 and 7 get a label. Other ids keep the earlier text, and a null id
        // throws.
        if (model.getClassifyId().equals("1")) {
            holder.a(R.id.tv_hp_live_type, "股票");
        } else if (model.getClassifyId().equals("2")) {
            holder.a(R.id.tv_hp_live_type, "期货");
        } else if (model.getClassifyId().equals("5")) {
            holder.a(R.id.tv_hp_live_type, "黄金");
        } else if (model.getClassifyId().equals("6")) {
            holder.a(R.id.tv_hp_live_type, "现货");
        } else if (model.getClassifyId().equals("7")) {
            holder.a(R.id.tv_hp_live_type, "外汇");
        }
        // Status 1 is live, 2 is not started and 3 is short video. Other values change nothing.
        if (model.getRoomStatus().equals("1")) {
            holder.a(R.id.tv_hp_livestatus, "直播中");
            l.c(this.p)
                    .a(Integer.valueOf(R.mipmap.liveshow))
                    .p()
                    .a(com.b.a.d.b.c_2.SOURCE)
                    .a((ImageView) holder.e(R.id.iv_hp_liveimage));
        } else if (model.getRoomStatus().equals("2")) {
            holder.a(R.id.tv_hp_livestatus, "未开播");
            holder.b(R.id.iv_hp_liveimage, R.mipmap.weikaibo);
        } else if (model.getRoomStatus().equals("3")) {
            holder.a(R.id.tv_hp_livestatus, "小视频");
            holder.b(R.id.iv_hp_liveimage, R.mipmap.weikaibo);
        }
        holder.a(R.id.tv_hp_live_num, model.getLookCountFormat());

    }

    @Override
    public int getItemCount() {
        // The largest int makes scrolling endless, and getModelAt maps each position back to real
        // data.
        return Integer.MAX_VALUE;
    }

    /**
     * 根据position获取item时，这里计算真实位置。
     */
    @Nullable
    public HomepageBean.ResultBean.ModuleDataListBean.sectionData getModelAt(int position) {
        // With 5 items, position 12 gives index 2.
        int index = position % this.r().size();
        return (HomepageBean.ResultBean.ModuleDataListBean.sectionData) this.r().get(index);
    }


    @Override
    public int getItemViewType(int position) {
        int realItemCount = u() + r().size();
        //计算实际的位置
        position %= realItemCount <= 0 ? 1 : realItemCount;
        Log.d("TEST", "newPosition：" + position);
        return super.getItemViewType(position);
    }


    @Override
    protected void a(e_2 holder, Object o) {
        // Items that are not sectionData throw ClassCastException.
        convertLiveShow(holder, (HomepageBean.ResultBean.ModuleDataListBean.sectionData) o);
    }

    @Nullable
    @Override
    public Object g(int position) {
        return getModelAt(position);
    }

}
