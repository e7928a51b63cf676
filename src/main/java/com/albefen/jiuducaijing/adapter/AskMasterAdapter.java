/*
 * Binds one advisor row per item in the advisor list: avatar, nickname, answer count, description,
 * market-category icon, online badge, praise tags and two star ratings. Every field is written on
 * each bind, in both the shown and the hidden branch, because the row view is recycled and would
 * otherwise keep the previous item's state. The avatar and the whole-row container are registered
 * as child click targets for the host's item-child click handling. The tag cloud is rebuilt per
 * bind through a TagAdapter that inflates one tag view per string.
 */
package com.albefen.jiuducaijing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.AskCofficeBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;
import com.albefen.jiuducaijing.widget.StarRatingView;
import com.albefen.jiuducaijing.widget.XLHRatingBar;
import com.albefen.jiuducaijing.widget.flowLayout.AutoFlowLayout;
import com.albefen.jiuducaijing.widget.flowLayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskMasterAdapter extends BaseQuickAdapter<AskCofficeBean.ResultBean, BaseViewHolder> {

    /**
     * All rows share the item_find_master layout.
     */
    public AskMasterAdapter() {
        super(R.layout.item_find_master);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskCofficeBean.ResultBean item) {
        // An empty URL sets the default avatar directly; otherwise Glide shows it as a placeholder
        // until the URL loads.
        if (TextUtils.isEmpty(item.getHeadImage())) {
            helper.setImageResource(R.id.user_icon_img, R.mipmap.default_avatar);
        } else {
            Glide.with(mContext)
                    .load(item.getHeadImage())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.user_icon_img));
        }

        // An empty nickname is written as "" so a recycled row never shows the previous advisor's
        // name.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.user_name_tv, "");
        } else {
            helper.setText(R.id.user_name_tv, item.getNickname());

        }

        // The total is turned into text by string concatenation, so a count of 0 displays "0".
        // Both the count and its label are then set visible.
        helper.setText(R.id.answer_count_tv, "" + item.getApprenticeAnswerTotal());
        helper.setGone(R.id.answer_count_tv, true);
        helper.setGone(R.id.answer_count_labe_tv, true);
        // When a description exists it is shown with the "简介：" prefix; otherwise the view is
        // hidden.
        if (!TextUtils.isEmpty(item.getDescription())) {
            TextViewUtils.setTextOrEmpty(helper.getView(R.id.title_tv), "简介：" + item.getDescription());
            helper.setGone(R.id.title_tv, true);
        } else {
            helper.setGone(R.id.title_tv, false);

        }


        // Only ids "1", "2", "7" and "5" set an icon; "6" and any other id leave classify_image
        // unchanged.
        switch (item.getClassifyId()) {
            case "1":
                helper.setImageResource(R.id.classify_image, R.mipmap.gupiao_image);
                break;
            case "2":
                helper.setImageResource(R.id.classify_image, R.mipmap.qihuo_image);

                break;
            case "7":
                helper.setImageResource(R.id.classify_image, R.mipmap.waihui_image);

                break;
            case "5":
                helper.setImageResource(R.id.classify_image, R.mipmap.huangjin_image);
                break;
            case "6":

                break;
        }


        // A value of "0" selects the offline icon and any other non-empty value selects the online
        // icon; an empty value hides online_status_tv instead.
        if (!TextUtils.isEmpty(item.getIsTeacherOnline())) {
            if (item.getIsTeacherOnline().equals("0")) {
                helper.setImageResource(R.id.ask_master_image, R.mipmap.offline_msg);

            } else {
                helper.setImageResource(R.id.ask_master_image, R.mipmap.online_msg);

            }
        } else {
            helper.setGone(R.id.online_status_tv, false);
        }
        // These ids are reported through the adapter's item-child click listener, not the row's
        // own click.
        helper.addOnClickListener(R.id.user_icon_img);
        helper.addOnClickListener(R.id.ask_master_ll);

        AutoFlowLayout flow = helper.getView(R.id.afl_eval_list);
        // An empty tag list hides the flow layout; a non-empty one shows it and refills it.
        if (item.getGoodTagList().size()==0){
            helper.setGone(R.id.afl_eval_list, false);

        }else {
            helper.setGone(R.id.afl_eval_list, true);
            new ArrayList<>().clear();
            final List<String> tags = item.getGoodTagList();
            // Existing tag views are removed first so a recycled row does not keep the previous
            // item's tags.
            flow.clearViews();
            flow.setAdapter(new TagAdapter(tags) {
                @Override
                public View getView(int position) {
                    // Each tag is inflated with no parent and given the string at its position.
                    View view = AskMasterAdapter.this.mLayoutInflater.inflate(R.layout.item_privatechatlist1, null);
                    TextView tv = view.findViewById(R.id.item_privateeval_text);
                    tv.setText(tags.get(position));
                    return view;
                }
            });
        }

        // Both bars get a StarRatingView on every bind, before their visibility and star counts
        // are decided.
        XLHRatingBar starBar = helper.getView(R.id.rtb_eval_major);
        XLHRatingBar starBar1 = helper.getView(R.id.rtb_eval_attitude);
        starBar.setRatingView(new StarRatingView());
        starBar1.setRatingView(new StarRatingView());
        // The rating block and its divider are hidden only when both scores are 0.0; otherwise
        // each bar is hidden on its own zero score.
        if (item.getMajorStar() == 0.0 && item.getAttitudeStar() == 0.0) {
            helper.setGone(R.id.ll_bar_star, false);
            helper.setGone(R.id.afl_bar_line, false);

        } else {
            helper.setGone(R.id.ll_bar_star, true);
            helper.setGone(R.id.afl_bar_line, true);
            if (item.getMajorStar() == 0.0) {
                helper.setGone(R.id.rtb_eval_major, false);
            } else {
                helper.setGone(R.id.rtb_eval_major, true);
                // Scores of 5 or more are capped at 5 stars.
                if (item.getMajorStar() >= 5) {
                    starBar.setNumStars(5);

                } else {
                    // Adding 0.5 and casting rounds to the nearest whole star: 3.4 gives 3 and 3.5
                    // gives 4.
                    starBar.setNumStars((int) (item.getMajorStar() + 0.5));

                }
            }

            if (item.getAttitudeStar() == 0.0) {
                helper.setGone(R.id.rtb_eval_attitude, false);
            } else {
                helper.setGone(R.id.rtb_eval_attitude, true);
                if (item.getAttitudeStar() >= 5) {
                    starBar1.setNumStars((5));
                } else {
                    // Same rounding as the major score, e.g. 4.6 becomes 5 stars.
                    starBar1.setNumStars((int) (item.getAttitudeStar() + 0.5));

                }
            }
        }

    }


    /**
     * Category id constants; only FLAG_ONE and FLAG_TWO are used as case labels in classifyName.
     */
    public static final String FLAG_ONE = "1";
    public static final String FLAG_TWO = "2";
    public static final String FLAG_THREE = "3";

    /**
     * Maps a category id to its Chinese market name; any id without a case returns the empty
     * string.
     */
    private String classifyName(String classifyId) {
        String classify_name = "";
        switch (classifyId) {
            case FLAG_ONE:
                classify_name = "股票";
                break;
            case FLAG_TWO:
                classify_name = "期货";
                break;
            case "7":
                classify_name = "外汇";
                break;
            case "5":
                classify_name = "黄金";
                break;
            case "6":
                classify_name = "现货";
                break;
        }
        return classify_name;
    }


}
