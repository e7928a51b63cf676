// Stand-in for MagicIndicator (not served): IMeasurablePagerTitleView, a title that reports where
// its text lies, so an indicator can wrap the text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
