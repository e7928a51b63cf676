/*
 * Binds a mixed financial feed of news highlights, viewpoint posts, questions, videos and VIP
 * courses, where each CircleBean's in-type picks one of five layouts registered in the
 * constructor. convert first sets spacing and divider visibility by comparing the row's type with
 * its neighbours in getData(). It then fills the views for that type, loading images with Picasso
 * or Glide and passing praise and avatar clicks to the owner through addOnClickListener. Free
 * questions host their own nested AnswerReplyAdapter. Video rows give paid-video details to a
 * JZVideoPlayerCanPaid, whose purchase callback updates the bean and rebinds the row, while
 * setData swaps video beans without a rebind.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述：金融圈
 */
public class FinancialCircleAdapter2 extends BaseMultiItemQuickAdapter<CircleBean, BaseViewHolder> {
    /**
     * The adapter starts with a null data list; each bean type constant is mapped to the layout
     * its rows inflate.
     */
    public FinancialCircleAdapter2() {
        super(null);
        addItemType(CircleBean.FINANCIAL_HIGHLIGHTS, R.layout.financial_circle_new_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_VIEWPOINT, R.layout.financial_circle_view_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_QUESTION, R.layout.free_question_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_VIDEO, R.layout.financial_circle_video_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_VIP, R.layout.financial_circle_vip_item);
    }

