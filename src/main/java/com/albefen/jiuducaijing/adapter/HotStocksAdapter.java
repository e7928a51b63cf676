package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.HotStocksInfo;
import com.albefen.jiuducaijing.utils.GradeIconHelper;
import com.albefen.jiuducaijing.view.ShareView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.textutillib.RichTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one hot-stock row; topic taps on the content are passed to the ShareView given at
 * construction.
 */
public class HotStocksAdapter extends c_2<HotStocksInfo.ResultBean, e_2> {

    ShareView listener;

    public HotStocksAdapter(ShareView listener) {
        super(R.layout.hot_stocks_item);
        this.listener = listener;
    }

    @Override
    protected void a(final e_2 helper, HotStocksInfo.ResultBean item) {
        helper.b(R.id.hot_stocks_header).b(R.id.hot_stocks_praise).b(R.id.hot_stocks_comment);
        l.c(p).a(item.getHeadimage())
                .d(R.mipmap.default_avatar).g().a((CircleImageView) helper.e(R.id.hot_stocks_header));
        helper.a(R.id.hot_stocks_name, item.getNickName()).a(R.id.hot_stocks_time, item.getCreatetime())
                .a(R.id.hot_stocks_comment_number, item.getCommentNum()).
                a(R.id.hot_stocks_praise_number, item.getGreenNum()).
                e(R.id.hot_stocks_praise_number, Color.parseColor(item.getIsLike().equals("1") ? "#E51C23" : "#666666"));
        new GradeIconHelper().setGradeImage(item.getGradeNum(), (ImageView) helper.e(R.id.hot_stocks_grade));
        ((RichTextView) helper.e(R.id.hot_stocks_content)).setTopicColor(Color.parseColor("#E51C23"));
        ((RichTextView) helper.e(R.id.hot_stocks_content)).setSpanTopicCallBackListener(new com.shuyu.textutillib.b.e() {
            @Override
            public void a(final View tv, final com.shuyu.textutillib.c.a_2 topic) {
                // The position is read when the tap happens, not when the row is bound, so it
                // follows the row if the list shifts.
                listener.onShareStatus(topic.b(), helper.getPosition());
            }
        });
        List<com.shuyu.textutillib.c.a_2> list = new ArrayList<>();
        // Each related stock adds two topic entries, name+code and code+name, so either order in
        // the content is matched. For name "ABC" and code "600000", the entries are "ABC600000"
        // and "600000ABC".
        for (HotStocksInfo.ResultBean.RelevanceStockVoBean vo : item.getRelevanceStockVo()) {
            list.add(new com.shuyu.textutillib.c.a_2(vo.getStockName() + vo.getStockCode()));
            list.add(new com.shuyu.textutillib.c.a_2(vo.getStockCode() + vo.getStockName()));
        }
        ((RichTextView) helper.e(R.id.hot_stocks_content)).a(item.getContent(), null, list);
        // isLike "1" selects the coloured praise icon; it matches the red count colour chosen
        // above.
        l.c(p).a(item.getIsLike().equals("1") ? R.mipmap.stocks_praise : R.mipmap.stocks_praise_gray)
                .a((ImageView) helper.e(R.id.hot_stocks_thumbs_iv));
        // Only userType "2" shows the introduction with the signature; every other value hides it.
        switch (item.getUserType()) {
            case "2":
                helper.a(R.id.hot_stocks_introduction, true);
                helper.a(R.id.hot_stocks_introduction, item.getSignature());
                break;
            default:
                helper.a(R.id.hot_stocks_introduction, false);
                break;
        }
        try {
            // 0 comments hides the group, 1 shows one reply, and 2 shows two. 3 or more shows two
            // plus the "查看N条回复" link. getComment4HotSpotVo must hold at least min(count, 2)
            // entries.
            switch (Integer.parseInt(item.getCommentNum())) {
                case 0:
                    helper.a(R.id.hot_stocks_comment_group, false);
                    break;
                case 1:
                    helper.a(R.id.hot_stocks_comment_group, true).a(R.id.hot_stocks_comment_group_two, false)
                            .a(R.id.hot_stocks_reply_more, false)
                            .a(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .a(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent());
                    break;
                case 2:
                    helper.a(R.id.hot_stocks_comment_group, true).a(R.id.hot_stocks_comment_group_two, true)
                            .a(R.id.hot_stocks_reply_more, false)
                            .a(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .a(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent()).
                            a(R.id.hot_stocks_reply_name_two, item.getComment4HotSpotVo().get(1).getNickName() + ":").
                            a(R.id.hot_stocks_reply_content_two, item.getComment4HotSpotVo().get(1).getContent());
                    break;
                default:
                    helper.a(R.id.hot_stocks_comment_group, true).a(R.id.hot_stocks_comment_group_two, true)
                            .a(R.id.hot_stocks_reply_more, true)
                            .a(R.id.hot_stocks_reply_name_one, item.getComment4HotSpotVo().get(0).getNickName() + ":")
                            .a(R.id.hot_stocks_reply_content_one, item.getComment4HotSpotVo().get(0).getContent()).
                            a(R.id.hot_stocks_reply_name_two, item.getComment4HotSpotVo().get(1).getNickName() + ":").
                            a(R.id.hot_stocks_reply_content_two, item.getComment4HotSpotVo().get(1).getContent()).
                            a(R.id.hot_stocks_reply_more, "查看" + item.getCommentNum() + "条回复 ").b(R.id.hot_stocks_reply_more);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only "10" and "277" are handled; any other dataType leaves the title, share, step and
        // image views as they were.
        switch (item.getDataType()) {
            case "10":
                helper.a(R.id.hot_stocks_title, true).a(R.id.hot_stocks_share, true).
                        a(R.id.hot_step_praise, false).a(R.id.hot_stocks_title, item.getTitle())
                        .a(R.id.hot_stocks_share_number, item.getShare_disAgreenNum()).b(R.id.hot_stocks_share);
                // 0 images hides both image areas, and 1 or 2 shows only the first in the single
                // view. 3 or more shows the first three in the group; any further URLs are
                // ignored.
                switch (item.getViewpointImgurl().size()) {
                    case 0:
                        helper.a(R.id.hot_stocks_iv, false).a(R.id.hot_stocks_group_ll, false);
                        break;
                    case 1:
                    case 2:
                        helper.a(R.id.hot_stocks_iv, true).a(R.id.hot_stocks_group_ll, false);
                        // An empty first URL skips the load.
                        if (!TextUtils.isEmpty(item.getViewpointImgurl().get(0)))
                            l.c(p).a(item.getViewpointImgurl().get(0))
                                    .d(R.mipmap.hcymo).g().a((RoundedImageView) helper.e(R.id.hot_stocks_iv));
                        break;
                    default:
                        helper.a(R.id.hot_stocks_iv, false).a(R.id.hot_stocks_group_ll, true);
                        l.c(p).a(item.getViewpointImgurl().get(0)).
                                d(R.mipmap.hcymo).g().a(((RoundedImageView) helper.e(R.id.hot_stocks_group_one)));
                        l.c(p).a(item.getViewpointImgurl().get(1)).
                                d(R.mipmap.hcymo).g().a(((RoundedImageView) helper.e(R.id.hot_stocks_group_two)));
                        l.c(p).a(item.getViewpointImgurl().get(2)).
                                d(R.mipmap.hcymo).g().a((RoundedImageView) helper.e(R.id.hot_stocks_group_three));
                        break;
                }
                break;
            case "277":
                helper.a(R.id.hot_stocks_title, false).a(R.id.hot_stocks_iv, false).
                        a(R.id.hot_stocks_group_ll, false).a(R.id.hot_stocks_share, false).a(R.id.hot_step_praise, true)
                        .a(R.id.hot_stocks_step_number, item.getShare_disAgreenNum())
                        .setTextColor(R.id.hot_stocks_step_number, Color.parseColor(item.getIsLike().equals("2") ? "#E51C23" : "#666666")).
                        b(R.id.hot_step_praise);
                l.c(p).a(item.getIsLike().equals("2") ? R.mipmap.stocks_step : R.mipmap.stocks_step_gray)
                        .a((ImageView) helper.e(R.id.hot_stocks_step_iv));
                // The control matching the current isLike value is made unclickable; any other
                // value leaves both clickable. This runs only for "277" rows.
                switch (item.getIsLike()) {
                    case "1":
                        helper.e(R.id.hot_step_praise).setClickable(false);
                        helper.e(R.id.hot_stocks_praise).setClickable(true);
                        break;
                    case "2":
                        helper.e(R.id.hot_step_praise).setClickable(true);
                        helper.e(R.id.hot_stocks_praise).setClickable(false);
                        break;
                    default:
                        helper.e(R.id.hot_step_praise).setClickable(true);
                        helper.e(R.id.hot_stocks_praise).setClickable(true);
                        break;
                }
                break;
        }
    }
}
