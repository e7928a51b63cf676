/*
 * Shows a two-tab header with a title, an underline indicator and a count badge on each tab, and
 * can drive a ViewPager. Clicking a tab or calling setDefultSelect stores selectedIndex and runs
 * updateTabState. That method colours the chosen title, shows only its indicator and, if a pager
 * was set, jumps to the same page without animation. The badges are set separately and cap their
 * text at 99+.
 */
package com.albefen.jiuducaijing.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

public class MsgTipTab extends FrameLayout {

    private RelativeLayout tabOneLayout;
    private BadgeTextView tabOneBadge;
    private TextView tabOneTitle;
    private View tabOneIndicator;
    private RelativeLayout tabTwoLayout;
    private BadgeTextView tabTwoBadge;
    private TextView tabTwoTitle;
    private View tabTwoIndicator;
    /**
     * Kept from initViews so updateTabState can read colour resources.
     */
    private Context context;

    /**
     * Optional; while null, tab changes only restyle the tabs. This class registers nothing on the
     * pager, so swiping pages does not change the selected tab.
     */
    private ViewPager viewPager;

    public MsgTipTab(Context context) {
        this(context, null, 0);
    }

    public MsgTipTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgTipTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * 初始化标签视图
     */
    private void initViews(Context context) {
        this.context = context;

        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_msg_tip_tab, this, true);

        tabOneLayout = (RelativeLayout) view.findViewById(R.id.rl_btn1);
        tabOneBadge = (BadgeTextView) view.findViewById(R.id.btv_num1);
        tabOneTitle = (TextView) view.findViewById(R.id.tv_title1);
        tabOneIndicator = view.findViewById(R.id.view1);

        tabTwoLayout = (RelativeLayout) view.findViewById(R.id.rl_btn2);
        tabTwoBadge = (BadgeTextView) view.findViewById(R.id.btv_num2);
        tabTwoTitle = (TextView) view.findViewById(R.id.tv_title2);
        tabTwoIndicator = view.findViewById(R.id.view2);

        tabOneLayout.setOnClickListener(v -> {
            selectedIndex = 0;
            updateTabState();
        });

        tabTwoLayout.setOnClickListener(v -> {
            selectedIndex = 1;
            updateTabState();
        });
    }

    /**
     * Setting the pager does not sync it to the current selection; the pager moves only on the
     * next click or setDefultSelect.
     */
    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    /**
     * Only 0 (left tab) and 1 (right tab) have an effect; other values reach the default branch
     * and leave titles, indicators and pager unchanged.
     */
    private int selectedIndex;
    public void setDefultSelect(int index){
        selectedIndex = index;
        updateTabState();
    }

    private void updateTabState(){
        switch (selectedIndex){
            case 0:
                tabOneTitle.setTextColor(context.getResources().getColor(R.color.main_color));
                tabTwoTitle.setTextColor(context.getResources().getColor(R.color.text_102));
                tabOneIndicator.setVisibility(VISIBLE);
                tabTwoIndicator.setVisibility(GONE);
                if (viewPager != null)
                    viewPager.setCurrentItem(selectedIndex, false);
                break;
            case 1:
                tabTwoTitle.setTextColor(context.getResources().getColor(R.color.main_color));
                tabOneTitle.setTextColor(context.getResources().getColor(R.color.text_102));
                tabTwoIndicator.setVisibility(VISIBLE);
                tabOneIndicator.setVisibility(GONE);
                if (viewPager != null)
                    viewPager.setCurrentItem(selectedIndex, false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置 左侧tip消息
     **/
    public void setLeftTipNum(int num){
        // Example: 0 or -3 hides the badge, 42 shows "42" and 150 shows "99+". setRightTipNum
        // follows the same rules for the right tab.
        if(num <= 0)
            tabOneBadge.setVisibility(GONE);
        else {
            tabOneBadge.setVisibility(VISIBLE);
            String numStr = String.valueOf(num);
            if(num > 99){
                numStr = "99+";
            }
            tabOneBadge.setText(numStr);
        }
    }

    /**
     * 设置 右侧tip消息
     **/
    public void setRightTipNum(int num){
        if(num <= 0)
            tabTwoBadge.setVisibility(GONE);
        else {
            tabTwoBadge.setVisibility(VISIBLE);
            String numStr = String.valueOf(num);
            if(num > 99){
                numStr = "99+";
            }
            tabTwoBadge.setText(numStr);
        }
    }

}
