// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the chart's legend (this stand-in only keeps whether it is on).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
