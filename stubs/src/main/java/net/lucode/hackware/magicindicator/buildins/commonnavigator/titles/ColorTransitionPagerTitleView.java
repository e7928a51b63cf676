// Stand-in for MagicIndicator (not served): ColorTransitionPagerTitleView, a SimplePagerTitleView
// whose colour blends between normal and selected while the pages are dragged.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(enterPercent, mNormalColor, mSelectedColor));
    }

    /** The colour at fraction (0..1) of the way from start to end, channel by channel. */
    static int blend(float fraction, int start, int end) {
        int result = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (start >>> shift) & 0xff;
            int b = (end >>> shift) & 0xff;
            result |= ((int) (a + (b - a) * fraction) & 0xff) << shift;
        }
        return result;
    }
}
