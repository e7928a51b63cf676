/*
 * Shows hot-topic cards, each with a title, a reason and a two-column grid of related stocks
 * coloured by the sign of their change percent. Taps on the card and on any stock inside it both
 * go to one OnItemClickListener with the card's adapter position, so the caller learns only which
 * card was chosen. When no listener is set, taps do nothing.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HotStockListBean;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.widget.GridSpacingItemDecoration;

import java.util.List;

public class HotStockAdapter extends BaseQuickAdapter<HotStockListBean.ResultBean.ListBean, HotStockAdapter.HotStockViewHolder> {

    /**
     * Set through the setter below, which takes this class's own OnItemClickListener and so
     * overloads, by parameter type, the base adapter's setOnItemClickListener.
     */
    public OnItemClickListener clickListener;
    public HotStockAdapter(@Nullable List<HotStockListBean.ResultBean.ListBean> data) {
        super(R.layout.item_quotes_rd, data);
    }

    @Override
    protected void convert(HotStockViewHolder helper, HotStockListBean.ResultBean.ListBean item) {
        helper.setText(R.id.tv_name, InputFilters.filterText(item.getTitle()))
                .setText(R.id.tv_content, InputFilters.filterText(item.getReason()));
        List<HotStockListBean.ResultBean.ListBean.StocksBean> dataList = item.getStocks();

        final RecyclerView rvStock = (RecyclerView) helper.getView(R.id.rlv_stock);

        // A new GridLayoutManager is set on every bind, but the spacing decoration is added only
        // once; adding it per bind would stack another 10dp gap each time a holder is recycled.
        rvStock.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (rvStock.getItemDecorationCount() == 0) {
            rvStock.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(mContext, 10), false));
        }
        helper.setNestView(R.id.rlv_stock);
        // A fresh inner adapter per bind holds this card's stock list, and its click listener
        // closes over this card's holder.
        HotStockStockAdapter hotStockStockAdapter = new HotStockStockAdapter(dataList);
        rvStock.setAdapter(hotStockStockAdapter);
        helper.itemView.setOnClickListener(view->{
            if (clickListener!=null){
                // The position is read at tap time rather than bind time, so it follows moves;
                // RecyclerView returns NO_POSITION (-1) for a holder no longer in the adapter.
                clickListener.onItemClick(helper.getAdapterPosition());
            }
        });
        // The third lambda parameter is the stock's position; it is ignored and the outer card's
        // position is reported instead.
        hotStockStockAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, item2) -> {
            if (clickListener!=null){
                clickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener = listener;
    }


    private class HotStockStockAdapter extends BaseQuickAdapter<HotStockListBean.ResultBean.ListBean.StocksBean,HotStockStockAdapter.HotStockStockViewHolder>{

        public HotStockStockAdapter(@Nullable List<HotStockListBean.ResultBean.ListBean.StocksBean> data){
            super(R.layout.item_quotes_rd_stock, data);
        }

        @Override
        protected void convert(HotStockStockViewHolder helper, HotStockListBean.ResultBean.ListBean.StocksBean item) {
            String changePricePercent = item.getChangePricePercent();
            helper.setText(R.id.tv_item_name, InputFilters.filterText(item.getStockName()))
                    .setText(R.id.tv_item_index, InputFilters.filterText(changePricePercent));


            // A leading "-" picks stock_down, anything else stock_up: "-1.2%" is down, "0.00%" is
            // up. A null value leaves the colour the recycled view had before.
            if (changePricePercent != null) {
                if (changePricePercent.startsWith("-")) {
                    helper.setTextColor(R.id.tv_item_index, mContext.getResources().getColor(R.color.stock_down));
                } else {
                    helper.setTextColor(R.id.tv_item_index, mContext.getResources().getColor(R.color.stock_up));
                }
            }
        }

        class HotStockStockViewHolder extends BaseViewHolder{
            public HotStockStockViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    class HotStockViewHolder extends BaseViewHolder {
    public HotStockViewHolder(View itemView){
      super(itemView);
    }
  }

  /**
   * Receives the adapter position of the card, whether the card itself or one of its stocks was
   * tapped.
   */
  public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
