/*
 * Drop-down menu offering three rank choices (day, week, month) below an anchor view. The
 * constructor inflates the layout, makes the window 120 dp wide and wires the three item rows to
 * onClick. selectTab colors the chosen row's text red and the other two gray. onClick maps the
 * tapped row to a RankItem and its label, passes both to the listener if one is set, and then
 * closes the popup.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;

/**
 * 榜单菜单弹窗
 */
public class RankMenuPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View menuView;
    private String selectedTab;
    // 定义事件接口
    public interface OnRankSelectedListener {
        void onRankSelected(RankItem item, String categoryName);
    }
    // 回调监听器
    private OnRankSelectedListener rankListener;
    // 三个菜单项
    private View item1Layout, item2Layout, item3Layout;
    private TextView item1Text, item2Text, item3Text;

    public enum RankItem {
        ITEM1,ITEM2,ITEM3
    }

    public RankMenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = inflater.inflate(R.layout.popup_menu, null);
        setContentView(menuView);

        // 设置弹窗宽度
        int popupWidth = dpToPx(activity, 120);
        setWidth(popupWidth);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // With focusable and outside-touchable set, a background drawable lets a touch outside
        // close the popup; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        item1Layout = menuView.findViewById(R.id.ly_item1);
        item2Layout = menuView.findViewById(R.id.ly_item2);
        item3Layout = menuView.findViewById(R.id.ly_item3);
        item1Text = menuView.findViewById(R.id.tv_item1);
        item2Text = menuView.findViewById(R.id.tv_item2);
        item3Text = menuView.findViewById(R.id.tv_item3);

        // 设置点击监听
        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
    }

    // 显示在指定锚点下方
    public void showAtAnchor(int anchorId) {
        // The anchor is looked up in the activity's current layout, so anchorId must name a view
        // shown there.
        View anchorView = activity.findViewById(anchorId);
        int xOffset = dpToPx(activity, 0);
        // At density 3 this gives -24 + 0.5 = -23.5, truncated toward zero to -23, so the popup
        // overlaps the anchor slightly.
        int yOffset = dpToPx(activity, -8); 
        showAsDropDown(anchorView, xOffset, yOffset);
    }

    /**
     * 根据榜单字符串选中对应项
     * @param rankString 榜单字符串（如"日榜"、"周榜"、"月榜"）
     */
    public void selectTab(String rankString) {
        // An unknown string still overwrites selectedTab but leaves the colors unchanged; the
        // labels must match exactly the ones onClick sends.
        selectedTab = rankString;
        switch (rankString) {
            case "日榜": // 日榜
                item1Text.setTextColor(Color.parseColor("#ffbe2632"));
                item2Text.setTextColor(Color.parseColor("#595d5f"));
                item3Text.setTextColor(Color.parseColor("#595d5f"));
                break;
            case "周榜": // 周榜
                item1Text.setTextColor(Color.parseColor("#595d5f"));
                item2Text.setTextColor(Color.parseColor("#ffbe2632"));
                item3Text.setTextColor(Color.parseColor("#595d5f"));
                break;
            case "月榜": // 月榜
                item1Text.setTextColor(Color.parseColor("#595d5f"));
                item2Text.setTextColor(Color.parseColor("#595d5f"));
                item3Text.setTextColor(Color.parseColor("#ffbe2632"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // If the view matches no row, the listener receives a null item and an empty label.
        RankItem selectedItem = null;
        String categoryName="";
        if (v == item1Layout) {
            selectedItem = RankItem.ITEM1;
            categoryName ="日榜";
        } else if (v == item2Layout) {
            selectedItem = RankItem.ITEM2;
            categoryName ="周榜";
        } else if (v == item3Layout) {
            selectedItem = RankItem.ITEM3;
            categoryName ="月榜";
        }
        
        // 未设置监听器时不回调
        if (rankListener != null) {
            rankListener.onRankSelected(selectedItem, categoryName);
        }
        // The popup closes on every row click, whether or not a listener is set.
        dismiss();
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 1 dp at density 2.75
        // gives 3.25, stored as 3 rather than 2.
        return (int) (dp * density + 0.5f);
    }
    
    /**
     * 设置榜单选择监听器
     * @param listener 榜单选择监听器
     */
    public void setOnRankSelectedListener(OnRankSelectedListener listener) {
        this.rankListener = listener;
    }
}
