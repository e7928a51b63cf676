/*
 * Formats axis labels by scaling values of ten thousand or more to two decimals with a unit
 * suffix, and truncating smaller values to whole numbers.
 */
package com.albefen.jiuducaijing.widget.divChat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Volume labels in 万 and 亿: 15000 gives "1.50万", 230000000 gives "2.30亿", 800 gives "800".
 */
public class VolumeValueFormatter implements YAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#0.00");

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Tested first, so a hundred million or more takes the larger unit. Using abs keeps
        // negative values in the same bands.
        if (Math.abs(value) >= 100000000f) return format.format(value / 100000000f) + "亿";
        if (Math.abs(value) >= 10000f) return format.format(value / 10000f) + "万";
        // The int cast truncates toward zero, so 800.7 shows as "800".
        return String.valueOf((int) value);
    }
}
