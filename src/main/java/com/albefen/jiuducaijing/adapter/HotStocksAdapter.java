/*
 * Binds hot-stock posts to hot_stocks_item rows. It shows the author, the like state and rich text
 * in which related stocks are highlighted as clickable topics. It also shows up to two reply
 * previews and a layout chosen by the post's data type. Clicks on the header, praise, comment,
 * share, step and "more replies" views are reported as adapter child clicks. Taps on highlighted
 * topics go to the ShareView passed to the constructor.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HotStocksInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.view.ShareView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HotStocksAdapter extends BaseQuickAdapter<HotStocksInfo.ResultBean, BaseViewHolder> {

    /**
     * Receives topic clicks together with the row position.
     */
    ShareView listener;

    public HotStocksAdapter(ShareView listener) {
        super(R.layout.hot_stocks_item);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HotStocksInfo.ResultBean item) {
        helper.addOnClickListener(R.id.hot_stocks_header).addOnClickListener(R.id.hot_stocks_praise).addOnClickListener(R.id.hot_stocks_comment);
        // dontAnimate avoids Glide's crossfade, and the placeholder covers both loading and a
        // missing URL.
        Glide.with(mContext).load(item.getHeadimage())
                .placeholder(R.mipmap.default_avatar).dontAnimate().into((CircleImageView) helper.getView(R.id.hot_stocks_header));
        // The praise count is red only when isLike is exactly "1"; every other value, including
        // "2" for a step, shows grey.
        helper.setText(R.id.hot_stocks_name, item.getNickName()).setText(R.id.hot_stocks_time, item.getCreatetime())
                .setText(R.id.hot_stocks_comment_number, item.getCommentNum()).
                setText(R.id.hot_stocks_praise_number, item.getGreenNum()).
                setTextColor(R.id.hot_stocks_praise_number, Color.parseColor(item.getIsLike().equals("1") ? "#E51C23" : "#666666"));
        // GradeIconHelper maps the user's grade number onto the grade badge image.
        new GradeIconHelper().setGradeImage(item.getGradeNum(), (ImageView) helper.getView(R.id.hot_stocks_grade));
        ((RichTextView) helper.getView(R.id.hot_stocks_content)).setTopicColor(Color.parseColor("#E51C23"));
        ((RichTextView) helper.getView(R.id.hot_stocks_content)).setSpanTopicCallBackListener(new SpanTopicCallBack() {
            @Override
            public void onClick(final View tv, final TopicModel topic) {
                // helper.getPosition() is read at click time, so the listener gets this row's
                // position when the tap happens.
                listener.onShareStatus(topic.getTopicName(), helper.getPosition());
            }
        });
        // Each related stock is registered twice, as name followed by code and as code followed by
        // name. Either spelling in the content is then highlighted, for example both "AB600000"
        // and "600000AB".
        List<TopicModel> list = new ArrayList<>();
        for (HotStocksInfo.ResultBean.RelevanceStockVoBean vo : item.getRelevanceStockVo()) {
            list.add(new TopicModel(vo.getStockName() + vo.getStockCode()));
            list.add(new TopicModel(vo.getStockCode() + vo.getStockName()));
        }
        ((RichTextView) helper.getView(R.id.hot_stocks_content)).setRichText(item.getContent(), null, list);
        Glide.with(mContext).load(item.getIsLike().equals("1") ? R.mipmap.stocks_praise : R.mipmap.stocks_praise_gray)
                .into((ImageView) helper.getView(R.id.hot_stocks_thumbs_iv));
        // Only user type "2" shows the signature line; every other type hides it.
        switch (item.getUserType()) {
            case "2":
                helper.setGone(R.id.hot_stocks_introduction, true);
                helper.setText(R.id.hot_stocks_introduction, item.getSignature());
                break;
            default:
                helper.setGone(R.id.hot_stocks_introduction, false);
                break;
        }
        // The comment count string picks how many reply previews to show: 0 hides the block, 1
        // shows one reply, and 2 shows two. Anything larger shows two plus a "查看N条回复" link, so "5"
        // yields two replies and "查看5条回复 ". A non-numeric count or a reply list shorter than the
        // count throws. The exception is caught, which ends only this section, and binding
        // continues with the data-type layout.
        try {
            switch (Integer.parseInt(item.getCommentNum())) {
                case 0:
                    helper.setGone(R.id.hot_stocks_comment_group, false);
                    break;
                case 1:
                    helper.setGone(R.id.hot_stocks_comment_group, true).setGone(R.id.hot_stocks_comment_group_two, false)
                            .setGone(R.id.hot_stocks_reply_more, false)
                            .setText(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .setText(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent());
                    break;
                case 2:
                    helper.setGone(R.id.hot_stocks_comment_group, true).setGone(R.id.hot_stocks_comment_group_two, true)
                            .setGone(R.id.hot_stocks_reply_more, false)
                            .setText(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .setText(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent()).
                            setText(R.id.hot_stocks_reply_name_two, item.getComment4HotSpotVo().get(1).getNickName() + ":").
                            setText(R.id.hot_stocks_reply_content_two, item.getComment4HotSpotVo().get(1).getContent());
                    break;
                default:
                    helper.setGone(R.id.hot_stocks_comment_group, true).setGone(R.id.hot_stocks_comment_group_two, true)
                            .setGone(R.id.hot_stocks_reply_more, true)
                            .setText(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .setText(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent()).
                            setText(R.id.hot_stocks_reply_name_two, item.getComment4HotSpotVo().get(1).getNickName() + ":").
                            setText(R.id.hot_stocks_reply_content_two, item.getComment4HotSpotVo().get(1).getContent()).
                            setText(R.id.hot_stocks_reply_more, "查看" + item.getCommentNum() + "条回复 ").addOnClickListener(R.id.hot_stocks_reply_more);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Data type "10" is a viewpoint with a title, images, a share button and no step control.
        // Type "277" has no title, images or share button but shows the step control. Other types
        // change none of these views.
        switch (item.getDataType()) {
            case "10":
                helper.setGone(R.id.hot_stocks_title, true).setGone(R.id.hot_stocks_share, true).
                        setGone(R.id.hot_step_praise, false).setText(R.id.hot_stocks_title, item.getTitle())
                        .setText(R.id.hot_stocks_share_number, item.getShare_disAgreenNum()).addOnClickListener(R.id.hot_stocks_share);
                // The number of image URLs picks the layout. None hides all images, one or two
                // show only the first in the single image view, and three or more fill the
                // three-cell group with the first three.
                switch (item.getViewpointImgurl().size()) {
                    case 0:
                        helper.setGone(R.id.hot_stocks_iv, false).setGone(R.id.hot_stocks_group_ll, false);
                        break;
                    case 1:
                    case 2:
                        helper.setGone(R.id.hot_stocks_iv, true).setGone(R.id.hot_stocks_group_ll, false);
                        // Only the single-image case skips an empty first URL. The view then keeps
                        // its current drawable.
                        if (!TextUtils.isEmpty(item.getViewpointImgurl().get(0)))
                            Glide.with(mContext).load(item.getViewpointImgurl().get(0))
                                    .placeholder(R.mipmap.hcymo).dontAnimate().into((RoundedImageView) helper.getView(R.id.hot_stocks_iv));
                        break;
                    default:
                        helper.setGone(R.id.hot_stocks_iv, false).setGone(R.id.hot_stocks_group_ll, true);
                        Glide.with(mContext).load(item.getViewpointImgurl().get(0)).
                                placeholder(R.mipmap.hcymo).dontAnimate().into(((RoundedImageView) helper.getView(R.id.hot_stocks_group_one)));
                        Glide.with(mContext).load(item.getViewpointImgurl().get(1)).
                                placeholder(R.mipmap.hcymo).dontAnimate().into(((RoundedImageView) helper.getView(R.id.hot_stocks_group_two)));
                        Glide.with(mContext).load(item.getViewpointImgurl().get(2)).
                                placeholder(R.mipmap.hcymo).dontAnimate().into((RoundedImageView) helper.getView(R.id.hot_stocks_group_three));
                        break;
                }
                break;
            case "277":
                helper.setGone(R.id.hot_stocks_title, false).setGone(R.id.hot_stocks_iv, false).
                        setGone(R.id.hot_stocks_group_ll, false).setGone(R.id.hot_stocks_share, false).setGone(R.id.hot_step_praise, true)
                        .setText(R.id.hot_stocks_step_number, item.getShare_disAgreenNum())
                        .setTextColor(R.id.hot_stocks_step_number, Color.parseColor(item.getIsLike().equals("2") ? "#E51C23" : "#666666")).
                        addOnClickListener(R.id.hot_step_praise);
                // The step icon and count turn red only when isLike is "2".
                Glide.with(mContext).load(item.getIsLike().equals("2") ? R.mipmap.stocks_step : R.mipmap.stocks_step_gray)
                        .into((ImageView) helper.getView(R.id.hot_stocks_step_iv));
                // Praise and step cannot both be active. After a praise ("1") the step control
                // stops responding, after a step ("2") the praise control does, and with neither
                // both respond.
                switch (item.getIsLike()) {
                    case "1":
                        helper.getView(R.id.hot_step_praise).setClickable(false);
                        helper.getView(R.id.hot_stocks_praise).setClickable(true);
                        break;
                    case "2":
                        helper.getView(R.id.hot_step_praise).setClickable(true);
                        helper.getView(R.id.hot_stocks_praise).setClickable(false);
                        break;
                    default:
                        helper.getView(R.id.hot_step_praise).setClickable(true);
                        helper.getView(R.id.hot_stocks_praise).setClickable(true);
                        break;
                }
                break;
        }
    }
}
