// Stand-in for MagicIndicator (not served): SimplePagerTitleView, a centred one-line text title
// shown in its selected colour when its page is current and in its normal colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private Rect textBounds() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        return bound;
    }

    @Override
    public int getContentLeft() {
        // Measured from this view's own left edge; MagicIndicator adds getLeft(), so its content
        // edges are in the parent's coordinates.
        return getLeftInside(textBounds().width());
    }

    @Override
    public int getContentTop() {
        return (getHeight() - textBounds().height()) / 2;
    }

    @Override
    public int getContentRight() {
        return getLeftInside(textBounds().width()) + textBounds().width();
    }

    @Override
    public int getContentBottom() {
        return (getHeight() + textBounds().height()) / 2;
    }

    private int getLeftInside(int contentWidth) {
        return (getWidth() - contentWidth) / 2;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
