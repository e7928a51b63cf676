/*
 * Binds ranking entries to item_choice_ranking rows: name, total, avatar, special badge, live
 * status, rank marker and grade icon. The rank comes from the row's position, not from the item,
 * so the list must already be in ranking order. The avatar is registered as a child click for the
 * host screen.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description 精选详情排行适配器
 */

public class ChoiceRankingAdapter extends BaseQuickAdapter<ChoiceRankingInfo.ResultBean, BaseViewHolder> {
    public ChoiceRankingAdapter() {
        super(R.layout.item_choice_ranking);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceRankingInfo.ResultBean item) {
        // The badge uses setVisible, so it keeps its space when hidden. The null-safe "1".equals
        // treats a missing isvip as not special.
        helper.setText(R.id.ranking_name, item.getNickname())
                .setText(R.id.ranking_people, item.getTotal())
                .addOnClickListener(R.id.anchor_image)
                .setVisible(R.id.specialLogo, "1".equals(item.getIsvip()));
        // Remote avatars are resized to 70×70 pixels before display. The default avatar is shown
        // while loading and also on error.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(mContext)
                    .load(item.getHeadimage())
                    .resize(70, 70)
                    .error(R.mipmap.default_avatar)
                    .placeholder(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.getView(R.id.anchor_image));
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.getView(R.id.anchor_image));
        }
        // Status "1" shows the live indicator, while "2" or null hides it. Any other value leaves
        // the indicator as the previous binding left it.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case "1":
                    helper.setGone(R.id.livestatus, true);
                    break;
                case "2":
                    helper.setGone(R.id.livestatus, false);
                    break;
            }
        } else {
            helper.setGone(R.id.livestatus, false);
        }

        // Positions are zero-based, so adding one gives the rank. Ranks 1 to 3 show a medal image
        // and the deep image and hide the number view. For example, position 4 gives rank 5: the
        // text "5" on a transparent background, with the shallow image.
        switch (helper.getPosition() + 1) {
            case 1:
                helper.setImageResource(R.id.ranking_ImageView, R.mipmap.fist)
                        .setGone(R.id.ranking_ImageView, true)
                        .setGone(R.id.ranking_ranking, false)
                        .setImageResource(R.id.ranking_image_two, R.mipmap.deep);
                break;
            case 2:
                helper.setImageResource(R.id.ranking_ImageView, R.mipmap.two)
                        .setGone(R.id.ranking_ImageView, true)
                        .setGone(R.id.ranking_ranking, false)
                        .setImageResource(R.id.ranking_image_two, R.mipmap.deep);
                break;
            case 3:
                helper.setImageResource(R.id.ranking_ImageView, R.mipmap.three)
                        .setGone(R.id.ranking_ImageView, true)
                        .setGone(R.id.ranking_ranking, false)
                        .setImageResource(R.id.ranking_image_two, R.mipmap.deep);
                break;
            default:
                helper.setGone(R.id.ranking_ImageView, false)
                        .setGone(R.id.ranking_ranking, true)
                        .setBackgroundColor(R.id.ranking_ranking, Color.parseColor("#00000000"))
                        .setText(R.id.ranking_ranking, helper.getPosition() + 1 + "")
                        .setImageResource(R.id.ranking_image_two, R.mipmap.shallow);
                break;
        }
        // The ranking uses the grade id with the extended mapping, while the expert lists pass a
        // grade number to setGradeImage.
        GradeIconHelper gradeIconHelper = new GradeIconHelper();
        gradeIconHelper.setGradeImageExtended(item.getGradeid(), (ImageView)helper.getView(R.id.ranking_grade));
    }
}
