// Stand-in for ikvStockChart (com.wordplat, not served by any registry): one K-line bar (open, high, low, close, volume, label) with its moving averages.
package com.wordplat.ikvstockchart.entry;

public class Entry {
    private final float open, high, low, close;
    private final double volume;
    private final String xLabel;
    float ma5 = Float.NaN, ma10 = Float.NaN, ma20 = Float.NaN;

    public Entry(float open, float high, float low, float close, double volume, String xLabel) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.xLabel = xLabel;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public String getXLabel() {
        return xLabel;
    }

    public float getMa5() {
        return ma5;
    }

    public float getMa10() {
        return ma10;
    }

    public float getMa20() {
        return ma20;
    }
}