    /**
     * For a video row the bean is replaced in mData with no change notification, so convert does
     * not run again and the player keeps its current setUp until the row is rebound for another
     * reason. Other types go through the parent's setData, which refreshes the row.
     */
    @Override
    public void setData(int pos, @NonNull CircleBean item) {
        /* 视频条目直接替换数据，不调用父类刷新 */
        if (mData.get(pos).getInForType() == CircleBean.FINANCIAL_CIRCLE_VIDEO) {
            mData.set(pos, item);
            return;
        }
        super.setData(pos, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleBean data) {
        /* 与上一条同类型时隐藏间隔，与下一条同类型时显示分割线 */
        try {
            // Neighbour types are read from getData() at the holder's position. For types [V, V,
            // Q], row 0 shows spacing and divider, row 1 hides both, and row 2 shows spacing but
            // no divider because it is last. The first row always shows its spacing and the last
            // row never shows the divider.
            if (holder.getPosition() > 0) {
                if (holder.getItemViewType() == getData().get(holder.getPosition() - 1).getInForType()) {
                    holder.setGone(R.id.item_spacing, false);
                } else {
                    holder.setGone(R.id.item_spacing, true);
                }
            } else {
                holder.setGone(R.id.item_spacing, true);
            }
            if (holder.getPosition() < getData().size() - 1) {
                if (holder.getItemViewType() == getData().get(holder.getPosition() + 1).getInForType()) {
                    holder.setGone(R.id.bottom_dividing_line, true);
                } else {
                    holder.setGone(R.id.bottom_dividing_line, false);
                }
            } else {
                holder.setGone(R.id.bottom_dividing_line, false);
            }
        } catch (Exception e) {
            // If reading a neighbour throws, the exception is only printed and the spacing and
            // divider keep whatever visibility the recycled view last had; binding of the row's
            // content still continues below.
            e.printStackTrace();
        }
        switch (holder.getItemViewType()) {
            case CircleBean.FINANCIAL_HIGHLIGHTS:
                // Time and source are joined with two spaces into one line of text.
                holder.setText(R.id.financial_circle_new_title, data.getStocknewsTitle())
                        .setText(R.id.financial_circle_new_time, data.getStocknewsTime() + "  " + data.getStocknewsSource());
                // With no image URL the cover view is removed from the layout instead of loaded,
                // so a recycled row shows no leftover picture.
                if (!TextUtils.isEmpty(data.getStocknewsImgurl())) {
                    Picasso.with(mContext).load(data.getStocknewsImgurl())
                            .error(R.mipmap.hcymo).into((ImageView) holder.getView(R.id.financial_circle_new_image));
                    holder.setGone(R.id.financial_circle_new_image, true);
                } else {
                    holder.setGone(R.id.financial_circle_new_image, false);
                }
                break;
            case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT:
                if (!TextUtils.isEmpty(data.getHeadImage())) {
                    Picasso.with(mContext).load(data.getHeadImage()).error(R.mipmap.notlogin)
                            .into((CircleImageView) holder.getView(R.id.financial_circle_view_headerimg));
                } else {
                    // Cancelling any pending Picasso request first stops an avatar still loading
                    // for this recycled view's previous bean from replacing the default image set
                    // next.
                    Picasso.with(mContext).cancelRequest((ImageView) holder.getView(R.id.financial_circle_view_headerimg));
                    holder.setImageResource(R.id.financial_circle_view_headerimg, R.mipmap.notlogin);
                }
                if (!TextUtils.isEmpty(data.getViewpointImgurl())) {
                    holder.setGone(R.id.financial_circle_view_cover, true);
                    // The viewpoint cover is loaded through Glide with a requested size of 800 by
                    // 350 pixels, while avatars use Picasso.
                    Glide.with(mContext).load(data.getViewpointImgurl()).override(800, 350).error(R.mipmap.hctp).into((ImageView) holder.getView(R.id.financial_circle_view_cover));
                } else {
                    holder.setGone(R.id.financial_circle_view_cover, false);
                }
                /* 是否点赞 */
                switch (data.getIsLike()) {
                    // Only "1" and "-1" change the icon and count color; any other value leaves
                    // what the recycled view showed before.
                    case "1":
                        Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView) holder.getView(R.id.financial_circle_view_praise_img));
                        holder.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#bc2631"));
                        break;
                    case "-1":
                        Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView) holder.getView(R.id.financial_circle_view_praise_img));
                        holder.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#7d7e7e"));
                        break;
                }
                // The praise container and the avatar are registered as child clicks, so the
                // owner's item-child-click listener receives them with this row's position. Counts
                // are shown as the bean's strings without formatting.
                holder.setText(R.id.financial_circle_view_name, data.getNickName())
                        .setText(R.id.financial_circle_view_time, data.getViewpointTime())
                        .setText(R.id.financial_circle_view_label, data.getClassifyName())
                        .setText(R.id.financial_circle_view_title, data.getViewpointTitle())
                        .setText(R.id.financial_circle_view_content, data.getViewpointInfo())
                        .setText(R.id.financial_circle_view_share, data.getShareNum())
                        .setText(R.id.financial_circle_view_comment, data.getCommentNum())
                        .setText(R.id.financial_circle_view_praise, data.getAgreenNum())
                        .addOnClickListener(R.id.ll_item_praise)
                        .addOnClickListener(R.id.financial_circle_view_headerimg);
                break;
            case CircleBean.FINANCIAL_CIRCLE_QUESTION:
                // Titles longer than 28 characters are cut to 28 and given "...", so a
                // 40-character title becomes 31 characters. Newlines are then turned into two
                // spaces so the title reads as one line. An empty title is left as the bean
                // returned it.
                String problemTitle = data.getProTitle();
                if (!TextUtils.isEmpty(data.getProTitle())) {
                    if (data.getProTitle().length() > 28) {
                        problemTitle = data.getProTitle().substring(0, 28) + "...";
                    } else {
                        problemTitle = data.getProTitle();
                    }
                    problemTitle = problemTitle.replace("\n", "  ");
                }
                if (!TextUtils.isEmpty(data.getHeadImage())) {
                    Picasso.with(mContext).load(data.getHeadImage()).error(R.mipmap.notlogin)
                            .into((CircleImageView) holder.getView(R.id.answer_details_img));
                } else {
                    Picasso.with(mContext).cancelRequest((CircleImageView) holder.getView(R.id.answer_details_img));
                    holder.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
                }
                holder.addOnClickListener(R.id.answer_details_img);
                holder.setText(R.id.answer_details_name, data.getNickName())
                        .setText(R.id.answer_details_Createtime, data.getProTime())
                        .setText(R.id.answer_details_label, data.getClassifyName());
                // isreward "1" is a paid question shown folded with its price, and "0" a free one
                // with its answers listed. Any other value leaves the reply list and texts as the
                // recycled view had them.
                switch (data.getIsreward()) {
                    case "1": //付费提问，折叠模式（仅显示问题）
                        holder.setGone(R.id.free_question_reply, false);
                        // The reward price is appended to the title inside parentheses, and
                        // SpanUtils receives the full text, the title as prefix and a color.
                        SpanUtils.setColorAfterPrefix(((TextView) holder.getView(R.id.problem_content)), (problemTitle + "(价值" + data.getRewardPrice() + "钻)"),
                                problemTitle, "#ff999999");
                        // Only statuses "3" and "4" set answer_num. Any other status, or an
                        // iswatch value other than "0"/"1", leaves answer_num empty.
                        holder.setText(R.id.answer_num, "");
                        // Status "3" splits on whether the user has already watched: "0" offers a
                        // one-yuan peek and "1" says it is already watched. Status "4" says the
                        // answer is public and free to view.
                        switch (data.getProStatus()) {
                            case "3":
                                switch (data.getIswatch()) {
                                    case "0":
                                        SpanUtils.setColorAfterPrefix(((TextView) holder.getView(R.id.answer_num)),
                                                "答案尚未公开,1元偷偷看>>", "答案尚未公开,", "#ffbc2631");
                                        break;
                                    case "1":
                                        SpanUtils.setColorAfterPrefix(((TextView) holder.getView(R.id.answer_num)),
                                                "答案尚未公开,已围观>>", "答案尚未公开,", "#ffbc2631");
                                        break;
                                }
                                break;
                            case "4":
                                SpanUtils.setColorAfterPrefix(((TextView) holder.getView(R.id.answer_num)),
                                        "答案已公开,免费围观>>", "答案已公开,", "#ffbc2631");
                                break;
                        }
                        break;
                    case "0": //加载免费回答
                        // The reply list is made visible before binding and is hidden again below
                        // when the bean has no answers, so an empty or null list leaves no blank
                        // area.
                        holder.setGone(R.id.free_question_reply, true);
                        holder.setText(R.id.problem_content, problemTitle)
                                .setText(R.id.answer_num, data.getAnswerNum() + "回答");
                        // A fresh AnswerReplyAdapter and layout manager are created on every bind
                        // of a free question, so the nested list never carries answers or
                        // listeners from the bean this recycled row showed before.
                        AnswerReplyAdapter answerReplyAdapter = new AnswerReplyAdapter();
                        // Vertical scrolling is disabled so the nested list does not scroll on its
                        // own and vertical drags move the outer feed.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        ((RecyclerView) holder.getView(R.id.free_question_reply)).setLayoutManager(linearLayoutManager);
                        answerReplyAdapter.bindToRecyclerView(((RecyclerView) holder.getView(R.id.free_question_reply)));
                        answerReplyAdapter.setNewData(data.getAnswerList());
                        if (data.getAnswerList() != null && data.getAnswerList().size() > 0) {
                            holder.setGone(R.id.free_question_reply, true);
                        } else {
                            holder.setGone(R.id.free_question_reply, false);
                        }
                        /* 直接跳转回答详情 */
                        answerReplyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // The listener reads data when clicked, not when bound. Because it is
                            // only attached in the free branch, the type extra is normally "free",
                            // and if isreward were neither value no type extra would be put.
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("problemid", data.getProId());
                            switch (data.getIsreward()) {
                                case "1":
                                    bundle.putString("type", "paid");
                                    break;
                                case "0":
                                    bundle.putString("type", "free");
                                    break;
                            }
                            intent.putExtras(bundle);
                            intent.setClass(mContext, HYAnswerDetailsActivity.class);
                            mContext.startActivity(intent);

                            /* 清空视频播放 */
                            JZVideoPlayer.releaseAllVideos();
                            // Progress saved by the player library is cleared together with
                            // releasing all players, before this screen is left.
                            JZUtils.clearSavedProgress(HYApplication.instance, "");
                        });
                        /* 进入个人主页 */
                        answerReplyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            // The clicked answer is read from the nested adapter's data by
                            // position. Only the avatar id opens a homepage, passing whether the
                            // answerer's user type is "2"; other child views only trigger the
                            // video release below.
                            AnswerList answerList = (AnswerList) adapter.getData().get(position);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            switch (view.getId()) {
                                case R.id.answer_details_img:
                                    UserHomepageUtils.openUserHomepage(mContext, answerList.getUserId(),
                                            "2".equals(answerList.getUserType()));
                                    break;
                            }

                            /* 清空视频播放 */
                            JZVideoPlayer.releaseAllVideos();
                            JZUtils.clearSavedProgress(HYApplication.instance, "");
                        });
                        break;
                }
                break;
            case CircleBean.FINANCIAL_CIRCLE_VIDEO:
                if (!TextUtils.isEmpty(data.getHeadImage())) {
                    Picasso.with(mContext).load(data.getHeadImage()).error(R.mipmap.notlogin)
                            .into((CircleImageView) holder.getView(R.id.financial_circle_video_header));
                } else {
                    Picasso.with(mContext).cancelRequest((CircleImageView) holder.getView(R.id.answer_details_img));
                    holder.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
                }
                JZVideoPlayerCanPaid playerCanPaid = ((JZVideoPlayerCanPaid) holder.getView(R.id.videoplayer));
                // The player thumbnail is loaded only when a cover URL exists, with the same image
                // as placeholder and error fallback.
                if (!TextUtils.isEmpty(data.getVideoImgurl())) {
                    Picasso.with(mContext).load(data.getVideoImgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(playerCanPaid.thumbImageView);
                }
                /* 是否点赞 */
                switch (data.getIsLike()) {
                    case "1":
                        Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView) holder.getView(R.id.financial_circle_video_praise_img));
                        holder.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                        break;
                    case "-1":
                        Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView) holder.getView(R.id.financial_circle_video_praise_img));
                        holder.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                        break;

                }
                // videoType "1" marks a paid video and shows the price label and icon. The same
                // flag, together with price, purchase state and video id, is passed to
                // setVideoInfo.
                String isPaid = data.getVideoType();
                if ("1".equals(isPaid)) {
                    holder.setVisible(R.id.tv_video_price, true);
                    holder.setVisible(R.id.iv_video_price, true);
                    holder.setText(R.id.tv_video_price, data.getPrice() + "钻");
                } else {
                    // setVisible hides with INVISIBLE rather than GONE, so the price area keeps
                    // its space in free rows.
                    holder.setVisible(R.id.tv_video_price, false);
                    holder.setVisible(R.id.iv_video_price, false);
                }
                playerCanPaid.setVideoInfo(data.getVideoTitle(), isPaid, data.getPrice(), data.getIsBuy(), data.getVideoId(), data.getNickName(), null);
                // The URL is set up in list-window mode; positionInList and the 16:9 ratio tell
                // the player which row it belongs to and how to size itself.
                playerCanPaid.setUp(data.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, "");
                playerCanPaid.positionInList = holder.getPosition();
                playerCanPaid.widthRatio = 16;
                playerCanPaid.heightRatio = 9;
                // After a purchase the player reports the playable URL. The bean stores it and is
                // marked bought with "1", and notifyItemChanged runs convert again so setUp
                // receives the new URL. Calling notifyItemChanged directly, rather than setData,
                // means the video-row shortcut in setData does not skip this rebind.
                playerCanPaid.setListener(videoUrl -> {
                    data.setVideoUrl(videoUrl);
                    data.setIsBuy("1");
                    notifyItemChanged(holder.getPosition());
                });
                holder.setText(R.id.financial_circle_video_name, data.getNickName())
                        .setText(R.id.financial_circle_video_time, data.getVideoTime())
                        .setText(R.id.financial_circle_video_title, data.getVideoTitle())
                        .setText(R.id.financial_circle_video_source, data.getVideoSource())
                        .setText(R.id.financial_circle_video_share, data.getShareNum())
                        .setText(R.id.financial_circle_video_comment, data.getCommentNum())
                        .setText(R.id.financial_circle_video_praise, data.getAgreenNum())
                        .addOnClickListener(R.id.ll_item_praise)
                        .addOnClickListener(R.id.financial_circle_video_header);
                break;
            case CircleBean.FINANCIAL_CIRCLE_VIP:
                // The cover is loaded only when its URL is non-empty. Presenter name and buyer
                // count get fixed label prefixes, and the price is shown exactly as the bean holds
                // it.
                if (!TextUtils.isEmpty(data.getVipimgurl())) {
                    Picasso.with(mContext).load(data.getVipimgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo)
                            .into((ImageView) holder.getView(R.id.vip_cover));
                }
                holder.setText(R.id.vip_title, data.getViptitle())
                        .setText(R.id.vip_teacher_name, "主讲：" + data.getNickname())
                        .setText(R.id.vip_purchasers, "已购：" + data.getBuynum())
                        .setText(R.id.vip_price, data.getVipprice());
                break;
        }
    }
}
