/*
 * Builds a full-screen gift picker dialog for a live stream from a fixed table of twelve gifts,
 * shown as paged grids with one dot per page. createDialog inflates the layout and calls
 * bindViews, which wires the send button, the grid pager and the page listener. All of them share
 * the singleton's fields, so selectedPosition, the last clicked grid and the current page carry
 * across dialogs built by the same instance. Sending posts the chosen gift map on RxBus with code
 * 1011, and setMoney keeps the shown diamond balance in step with HYApplication.diamondBalance.
 */
package com.albefen.jiuducaijing.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.widget.gridViewPager.GridViewPager;
import com.albefen.jiuducaijing.widget.gridViewPager.GridViewPagerDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDialogHelper {

    /**
     * Eagerly created single instance, so every caller shares the view references and selection
     * state held below.
     */
    private final static GiftDialogHelper instance = new GiftDialogHelper();

    public static GiftDialogHelper getInstance() {
        return instance;
    }

    private GiftDialogHelper() {
    }

    private List<ImageView> dotViews = new ArrayList<>();
    private Dialog dialog;
    private LinearLayout dotsLayout;
    private int pageCount;
    /**
     * Index into gifts of the chosen gift, or -1 when nothing is selected; the send button checks
     * it before posting.
     */
    private int selectedPosition = -1;
    /**
     * Grid of the page last clicked, kept so that a page change can clear its highlight.
     */
    private AdapterView<?> gridView;
    private int currentPage = 0; // 当前第几页
    private TextView moneyView;

    /**
     * These four arrays are parallel: index i of each describes the same gift, and buildGifts
     * reads all of them up to giftIds.length.
     */
    private String[] giftIds = {"101", "102", "103", "104", "105", "106","107","108","109","110","111","112"};
    private String[] giftNames = {"鲜花", "赞", "香槟", "金话筒", "牛气冲天", "法拉利","烟花","财神","掌声","游艇","茅台","神算子"};
    private String[] giftPrices = {"3", "1", "12", "30", "66", "1080", "30", "36", "1", "1800", "88", "18"};
    private int[] giftIcons = {R.mipmap.xh, R.mipmap.dz, R.mipmap.xb, R.mipmap.jht, R.mipmap.cqct , R.mipmap.fll , R.mipmap.lh , R.mipmap.cs , R.mipmap.zs , R.mipmap.yt , R.mipmap.mt , R.mipmap.ssz};
    /**
     * Must stay below the arrays: field initializers run in order, so buildGifts would see null
     * arrays if this line came first.
     */
    ArrayList<Map<String, String>> gifts = buildGifts();

    /**
     * gravity goes straight to the window, so the caller picks which screen edge the dialog sits
     * on; the window takes the full height and only as much width as its content.
     */
    public Dialog createDialog(final Context context, int gravity) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_full_screen, null);
        bindViews(context, contentView);

        // Detaches the view if it already has a parent, because a view can belong to only one
        // parent at a time.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        dialog = new Dialog(context, R.style.my_dialog_1);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.live_full_gift_dialogstyle);

        window.setGravity(gravity);

        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 全屏显示
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);

        return dialog;
    }


    private void bindViews(final Context context, View contentView) {

        TextView tvGift = (TextView) contentView.findViewById(R.id.live_gifts);
        moneyView = (TextView) contentView.findViewById(R.id.live_money);
        // Shows the global balance string followed by the diamond label; setMoney refreshes it
        // later.
        moneyView.setText(HYApplication.diamondBalance+"钻石");
        tvGift.setOnClickListener(v -> {

            if (selectedPosition != -1) {

                // Only a balance string equal to "0" blocks sending; otherwise the selected gift's
                // map goes out on RxBus with code 1011 to whatever subscribes to that code.
                if (HYApplication.diamondBalance.equals("0")) {
                    ToastUtils.showToast("余额不足");
                }else{
                    Map<String, String> map = gifts.get(selectedPosition);
                    RxBus.getInstance().postWithCode(1011,map);
                }

            } else {
                ToastUtils.showToast("请先选择一个礼物");
            }

        });


        // 页面 一页最多有6个 礼物
        GridViewPager gridViewPager_main = (GridViewPager) contentView.findViewById(R.id.gridvp_gift_main);
        dotsLayout = (LinearLayout) contentView.findViewById(R.id.llLayoutDots);

        // The data adapter splits gifts into pages using the 3 and 2 layout arguments, and each
        // page gets its own GiftGridAdapter over that page's slice.
        gridViewPager_main.setGridViewPagerDataAdapter(new GridViewPagerDataAdapter<Map<String, String>>(gifts, 3, 2) {

            @Override
            public BaseAdapter createPageAdapter(List<Map<String, String>> pageItems, int pageIndex) {
                return new GiftGridAdapter(context, pageItems);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id, int pageIndex) {
                // Highlights the tapped cell by walking this page's child views, giving the tapped
                // one the selector background and making the rest transparent.
                gridView = parent;
                for (int i = 0; i < gridView.getCount(); i++) {
                    View v = parent.getChildAt(i);
                    LinearLayout ll_gift = (LinearLayout) v.findViewById(R.id.ll_giftlist_item);
                    ImageView image = (ImageView) v.findViewById(R.id.iv_giftlist_icon);
                    if (postion == i) {// 此项被选中，则使用其他背景色
                        ll_gift.setBackgroundResource(R.drawable.shape_bg_gift_item_selector);
                    } else {
                        ll_gift.setBackgroundColor(Color.TRANSPARENT);
                    }

                }

                // Converts the in-page position to an index in gifts: with six items per page, a
                // tap on position 2 of page 1 gives 6 * 1 + 2 = 8, the ninth gift.
                selectedPosition = rows * columns * pageIndex + postion;
            }

            @Override
            public void onPageCountChanged(int count) {
                // Kept for the modulo in onPageSelected, and used to build one dot per page.
                pageCount = count;
                createDots(count, context);
            }
        });

        gridViewPager_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected state from the old page's dot to the new one.
                dotViews.get(currentPage % pageCount).setSelected(false);
                currentPage = position;

                dotViews.get(currentPage % pageCount).setSelected(true);

                // Leaving a page drops any selection: the last clicked grid loses its highlight
                // and selectedPosition returns to -1, so send asks for a gift again. This only
                // runs once some cell has been clicked.
                if (gridView != null) {
                    for (int i = 0; i < gridView.getCount(); i++) {
                        View v = gridView.getChildAt(i);
                        LinearLayout ll_gift = (LinearLayout) v.findViewById(R.id.ll_giftlist_item);
                        ll_gift.setBackgroundColor(Color.TRANSPARENT);
                    }
                    selectedPosition = -1;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }


        });

    }


    private void createDots(int count, Context context) {
        LinearLayout.LayoutParams paramsWR = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dotViews.clear();
        // Puts a 10 dp right margin between dots, converted to pixels for the current screen
        // density.
        paramsWR.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // With zero pages no dot is added and none is selected; otherwise the first dot starts
        // selected to match page 0.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(context.getApplicationContext());
                dot.setImageResource(R.drawable.dot_selector);
                dot.setSelected(false);
                dotsLayout.addView(dot, paramsWR);
                dotViews.add(dot);
            }
            dotViews.get(0).setSelected(true);
        }
    }


    /**
     * Turns the parallel arrays into one map per gift. The icon resource id is stored as a decimal
     * string, which GiftGridAdapter parses back with Integer.parseInt. The other keys hold the
     * same fixed values for every gift and travel with the map posted on send.
     */
    private ArrayList<Map<String, String>> buildGifts() {


        ArrayList<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < giftIds.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("giftid", giftIds[i]);
            map.put("giftprice", giftPrices[i]);
            map.put("giftname", giftNames[i]);
            map.put("giftImg", giftIcons[i] + "");
            map.put("type","gifts");
            map.put("webcastkey","2");
            map.put("xznum","1");
            map.put("source_type","2");
            list.add(map);
        }

        return list;
    }


    /**
     * Stores the new balance globally, so the next send check uses it, and updates the label only
     * if a dialog has already been bound.
     */
    public void setMoney(String money) {

        HYApplication.diamondBalance = money;
        if(moneyView != null)
        {
            moneyView.setText(HYApplication.diamondBalance + "钻石");
        }
    }

}
