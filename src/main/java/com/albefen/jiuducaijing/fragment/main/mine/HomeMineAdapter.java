/*
 * Shows the rows of the mine page list, one item_home_mine layout per HomeMineListBean. convert
 * fills a row from its bean and sets the divider flags by position. setShowTipAt changes a bean's
 * badge flag and asks the list to rebind that row, which runs convert again to show or hide the
 * badge.
 */
package com.albefen.jiuducaijing.fragment.main.mine;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.bean.HomeMineListBean;
import com.albefen.jiuducaijing.widget.BGABadgeView.BGABadgeTextView;

import java.util.List;

//
// 我的页面Adapter
//
public class HomeMineAdapter extends BaseQuickAdapter<HomeMineListBean, HomeMineAdapter.HomeMineViewHolder> {
    
    /**
     * Passes the row layout id and the list, which may be null, to the base adapter.
     */
    public HomeMineAdapter(@Nullable List<HomeMineListBean> data) {
        super(R.layout.item_home_mine, data);
    }
    
    /**
     * 自定义ViewHolder
     */
    public class HomeMineViewHolder extends BaseViewHolder {
        
        public HomeMineViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    /**
     * 绑定数据
     */
    @Override
    protected void convert(HomeMineViewHolder holder, HomeMineListBean item) {
        //
        // 根据position 调节分割线的显示与否
        //
        if (holder.getLayoutPosition() == 2) {
            // Position 2 gets true for view1 and every other row gets false, so only the third row
            // is treated differently for this divider.
            holder.setGone(R.id.view1, true);
        } else {
            holder.setGone(R.id.view1, false);
        }
        // The flag for view is false for the last row and for position 2. For example, with five
        // items, positions 2 and 4 get false and positions 0, 1 and 3 get true.
        holder.setGone(R.id.view,
                holder.getLayoutPosition() != getItemCount() - 1 && holder.getLayoutPosition() != 2);
        //
        // 加载显示
        //
        holder.setImageResource(R.id.iv_icon, item.getImgRes());
        holder.setText(R.id.tv_tip, InputFilters.filterText(item.getTip()));
        //
        // 是否显示红点
        //
        final BGABadgeTextView btvTitle = (BGABadgeTextView) holder.getView(R.id.bgtv_title);
        btvTitle.setText(item.getTitle());
        // The badge is set both ways on every bind because row views are recycled, and a badge
        // shown for one bean would otherwise stay on another.
        if (item.isShowTip()) {
            btvTitle.showBadge();
        } else {
            btvTitle.hideBadge();
        }
    }
    
    /**
     * 获取列表条数
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
    
    //
    // 设置红点显示
    //
    public void setShowTipAt(int index, boolean isShow) {
        // index is a position in the data list. An index outside the list throws from get before
        // any change is made.
        HomeMineListBean bean = mData.get(index);
        bean.setShowTip(isShow);
        // Rebinds only this row, so convert reads the new flag.
        notifyItemChanged(index);
    }
}
