package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ChoiceRankingInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 王者榜ADAPTER
 */

public class RankingAdapter extends c_2<ChoiceRankingInfo.ResultBean,e_2> {

    private String rankType;

    /**
     * type picks the row variant: "1" to "4" go through setTypeVisibility and "11" is handled on
     * its own. Any other value matches no case in either switch, so those views are not touched
     * here.
     */
    public RankingAdapter(String type) {
        super(R.layout.item_ranking);
        rankType=type;
    }

    @Override
    protected void a(e_2 helper, ChoiceRankingInfo.ResultBean item) {

        helper.a(R.id.ranking_name,item.getNickname())
                .a(R.id.ranking_people,item.getTotal());
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Picasso.with(p).load(item.getHeadimage()).resize(70,70).error(R.mipmap.default_avatar).placeholder(R.mipmap.default_avatar)
                    .into((CircleImageView) helper.e(R.id.anchor_image));
        }else {
            Picasso.with(p).load(R.mipmap.default_avatar).into((CircleImageView)helper.e(R.id.anchor_image));
        }

        // Case "11" sets its three views directly rather than through a RankPosition.
        switch (rankType){
            case "1":
                setTypeVisibility(RankPosition.ONE,helper);
                break;
            case "2":
                setTypeVisibility(RankPosition.TWO,helper);
                helper.a(R.id.ranking_unit,"次");
                break;
            case "3":
                setTypeVisibility(RankPosition.THREE,helper);
                // Only type "3" uses the smuggled image. Later code changes ranking_image_two only
                // for "11", "1" and "4".
                helper.b(R.id.ranking_image_two,R.mipmap.smuggled);
                break;
            case "4":
                setTypeVisibility(RankPosition.FOUR,helper);
                break;
            case "11":
                helper.b(R.id.ranking_image,false)
                        .b(R.id.ranking_unit,false)
                        .b(R.id.ranking_image_two,true);
                break;
        }

        // getPosition is zero-based and the shown rank is one-based. For example, position 3 shows
        // "4".
        int position = helper.getPosition() + 1;
        // The first three rows get a medal image through setRankImage. From the fourth row on, the
        // number text is shown on a fully transparent background instead.
        switch (helper.getPosition()) {
            case 0:
                helper.b(R.id.ranking_ImageView,R.mipmap.fist);
                setRankImage(helper);
                break;
            case 1:
                helper.b(R.id.ranking_ImageView,R.mipmap.two);
                setRankImage(helper);
                break;
            case 2:
                helper.b(R.id.ranking_ImageView,R.mipmap.three);
                setRankImage(helper);
                break;
            default:
                helper.a(R.id.ranking_ImageView,false)
                        .a(R.id.ranking_ranking,true)
                        .c(R.id.ranking_ranking, Color.parseColor("#00000000"))
                        .a(R.id.ranking_ranking,position + "");

                // Below the top three, "11" keeps gold and "1" or "4" switch to shallow.
                // setRankImage uses deep for those types in the top three.
                switch (rankType){
                    case "11":
                        helper.b(R.id.ranking_image_two,R.mipmap.gold);
                        break;
                    case "1":
                    case "4":
                        helper.b(R.id.ranking_image_two,R.mipmap.shallow);
                        break;
                }

                break;
        }
        GradeIconHelper gradeIcon=new GradeIconHelper();
        gradeIcon.setGradeImageExtended(item.getGradeid(),(ImageView) helper.e(R.id.ranking_grade));
        // specialLogo is switched on only when isvip is exactly "1".
        helper.b(R.id.specialLogo,"1".equals(item.getIsvip()));
    }

    /**
     * 根据类型设置显示
     */
    public void setTypeVisibility(RankPosition rankPosition, e_2 helper){
        // ranking_image belongs only to THREE and ranking_unit only to TWO. ONE, THREE and FOUR
        // share ranking_image_two.
        helper.a(R.id.ranking_image,rankPosition == RankPosition.THREE)
                .a(R.id.ranking_unit,rankPosition == RankPosition.TWO)
                .a(R.id.ranking_image_two, rankPosition == RankPosition.ONE || rankPosition == RankPosition.THREE || rankPosition == RankPosition.FOUR);
    }

    /**
     * 根据名次设置排位情况
     */
    public void setRankImage(e_2 helper){
        helper.a(R.id.ranking_ImageView,true)
                .a(R.id.ranking_ranking,false);
        switch (rankType){
            case "11":
                helper.b(R.id.ranking_image_two,R.mipmap.gold);
                break;
            case "1":
            case "4":
                helper.b(R.id.ranking_image_two,R.mipmap.deep);
                break;
        }
    }

    /**
     * Row variants for rankType "1" to "4".
     */
    enum RankPosition{
        ONE,TWO,THREE,FOUR
    }

}
