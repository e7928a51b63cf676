/*
 * Carries the parameters of one stock or index page through Android Parcel serialization.
 * writeToParcel writes the fields and the Parcel constructor reads them back in the same order,
 * and CREATOR hands that constructor to the framework. isStock is derived from stockFlag by the
 * String constructors and by setStockFlag.
 */
package com.albefen.jiuducaijing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 对个股页面参数进行包裹 方便适持久化/可序列化
 */
public class StockPageBean implements Parcelable {


    /**
     * 对应 stockId
     */
    private String stockId;
    /**
     * 对应 symbol 名字
     */
    private String stockName;
    /**
     * 对应 stockCode
     */
    private String stockCode;
    /**
     * 是否是个股 true:个股 false:指数
     */
    private boolean isStock;
    /**
     * 0：指数，1:股票
     */
    private String stockFlag;
    /**
     * seeType : 0 分时和k线都看.  1 只看分时.  2 只看 k线
     */
    private String seeType = "1";


    /**
     * Must read fields in the same order writeToParcel writes them; adding or moving a field on
     * only one side misaligns every read after it. The parcelled seeType replaces the "1" default,
     * even when null was written.
     */
    protected StockPageBean(Parcel in) {
        stockId = in.readString();
        stockName = in.readString();
        stockCode = in.readString();
        isStock = in.readByte() != 0;
        stockFlag = in.readString();
        seeType = in.readString();
    }

    public StockPageBean(String stockId, String stockName, String stockCode, String stockFlag) {
        this.stockId = stockId;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.stockFlag = stockFlag;
        // Only the exact text "1" marks a stock: "0", "01" or null all give false, since
        // "1".equals(null) is false.
        this.isStock = "1".equals(stockFlag);
    }

    /**
     * Runs the four-argument constructor, then replaces the "1" default for seeType; passing null
     * stores null.
     */
    public StockPageBean(String stockId, String stockName, String stockCode, String stockFlag, String seeType) {
        this(stockId, stockName, stockCode, stockFlag);
        this.seeType = seeType;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public boolean isStock() {
        return isStock;
    }

    /**
     * Sets isStock without touching stockFlag, so setStock(true) while stockFlag is "0" leaves the
     * two disagreeing until setStockFlag runs again.
     */
    public void setStock(boolean stock) {
        isStock = stock;
    }

    public String getStockFlag() {
        return stockFlag;
    }

    public void setStockFlag(String stockFlag) {
        this.isStock = "1".equals(stockFlag);
        this.stockFlag = stockFlag;
    }

    public String getSeeType() {
        return seeType;
    }

    public void setSeeType(String seeType) {
        this.seeType = seeType;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockId);
        dest.writeString(stockName);
        dest.writeString(stockCode);
        // The boolean travels as one byte, 1 or 0, and the reading side turns any nonzero byte
        // back into true.
        dest.writeByte((byte) (isStock ? 1 : 0));
        dest.writeString(stockFlag);
        dest.writeString(seeType);
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays, whose slots start out null.
     */
    public static final Creator<StockPageBean> CREATOR = new Creator<StockPageBean>() {
        @Override
        public StockPageBean createFromParcel(Parcel in) {
            return new StockPageBean(in);
        }

        @Override
        public StockPageBean[] newArray(int size) {
            return new StockPageBean[size];
        }
    };
}
