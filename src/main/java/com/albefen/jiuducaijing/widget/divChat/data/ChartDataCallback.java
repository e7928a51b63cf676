/*
 * Turns a stock detail and its minute list into chart entries and axis bounds in a single setData
 * pass. Each minute adds a BarMarkerEntry and a LineMarkerEntry with the same date. Meanwhile the
 * pass tracks the lowest and highest of price and average, plus the largest volume. The getters
 * return the lists and bounds left by the last setData call, so setData must run before they are
 * read.
 */
package com.albefen.jiuducaijing.widget.divChat.data;

import com.albefen.jiuducaijing.bean.StockDetailsBean;
import com.albefen.jiuducaijing.utils.InputFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * The minute chart's data made from a detail response: one BarMarkerEntry per minute, and the
 * axis ranges. The price range is centred on the previous close, so that the percent axis beside
 * it reads 0% at the middle: with a close of 10.00 and prices from 9.80 to 10.50 the range is
 * 9.50..10.50 and -5%..5%.
 */
public class ChartDataCallback {
    /**
     * Reused across calls, and getDatas and getBarEntries both return this same list. Callers
     * therefore see its contents replaced by the next setData.
     */
    private final List<BarMarkerEntry> entries = new ArrayList<>();
    private final List<LineMarkerEntry> lineEntries = new ArrayList<>();
    /**
     * When setData returns early on an empty minute list, these keep the previous call's values,
     * except maxVolume, which has already been reset to 0.
     */
    private float minPrice, maxPrice, minPercent, maxPercent, maxVolume;

    public ChartDataCallback setData(StockDetailsBean.ResultBean.StockDetailBean detail, List<StockDetailsBean.ResultBean.MinuteBean> minutes) {
        entries.clear();
        lineEntries.clear();
        // A null detail gives 0 here, which later falls back to the midpoint of the day's low and
        // high.
        float preClose = detail == null ? 0f : (float) InputFilters.toDouble(detail.getPreClosePx());
        // Starting at the float extremes lets the first minute set both bounds.
        float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
        maxVolume = 0;
        if (minutes != null) {
            for (StockDetailsBean.ResultBean.MinuteBean minute : minutes) {
                BarMarkerEntry entry = new BarMarkerEntry();
                entry.price = (float) InputFilters.toDouble(minute.getTradePrice());
                float volume = (float) InputFilters.toDouble(minute.getTradeVolume());
                // The average is the day's traded value over its traded volume so far.
                entry.averagePrice = volume > 0 ? (float) (InputFilters.toDouble(minute.getTotalValueTraded()) / volume) : entry.price;
                // The bar uses the minute's own volume, not the running total used for the
                // average.
                entry.volume = (float) InputFilters.toDouble(minute.getMinTradeVolume());
                entry.leftValue = entry.volume;
                entry.rightValue = (float) InputFilters.toDouble(minute.getChangePricePercent());
                entry.date = minute.getHqDate();
                entries.add(entry);
                lineEntries.add(new LineMarkerEntry(entry.date));
                low = Math.min(low, Math.min(entry.price, entry.averagePrice));
                high = Math.max(high, Math.max(entry.price, entry.averagePrice));
                maxVolume = Math.max(maxVolume, entry.volume);
            }
        }
        if (entries.isEmpty()) {
            return this;
        }
        // Without a usable previous close, the range centres on the midpoint instead. For example,
        // a low of 9.80 and a high of 10.50 give 10.15.
        if (preClose <= 0) {
            preClose = (low + high) / 2;
        }
        // The larger distance from the close to either extreme is applied on both sides, keeping
        // the close in the middle.
        float spread = Math.max(Math.abs(high - preClose), Math.abs(preClose - low));
        // On a flat day a zero spread would give an empty axis range, so one percent of the close
        // is used instead. For example, a close of 10.00 gives 9.90..10.10 and -1%..1%.
        if (spread == 0) {
            spread = preClose * 0.01f;
        }
        minPrice = preClose - spread;
        maxPrice = preClose + spread;
        // The percent bounds mirror the price spread. For example, a spread of 0.50 over a close
        // of 10.00 gives 5%.
        maxPercent = preClose > 0 ? spread / preClose * 100 : 0;
        minPercent = -maxPercent;
        return this;
    }

    public List<BarMarkerEntry> getDatas() {
        return entries;
    }

    public List<BarMarkerEntry> getBarEntries() {
        return entries;
    }

    public List<LineMarkerEntry> getLineEntries() {
        return lineEntries;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getMinPercent() {
        return minPercent;
    }

    public float getMaxPercent() {
        return maxPercent;
    }

    public float getMaxVolume() {
        return maxVolume;
    }
}
