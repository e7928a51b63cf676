/*
 * Binds each expert list entry to a big_coffee_item row. The row shows a status label chosen from
 * the status code, the avatar, the grade icon, orange-highlighted view and comment counts, a
 * follow button, the name, signature and description, and a special badge. BaseQuickAdapter calls
 * convert for each row as it is bound, so every value comes from that row's item. The follow
 * button is registered with addOnClickListener, so the hosting screen's child-click handler
 * decides what following does.
 */
package com.albefen.jiuducaijing.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.BigCoffeeClassificationInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.utils.SpanUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @description 大咖列表适配器
 */
public class BigCoffeeAdapter2 extends BaseQuickAdapter<BigCoffeeClassificationInfo.ResultBean.ListBean, BaseViewHolder> {

    public BigCoffeeAdapter2() {
        super(R.layout.big_coffee_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BigCoffeeClassificationInfo.ResultBean.ListBean item) {
        // Codes "0", "1" and "2" each set their own label and show the divider line and bottom
        // bar, since setGone with true means visible. Code "-1" sets no label and hides both
        // views, then falls through to the empty default. Any other code leaves these views as the
        // previous binding left them.
        switch (item.getStatus()) {
            case "0":
                helper.setText(R.id.big_coffee_status, "最新发布");
                helper.setGone(R.id.bigcoffee_line, true);
                helper.setGone(R.id.ll_bigcoffee_bottom, true);
                break;
            case "1":
                helper.setText(R.id.big_coffee_status, "问答在线");
                helper.setGone(R.id.bigcoffee_line, true);
                helper.setGone(R.id.ll_bigcoffee_bottom, true);
                break;
            case "2":
                helper.setText(R.id.big_coffee_status, "正在直播");
                helper.setGone(R.id.bigcoffee_line, true);
                helper.setGone(R.id.ll_bigcoffee_bottom, true);
                break;
            case "-1":
                helper.setGone(R.id.bigcoffee_line, false);
                helper.setGone(R.id.ll_bigcoffee_bottom, false);
            default:
                break;
        }

        helper.setText(R.id.big_coffee_title, item.getTitle());
        // A non-empty head image URL loads with the default avatar as its placeholder. An empty
        // URL loads the default avatar resource itself. dontAnimate skips Glide's transition
        // animation.
        if (!TextUtils.isEmpty(item.getHeadimage())) {
            Glide.with(mContext)
                    .load(item.getHeadimage())
                    .placeholder(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.big_coffee_header));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.default_avatar)
                    .dontAnimate()
                    .into((CircleImageView) helper.getView(R.id.big_coffee_header));
        }
        // A new GradeIconHelper is created for each row and maps the grade number to the grade
        // icon.
        GradeIconHelper gradeIconHelper = new GradeIconHelper();
        gradeIconHelper.setGradeImage(item.getGradenum(), (ImageView) helper.getView(R.id.big_coffee_gradle));
        // Only the number inside the label is coloured. For example, a count of "120" shows
        // "120人看过" with "120" in #ff9800.
        if (!TextUtils.isEmpty(item.getRealcount())) {
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.big_coffee_look), item.getRealcount() + "人看过", item.getRealcount(), "#ff9800");
        }
        if (!TextUtils.isEmpty(item.getFcncommentnum())) {
            SpanUtils.setColorForMatches((TextView) helper.getView(R.id.big_coffee_comment), item.getFcncommentnum() + "条评论", item.getFcncommentnum(), "#ff9800");
        }

        helper.addOnClickListener(R.id.big_coffee_attention);
        // getIsfocus must be non-null because equals is called on it. "1" shows the followed text
        // on the gray shape, and any other value shows the follow prompt on the select shape.
        if (item.getIsfocus().equals("1")) {
            helper.setText(R.id.big_coffee_attention, "已关注");
            helper.getView(R.id.big_coffee_attention).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_quiz_option_gray));
        } else {
            helper.setText(R.id.big_coffee_attention, "+关注");
            helper.getView(R.id.big_coffee_attention).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_att_select));
        }

        // The chained setters return the helper, so all three texts are set in one statement. The
        // badge after them is shown only when getIsvip is "1", and getIsvip must also be non-null.
        helper.setText(R.id.big_coffee_name, item.getNickname())
                .setText(R.id.big_coffee_signature, item.getSignature())
                .setText(R.id.big_coffee_content, item.getRdescription());

        //特约逻辑
        helper.setGone(R.id.specialLogo, item.getIsvip().equals("1"));
    }
}
