/*
 * Binds ranking rows: each row shows an avatar, a nickname, a total, a grade icon and a VIP logo.
 * The rankType given to the constructor picks which unit and icon views appear and which icon they
 * show. The holder position picks a medal image for the first three rows and a plain number for
 * the rest. setTypeVisibility and setRankImage are called only from convert and share the rankType
 * field.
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
 * 王者榜ADAPTER
 */

public class RankingAdapter extends BaseQuickAdapter<ChoiceRankingInfo.ResultBean,BaseViewHolder> {

    /**
     * This is compared with the string cases "1", "2", "3", "4" and "11" in convert and
     * setRankImage; any other value skips those switches.
     */
    private String rankType;

    public RankingAdapter(String type) {
        super(R.layout.item_ranking);
        rankType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceRankingInfo.ResultBean item) {

        helper.setText(R.id.ranking_name,item.getNickname())
                .setText(R.id.ranking_people,item.getTotal());
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            // The avatar is loaded at 70 by 70 pixels, and the default avatar is used both while
            // loading and on error.
            Picasso.with(mContext).load(item.getHeadimage()).resize(70,70).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.getView(R.id.anchor_image));
        }else {
            Picasso.with(mContext).load(R.mipmap.default_avatar).into((CircleImageView)helper.getView(R.id.anchor_image));
        }

        switch (rankType){
            case "1":
                setTypeVisibility(RankPosition.ONE,helper);
                break;
            case "2":
                setTypeVisibility(RankPosition.TWO,helper);
                helper.setText(R.id.ranking_unit,"次");
                break;
            case "3":
                setTypeVisibility(RankPosition.THREE,helper);
                helper.setImageResource(R.id.ranking_image_two,R.mipmap.smuggled);
                break;
            case "4":
                setTypeVisibility(RankPosition.FOUR,helper);
                break;
            // Type "11" uses setVisible instead of setGone, so the hidden views keep their space
            // rather than being removed.
            case "11":
                helper.setVisible(R.id.ranking_image,false)
                        .setVisible(R.id.ranking_unit,false)
                        .setVisible(R.id.ranking_image_two,true);
                break;
        }

        // The displayed rank starts at one: a holder at position 5 shows "6".
        int position = helper.getPosition() + 1;
        switch (helper.getPosition()) {
            case 0:
                helper.setImageResource(R.id.ranking_ImageView,R.mipmap.fist);
                setRankImage(helper);
                break;
            case 1:
                helper.setImageResource(R.id.ranking_ImageView,R.mipmap.two);
                setRankImage(helper);
                break;
            case 2:
                helper.setImageResource(R.id.ranking_ImageView,R.mipmap.three);
                setRankImage(helper);
                break;
            default:
                // Rows after the top three hide the medal image and show the number on a
                // transparent background instead.
                helper.setGone(R.id.ranking_ImageView,false)
                        .setGone(R.id.ranking_ranking,true)
                        .setBackgroundColor(R.id.ranking_ranking, Color.parseColor("#00000000"))
                        .setText(R.id.ranking_ranking,position + "");

                // Here types "1" and "4" get the shallow icon, while the top three rows get the
                // deep icon in setRankImage; type "3" keeps the image set earlier in convert.
                switch (rankType){
                    case "11":
                        helper.setImageResource(R.id.ranking_image_two,R.mipmap.gold);
                        break;
                    case "1":
                    case "4":
                        helper.setImageResource(R.id.ranking_image_two,R.mipmap.shallow);
                        break;
                }

                break;
        }
        // A new GradeIconHelper is created on every bind to set the grade icon from gradeid.
        GradeIconHelper gradeIcon=new GradeIconHelper();
        gradeIcon.setGradeImageExtended(item.getGradeid(),(ImageView) helper.getView(R.id.ranking_grade));
        // The special logo is visible only when isvip is "1".
        helper.setVisible(R.id.specialLogo,"1".equals(item.getIsvip()));
    }

    /**
     * 根据类型设置显示
     */
    public void setTypeVisibility(RankPosition rankPosition, BaseViewHolder helper){
        // Example: for TWO only ranking_unit is shown, with both images removed; for THREE both
        // images are shown and the unit is removed; ONE and FOUR show only ranking_image_two.
        helper.setGone(R.id.ranking_image,rankPosition == RankPosition.THREE)
                .setGone(R.id.ranking_unit,rankPosition == RankPosition.TWO)
                .setGone(R.id.ranking_image_two, rankPosition == RankPosition.ONE || rankPosition == RankPosition.THREE || rankPosition == RankPosition.FOUR);
    }

    /**
     * 根据名次设置排位情况
     */
    public void setRankImage(BaseViewHolder helper){
        // The medal image is shown and the numeric rank removed; the caller sets which medal image
        // to use.
        helper.setGone(R.id.ranking_ImageView,true)
                .setGone(R.id.ranking_ranking,false);
        switch (rankType){
            case "11":
                helper.setImageResource(R.id.ranking_image_two,R.mipmap.gold);
                break;
            case "1":
            case "4":
                helper.setImageResource(R.id.ranking_image_two,R.mipmap.deep);
                break;
        }
    }

    /**
     * Each value maps to one rankType string in convert's switch, and setTypeVisibility reads it
     * to choose the views to show.
     */
    enum RankPosition{
        ONE,TWO,THREE,FOUR
    }

}
