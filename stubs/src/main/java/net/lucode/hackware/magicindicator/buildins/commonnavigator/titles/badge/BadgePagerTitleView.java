// Stand-in for MagicIndicator (not served): BadgePagerTitleView, a frame that holds an inner title
// view (and may hold a badge over it) and passes the title events on to it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) return;
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    private IMeasurablePagerTitleView measurable() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
    }

    @Override
    public int getContentLeft() {
        // Adds the inner title's offset within this frame, not this frame's getLeft(), and gives 0
        // when there is no measurable inner title; MagicIndicator adds getLeft() and falls back to
        // getLeft(), so its values are in the parent's coordinates.
        return measurable() == null ? 0 : ((View) mInnerPagerTitleView).getLeft() + measurable().getContentLeft();
    }

    @Override
    public int getContentTop() {
        return measurable() == null ? 0 : ((View) mInnerPagerTitleView).getTop() + measurable().getContentTop();
    }

    @Override
    public int getContentRight() {
        return measurable() == null ? getWidth() : ((View) mInnerPagerTitleView).getLeft() + measurable().getContentRight();
    }

    @Override
    public int getContentBottom() {
        return measurable() == null ? getHeight() : ((View) mInnerPagerTitleView).getTop() + measurable().getContentBottom();
    }
}
