package com.albefen.jiuducaijing.widget.divChat.data;

/**
 * The bottom marker's text for one x index of a line chart.
 */
public class LineMarkerEntry {
    public String date;

    public LineMarkerEntry(String date) {
        this.date = date;
    }
}
