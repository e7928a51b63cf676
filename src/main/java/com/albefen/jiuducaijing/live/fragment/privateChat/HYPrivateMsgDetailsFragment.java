/*
 * Shows the details of one private letter passed in through the fragment arguments.
 * handleArguments stores the display mode, a level and the letter, and initViews calls refreshView
 * to fill the title, type and price text and to pick which decorations are shown. For levels above
 * 1, refreshView also resizes the scroll area to a fixed pixel height chosen from the mode and the
 * screen height. refreshView reads mode, level and letter, so the arguments must be handled before
 * it runs.
 */
package com.albefen.jiuducaijing.live.fragment.privateChat;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.adapter.LiveServiceContentAdapter;
import com.albefen.jiuducaijing.adapter.PriceAdapter;
import com.albefen.jiuducaijing.base.BaseFragment;
import com.albefen.jiuducaijing.bean.ApprenticesPlanDetail;
import com.albefen.jiuducaijing.utils.SystemUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class HYPrivateMsgDetailsFragment extends BaseFragment {

    /**
     * Public argument key under which callers put the letter as a Parcelable, read back in
     * handleArguments.
     */
    public static final String KEY_DATA = "data";
    /**
     * Type codes compared with letter.getType() in refreshView to choose the unit suffix of the
     * price text.
     */
    private static final String TYPE_YEAR = "2";
    private static final String TYPE_MONTH = "1";
    private static final String TYPE_DAY = "0";
    private static final int DEFAULT_INDEX = 0;

    private ApprenticesPlanDetail.ResultBean.NewLetter letter;
    private LinkedHashMap<Integer, List<String>> sectionMap;
    private PriceAdapter msgAdapter = null;
    private LiveServiceContentAdapter detailAdapter;

    @BindView(R.id.tv_fmsg_title)
    TextView tvFmsgTitle;
    @BindView(R.id.tv_fmsg_type)
    TextView tvFmsgType;
    @BindView(R.id.tv_fmsg_money)
    TextView tvFmsgMoney;
    @BindView(R.id.ll_content_view)
    LinearLayout llContentView;
    @BindView(R.id.tv_fmsg_money1)
    TextView tvFmsgMoney1;
    @BindView(R.id.v_top_view)
    View vTopView;
    @BindView(R.id.tv_content_vip)
    TextView tvContentVip;
    @BindView(R.id.nsc_view)
    NestedScrollView nscView;
    @BindView(R.id.v_left_view)
    View vLeftView;
    @BindView(R.id.v_right_view)
    View vRightView;

    /**
     * Read from argument key "20". refreshView handles only "1" to "4", and any other value leaves
     * both price views untouched.
     */
    private String mode;
    private int selectedIndex = -1;
    /**
     * Read from argument key "21". The scroll area is resized only when this is greater than 1.
     */
    private int level = 0;

    public HYPrivateMsgDetailsFragment() {
    }

    /**
     * The Bundle is set as-is, so the caller must already have filled keys "20", "21" and
     * KEY_DATA.
     */
    public static HYPrivateMsgDetailsFragment newInstance(Bundle args) {
        HYPrivateMsgDetailsFragment fragment = new HYPrivateMsgDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // refreshView calls mode.equals and letter getters, so "20" and KEY_DATA must be present
        // in the arguments.
        mode = arguments.getString("20");
        level = arguments.getInt("21");
        letter = arguments.getParcelable(KEY_DATA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_msg_details;
    }

    @Override
    protected void initViews() {
        refreshView();
    }

    /**
     * Public, so it can be called again to redraw. Each call only sets the views of the branch
     * that matches mode, so views set by an earlier call with another mode stay as they were.
     */
    public void refreshView() {
        tvFmsgTitle.setText(letter.getNickname() + "的私信");
        tvFmsgType.setText(letter.getTitle());
        int height = SystemUtils.getScreenHeight(getContext());
        // Stays "--" when the type matches no known code. The price text then drops the recurrence
        // count: price 50 gives "50钻--", while type "0" with count 3 gives "50钻/3天".
        String unit = "--";

        // getType() must be non-null, since equals is called on it.
        if (letter.getType().equals(TYPE_DAY)) {
            unit = "天";
        } else if (letter.getType().equals(TYPE_YEAR)) {
            unit = "年";
        } else if (letter.getType().equals(TYPE_MONTH)) {
            unit = "月";
        }

        Log.d("getWindowHeigh", "高度" + height + "类型" + mode);

        // The scroll area height is picked by screen height ranges
        if (mode.equals("1")) {
            // Every range is open at both ends, so heights such as exactly 1750, 2000 or 2460
            // match no branch, and the scroll view keeps its layout height. For example, a height
            // of 1920 in mode "1" gives 800.
            if (level > 1) {
                if (height > 1750 && height < 2000) {
                    // The new LinearLayout.LayoutParams replaces any earlier ones, and its height
                    // is in pixels, not dp.
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 800));
                } else if (height > 2460 && height < 2660) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1150));
                } else if (height > 1100 && height < 1300) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 580));
                } else if (height > 2000 && height < 2200) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 800));
                }
            }

            // Mode "1" is the only one that hides the three side and top views and shows the price
            // in tvFmsgMoney1 instead of tvFmsgMoney.
            vLeftView.setVisibility(View.GONE);
            vRightView.setVisibility(View.GONE);
            vTopView.setVisibility(View.GONE);
            tvFmsgMoney1.setVisibility(View.VISIBLE);
            tvFmsgMoney1.setText(unit.equals("--") ? letter.getPrice() + "钻" + unit : letter.getPrice() + "钻/" + letter.getRecurrentcount() + unit);

        } else if (mode.equals("2")) {
            // Modes "2" and "4" use the same four heights. Mode "3" uses larger ones.
            if (level > 1) {
                if (height > 1750 && height < 2000) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 650));
                } else if (height > 2460 && height < 2660) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 850));
                } else if (height > 1100 && height < 1300) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 350));
                } else if (height > 2000 && height < 2200) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 750));
                }
            }
            vLeftView.setVisibility(View.VISIBLE);
            vRightView.setVisibility(View.VISIBLE);
            vTopView.setVisibility(View.VISIBLE);
            tvFmsgMoney.setVisibility(View.VISIBLE);
            tvFmsgMoney.setText(unit.equals("--") ? letter.getPrice() + "钻" + unit : letter.getPrice() + "钻/" + letter.getRecurrentcount() + unit);

        } else if (mode.equals("3")) {
            if (level > 1) {
                // Mode "3" has no 2000 to 2200 range, so a screen of 2100 keeps its layout height
                // here.
                if (height > 1750 && height < 2000) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1200));
                } else if (height > 2460 && height < 2660) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1600));
                } else if (height > 1100 && height < 1300) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 800));
                }
            }
            vLeftView.setVisibility(View.VISIBLE);
            vRightView.setVisibility(View.VISIBLE);
            vTopView.setVisibility(View.VISIBLE);
            tvFmsgMoney.setVisibility(View.VISIBLE);
            tvFmsgMoney.setText(unit.equals("--") ? letter.getPrice() + "钻" + unit : letter.getPrice() + "钻/" + letter.getRecurrentcount() + unit);
        } else if (mode.equals("4")) {
            // Same heights and visibility as mode "2".
            if (level > 1) {
                if (height > 1750 && height < 2000) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 650));
                } else if (height > 2460 && height < 2660) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 850));
                } else if (height > 1100 && height < 1300) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 350));
                } else if (height > 2000 && height < 2200) {
                    nscView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 750));
                }
            }
            vLeftView.setVisibility(View.VISIBLE);
            vRightView.setVisibility(View.VISIBLE);
            vTopView.setVisibility(View.VISIBLE);
            tvFmsgMoney.setVisibility(View.VISIBLE);
            tvFmsgMoney.setText(unit.equals("--") ? letter.getPrice() + "钻" + unit : letter.getPrice() + "钻/" + letter.getRecurrentcount() + unit);
        }

        // TextUtils.isEmpty is true for both null and "", and in either case llContentView is
        // shown instead of the text. Exactly one of the two views is visible afterward.
        if (TextUtils.isEmpty(letter.getContent())) {
            tvContentVip.setVisibility(View.GONE);
            llContentView.setVisibility(View.VISIBLE);
        } else {
            tvContentVip.setVisibility(View.VISIBLE);
            llContentView.setVisibility(View.GONE);
            tvContentVip.setText(letter.getContent());
        }
    }
}
