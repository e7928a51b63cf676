// Stand-in for MPAndroidChart 2.x (com.github.PhilJay, not served by any registry): the share of the data revealed by an animation; this stand-in never animates, so all is shown.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
