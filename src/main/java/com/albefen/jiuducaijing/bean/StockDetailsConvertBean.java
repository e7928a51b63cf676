/*
 * Holds a reshaped view of a stock detail result. It keeps StockDetailBean, DetailTicksBean and
 * MinuteBean objects by reference from StockDetailsBean and adds two lists of Order price/volume
 * pairs. Nothing in it builds or checks these values; whatever fills it sets each part through its
 * setters.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class StockDetailsConvertBean {

    private String mHqDate;
    private StockDetailsBean.ResultBean.StockDetailBean mStockDetail;
    private List<StockDetailsBean.ResultBean.DetailTicksBean> mDetailTicks;
    private List<StockDetailsBean.ResultBean.MinuteBean> mMinute;

    /**
     * The two Order lists are declared further down, after their accessors. Both stay null until
     * set, and each getter hands back the stored list, not a copy.
     */
    public List<Order> getOrderList() {

        return mOrderList;
    }

    public void setOrderList(List<Order> mOrderList) {
        this.mOrderList = mOrderList;
    }

    public List<Order> getSellList() {
        return mSellList;
    }

    public void setSellList(List<Order> mSellList) {
        this.mSellList = mSellList;
    }

    private List<Order> mOrderList;
    private List<Order> mSellList;

    /**
     * Pairs one price string with one volume string, the same shape as a single level of
     * FiveSpeedBean. Only the two-argument constructor exists, so every Order is created with both
     * values given up front.
     */
    public static class Order {
        private String price;
        private String volume;

        public Order(String price, String volume) {
            this.price = price;
            this.volume = volume;
        }


        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }


    }


    public String getmHqDate() {
        return mHqDate;
    }

    public void setHqDate(String mHqDate) {
        this.mHqDate = mHqDate;
    }

    public StockDetailsBean.ResultBean.StockDetailBean getStockDetail() {
        return mStockDetail;
    }

    public void setStockDetail(StockDetailsBean.ResultBean.StockDetailBean mStockDetail) {
        this.mStockDetail = mStockDetail;
    }

    public List<StockDetailsBean.ResultBean.DetailTicksBean> getDetailTicks() {
        return mDetailTicks;
    }

    public void setDetailTicks(List<StockDetailsBean.ResultBean.DetailTicksBean> mDetailTicks) {
        this.mDetailTicks = mDetailTicks;
    }

    public List<StockDetailsBean.ResultBean.MinuteBean> getMinute() {
        return mMinute;
    }

    public void setMinute(List<StockDetailsBean.ResultBean.MinuteBean> mMinute) {
        this.mMinute = mMinute;
    }


}
