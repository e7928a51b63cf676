// The app's own copy of MagicIndicator's ColorTransitionPagerTitleView (named by HYLivesFragment
// and HYLiveHallActivity, missing from the tree): the title colour blends while pages are dragged.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleViewCopy extends SimplePagerTitleViewCopy {

    public ColorTransitionPagerTitleViewCopy(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorTransitionPagerTitleView.blend(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorTransitionPagerTitleView.blend(enterPercent, mNormalColor, mSelectedColor));
    }
}
