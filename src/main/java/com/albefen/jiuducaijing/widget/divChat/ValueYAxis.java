package com.albefen.jiuducaijing.widget.divChat;

import com.github.mikephil.charting.components.YAxis;

/**
 * Y axis of the minute charts with a base value (the previous close, or 0% on the percent axis):
 * labels above it are drawn as rising and below it as falling.
 */
public class ValueYAxis extends YAxis {
    private float baseValue = Float.NaN;

    public ValueYAxis(AxisDependency position) {
        super(position);
    }

    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public float getBaseValue() {
        return baseValue;
    }
}
