package com.albefen.jiuducaijing.widget.divChat.data;

/**
 * One minute of a minute chart: price, average price and volume, plus what the markers of the
 * volume chart show (leftValue the volume, rightValue the change percent, date the time).
 */
public class BarMarkerEntry {
    public float price;
    public float averagePrice;
    public float volume;
    public float leftValue;
    public float rightValue;
    public String date;
}
