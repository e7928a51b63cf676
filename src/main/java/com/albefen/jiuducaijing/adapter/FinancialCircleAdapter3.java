/*
 * Binds a mixed feed of CircleBean items (news, viewpoint posts, Q&A questions and videos) to four
 * layouts, one per type. Each row gets its layout from its view type, and convertCircleItem
 * switches on that same type to fill it. Before filling a row, it sets the spacing and divider
 * lines by comparing the row's view type with the types of nearby data entries. Free questions
 * build a nested answer list whose clicks open the answer details screen or a user homepage and
 * stop all video playback. Video rows configure a JZ player and rebind the row when the player's
 * listener reports a new URL. Replacing an item goes through updateItem, which treats video rows
 * differently from the others.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.albefen.jiuducaijing.bean.CircleBean;
import com.albefen.jiuducaijing.utils.InputFilters;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Uses raw types, so each convert and setData call casts the item to CircleBean; any other element
 * type fails with a ClassCastException.
 */
public class FinancialCircleAdapter3 extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every binding is done by convertCircleItem.
        convertCircleItem(helper, (CircleBean) item);
    }

    @Override
    public void setData(int index, @NonNull Object data) {
        // Replacing an element through the parent API is routed to updateItem so that video rows
        // are handled apart from the rest.
        updateItem(index, (CircleBean) data);
    }


    public FinancialCircleAdapter3() {
        // Starts with no data list; items arrive later through the usual BaseQuickAdapter data
        // calls.
        super(null);

        // Each CircleBean type constant is paired with its layout here. The same constants are the
        // cases of the switch in convertCircleItem, so a new type needs both an entry here and a
        // case there.
        addItemType(CircleBean.FINANCIAL_HIGHLIGHTS, R.layout.financial_circle_new_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_VIEWPOINT, R.layout.financial_circle_view_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_QUESTION, R.layout.free_question_item);
        addItemType(CircleBean.FINANCIAL_CIRCLE_VIDEO, R.layout.financial_circle_video_item);
    }

    /**
     * Decides by the type of the item currently at index, not by the type of the replacement.
     * Example: if index 3 holds a video, the new item is stored without any call to the parent's
     * setData; otherwise the parent's setData performs the replacement.
     */
    public void updateItem(int index, @NonNull CircleBean item) {
        // 如果是视频类型的更新，就更新Item，其他的还是调用父类方法
        if (((CircleBean) mData.get(index)).getInForType() == CircleBean.FINANCIAL_CIRCLE_VIDEO) {
            // Only the list element is swapped here and no notify call is made, so the bound
            // player view is not rebound by this path.
            mData.set(index, item);
        } else {
            super.setData(index, item);
        }
    }

    /**
     * Item显示的信息
     */
    protected void convertCircleItem(BaseViewHolder helper, CircleBean item) {
        // setGone's second argument is the visibility flag: true shows the view and false removes
        // it. Any exception from the index lookups below is printed and binding continues with the
        // type-specific fields.
        try {
            // 当有间隔线的时候，判断不同类型的item，这里做动态类型时间隔判断
            if (helper.getPosition() > 1) { //从2开始
                // 同样的类型视为同一个新闻item，用间隔线隔开，不显示间隔
                if (helper.getItemViewType() == ((CircleBean) getData().get(helper.getPosition() - 2)).getInForType()) {
                    // Example: a holder at position 4 with a video view type is compared with data
                    // index 2; if that entry is also a video, the top spacing is removed.
                    helper.setGone(R.id.item_spacing, false);
                } else {
                    helper.setGone(R.id.item_spacing, true);
                }
            } else {
                // Holders at positions 0 and 1 always show the top spacing.
                helper.setGone(R.id.item_spacing, true);
            }
            // 不同的item在不同的类型下设置不同的Item
            if (helper.getPosition() < getData().size()) {
                // 同样的类型视为同一个新闻item，用间隔线隔开，不显示间隔
                if (helper.getItemViewType() == ((CircleBean) getData().get(helper.getPosition())).getInForType()) {
                    // This compares with the data entry at the holder's own position; a matching
                    // type shows the bottom dividing line and a different type removes it.
                    helper.setGone(R.id.bottom_dividing_line, true);
                } else {
                    helper.setGone(R.id.bottom_dividing_line, false);
                }
            } else {
                // When the position is at or past the end of the data, there is nothing to compare
                // with and the bottom line is removed.
                helper.setGone(R.id.bottom_dividing_line, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 根据Item类型加载不同的布局
        switch (helper.getItemViewType()) {
            // 资讯类型
            case CircleBean.FINANCIAL_HIGHLIGHTS:
                helper
                        .setText(R.id.financial_circle_new_title, item.getStocknewsTitle()) //标题
                        .setText(R.id.financial_circle_new_time, item.getStocknewsTime() + "  " + item.getStocknewsSource()); //时间加资源
                // 封面图片的加载
                if (!TextUtils.isEmpty(item.getStocknewsImgurl())) {
                    // The image view is only shown when a URL exists; a failed load falls back to
                    // the hcymo mipmap.
                    Picasso.with(mContext).load(item.getStocknewsImgurl()).error(R.mipmap.hcymo).into((ImageView) helper.getView(R.id.financial_circle_new_image));
                    // 加载内容图片
                    helper.setGone(R.id.financial_circle_new_image, true);
                } else {
                    helper.setGone(R.id.financial_circle_new_image, false);
                }

                break;
            // 观点类型
            case CircleBean.FINANCIAL_CIRCLE_VIEWPOINT:
                // 头像
                if (!TextUtils.isEmpty(item.getHeadImage())) {
                    Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.financial_circle_view_headerimg));
                } else {
                    // With no avatar URL, any pending Picasso load for this recycled view is
                    // cancelled first so that it cannot overwrite the default avatar set next.
                    Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.financial_circle_view_headerimg));
                    helper.setImageResource(R.id.financial_circle_view_headerimg, R.mipmap.notlogin);
                }
                // 封面图片的加载
                if (!TextUtils.isEmpty(item.getViewpointImgurl())) {
                    helper.setGone(R.id.financial_circle_view_cover, true);
                    // The cover is requested at a fixed 800 by 350 size, and the hctp mipmap is
                    // used on error.
                    Glide.with(mContext)
                            .load(item.getViewpointImgurl())
                            .override(800, 350)
                            .error(R.mipmap.hctp)
                            .into((ImageView) helper.getView(R.id.financial_circle_view_cover));
                } else {
                    helper.setGone(R.id.financial_circle_view_cover, false);
                }
                // 用来判断是否点赞了的判断标志
                switch (item.getIsLike()) {
                    // Only "-1" and "1" are handled; any other isLike value leaves the praise icon
                    // and color as a recycled holder last had them.
                    case "-1": //取消
                        // 点赞的图片
                        Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                        // 字体颜色
                        helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#7d7e7e"));
                        break;
                    case "1": //已点赞
                        // 点赞的图片
                        Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView) helper.getView(R.id.financial_circle_view_praise_img));
                        // 字体颜色
                        helper.setTextColor(R.id.financial_circle_view_praise, Color.parseColor("#bc2631"));
                        break;
                }
                // 信息的加载
                helper
                        .setText(R.id.financial_circle_view_name, item.getNickName()) //名字
                        .setText(R.id.financial_circle_view_time, item.getViewpointTime()) //时间
                        .setText(R.id.financial_circle_view_label, item.getClassifyName()) //观点label
                        .setText(R.id.financial_circle_view_title, item.getViewpointTitle()) //标题
                        .setText(R.id.financial_circle_view_content, item.getViewpointInfo()) //内容
                        .setText(R.id.financial_circle_view_share, item.getShareNum()) // 分享
                        .setText(R.id.financial_circle_view_comment, item.getCommentNum()) // 评论
                        .setText(R.id.financial_circle_view_praise, item.getAgreenNum()); // 点赞
                // These child click ids reach the listener registered on this adapter for item
                // child clicks.
                helper
                        .addOnClickListener(R.id.ll_item_praise) // 点赞
                        .addOnClickListener(R.id.financial_circle_view_headerimg); // 头像

                break;
            // 问答类型
            case CircleBean.FINANCIAL_CIRCLE_QUESTION:
                // If the title is null or empty, problem keeps that value unchanged and no
                // truncation or newline replacement happens.
                String problem = item.getProTitle();
                if (!TextUtils.isEmpty(item.getProTitle())) {
                    // Example: a 30-character title becomes its first 28 characters plus "...",
                    // which is 31 characters; a title of 28 or fewer characters is used whole.
                    if (item.getProTitle().length() > 28) {
                        problem = item.getProTitle().substring(0, 28) + "...";
                    } else {
                        problem = item.getProTitle();
                    }
                    // Newlines become two spaces so that the question stays on one run of text.
                    problem = problem.replace("\n", "  ");
                }
                // 头像
                if (!TextUtils.isEmpty(item.getHeadImage())) {
                    Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.answer_details_img));
                } else {
                    Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_details_img));
                    helper.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
                }
                // 信息的加载
                helper
                        .setText(R.id.answer_details_name, item.getNickName()) //名字
                        .setText(R.id.answer_details_Createtime, item.getProTime()) //时间
                        .setText(R.id.answer_details_label, item.getClassifyName());  //label
                // The avatar here is also a child click target for this adapter's child click
                // listener.
                helper.addOnClickListener(R.id.answer_details_img);
                // 问答类型
                switch (item.getIsreward()) {
                    // Paid questions hide the nested reply list and append the reward price to the
                    // question text; SpanUtils is given the question itself as the prefix.
                    case "1": //付费问答
                        helper.setGone(R.id.free_question_reply, false); //不显示回答
                        // 加载问答文本
                        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.problem_content), problem + "(价值" + item.getRewardPrice() + "钻)", problem, "#ff999999");
                        // 加载问答回到状态
                        helper.setText(R.id.answer_num, "");
                        // answer_num is cleared first so that a recycled holder never keeps text
                        // from another question whose status is not handled below.
                        switch (item.getProStatus()) {
                            // Only status "3" (answer still hidden) and "4" (answer public) set
                            // answer_num. Other statuses leave it empty.
                            case "3":
                                // With status "3", only iswatch values "0" and "1" set text; any
                                // other value leaves answer_num empty.
                                switch (item.getIswatch()) {
                                    case "0": //未围观
                                        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案尚未公开,1元偷偷看>>", "答案尚未公开,", "#ffbc2631");
                                        break;
                                    case "1": //已围观
                                        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案尚未公开,已围观>>", "答案尚未公开,", "#ffbc2631");
                                        break;
                                }
                                break;

                            case "4": //免费回答
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案已公开,免费围观>>", "答案已公开,", "#ffbc2631");
                                break;
                        }
                        break;
                    // Any isreward value other than "1" or "0" skips both branches, so the
                    // question text and reply list keep what a recycled holder last showed.
                    case "0": //免费问答
                        helper
                                .setText(R.id.problem_content, problem)
                                .setText(R.id.answer_num, item.getAnswerNum() + "回答");

                        // A new nested adapter and layout manager are created on every bind of a
                        // free question, replacing any set on the recycled RecyclerView.
                        AnswerReplyAdapter answerReplyAdapter = new AnswerReplyAdapter();
                        // Vertical scrolling is turned off, so the nested replies never scroll
                        // inside the outer feed.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        // 设置布局管理器
                        ((RecyclerView) helper.getView(R.id.free_question_reply)).setLayoutManager(layoutManager);
                        // The adapter is bound to the RecyclerView before its data is set, and the
                        // reply list is shown only when there is at least one answer.
                        answerReplyAdapter.bindToRecyclerView((RecyclerView) helper.getView(R.id.free_question_reply));
                        answerReplyAdapter.setNewData(item.getAnswerList());
                        if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                            helper.setGone(R.id.free_question_reply, true);
                        } else {
                            helper.setGone(R.id.free_question_reply, false);
                        }

                        // item点击事件
                        answerReplyAdapter.setOnItemClickListener( (baseQuickAdapter, view, i) -> {
                            // 点击条目事件
                            Intent intent = new Intent();
                            // The click lambdas capture this bind's item, so they always open the
                            // question that was bound last on this holder.
                            Bundle bundle = new Bundle();

                            // 问题id
                            bundle.putString("problemid", item.getProId());
                            // type is "paid" for isreward "1" and "free" for "0"; for other values
                            // the bundle carries only problemid.
                            switch (item.getIsreward()) {
                                case "1":
                                    // 付费
                                    bundle.putString("type", "paid");
                                    break;
                                case "0":
                                    // 免费
                                    bundle.putString("type", "free");
                                    break;
                            }
                            intent.putExtras(bundle);
                            // 跳转
                            intent.setClass(mContext, HYAnswerDetailsActivity.class);
                            mContext.startActivity(intent);

                            // 释放掉所有JC视频
                            JZVideoPlayer.releaseAllVideos();
                            // After any navigation from the nested list, all JZ video players are
                            // released and the saved playback progress is cleared through JZUtils.
                            JZUtils.clearSavedProgress(HYApplication.instance, "");
                        });

                        // 子控件的监听，头像点击
                        answerReplyAdapter.setOnItemChildClickListener( (baseQuickAdapter, view, i) -> {
                            // The tapped AnswerList is read from the nested adapter's data at
                            // index i, so i must be within that list.
                            AnswerList answerList = ((AnswerList) baseQuickAdapter.getData().get(i));

                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // Only the avatar id opens a homepage; the user type "2" is passed to
                            // UserHomepageUtils as a boolean flag.
                            switch (view.getId()) {
                                case R.id.answer_details_img:
                                    // 用户头像点击
                                    UserHomepageUtils.openUserHomepage(mContext, answerList.getUserId(), "2".equals(answerList.getUserType()));
                                    break;
                            }
                            // 释放掉所有JC视频
                            JZVideoPlayer.releaseAllVideos();
                            JZUtils.clearSavedProgress(HYApplication.instance, "");
                        });
                        break;
                }
                break;
            // 视频类型
            case CircleBean.FINANCIAL_CIRCLE_VIDEO:
                // 头像的加载
                if (!TextUtils.isEmpty(item.getHeadImage())) {
                    Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.financial_circle_video_header));
                } else {
                    Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.financial_circle_video_header));
                    helper.setImageResource(R.id.financial_circle_video_header, R.mipmap.notlogin);
                }
                // 加载封面图片以及状态监听
                JZVideoPlayerCanPaid jzVideoPlayerCanPaid = helper.getView(R.id.videoplayer);
                // When the video has no cover URL, the thumbnail is not reloaded and keeps
                // whatever image it already had.
                ImageView thumb = jzVideoPlayerCanPaid.thumbImageView;
                // 如果封面图片不存在，就默认了
                if (!TextUtils.isEmpty(item.getVideoImgurl())) {
                    Picasso.with(mContext).load(item.getVideoImgurl()).placeholder(R.mipmap.hcymo).error(R.mipmap.hcymo).into(thumb);
                }
                // 用来判断是否点赞了的判断标志
                switch (item.getIsLike()) {
                    // As in the viewpoint case, only isLike "-1" and "1" change the praise icon
                    // and color.
                    case "-1":
                        // 点赞的图片
                        Picasso.with(mContext).load(R.mipmap.cancel_praise).into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                        // 字体颜色
                        helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#7d7e7e"));
                        break;
                    case "1":
                        // 点赞的图片
                        Picasso.with(mContext).load(R.mipmap.point_praise).into((ImageView) helper.getView(R.id.financial_circle_video_praise_img));
                        // 字体颜色
                        helper.setTextColor(R.id.financial_circle_video_praise, Color.parseColor("#bc2631"));
                        break;
                }
                // 视频价格加载
                if ("1".equals(item.getVideoType())) { //收费
                    // A videoType of "1" shows the price label and icon, with the price passed
                    // through InputFilters.filterText and "钻" appended; any other value hides
                    // both.
                    helper.setVisible(R.id.tv_video_price, true);
                    helper.setVisible(R.id.iv_video_price, true);
                    // 加载价格
                    helper.setText(R.id.tv_video_price, InputFilters.filterText(item.getPrice()) + "钻");
                } else { //免费
                    helper.setVisible(R.id.tv_video_price, false);
                    helper.setVisible(R.id.iv_video_price, false);
                }

                // 控件加载，nickName,视频标题，来源
                jzVideoPlayerCanPaid.setVideoInfo(item.getVideoTitle(), item.getVideoType(), item.getPrice(), item.getIsBuy(), item.getVideoId(), item.getNickName(), null);
                // The player receives the title, type, price, purchase flag, video id and nickname
                // before setUp gives it the URL in list-screen mode.
                jzVideoPlayerCanPaid.setUp(item.getVideoUrl(), JZVideoPlayer.SCREEN_WINDOW_LIST, new Object[]{""});
                // 记录Item位置
                jzVideoPlayerCanPaid.positionInList = helper.getPosition();
                // 宽
                jzVideoPlayerCanPaid.widthRatio = 16;
                // 高
                jzVideoPlayerCanPaid.heightRatio = 9;

                // When the player reports a new URL, the item stores it, its isBuy is set to "1"
                // and the row at the holder's current position is rebound, so the player is set up
                // again with the new URL.
                jzVideoPlayerCanPaid.setListener(videourl -> {
                    item.setVideoUrl(videourl);
                    item.setIsBuy("1");
                    notifyItemChanged(helper.getPosition());
                });
                // 信息的加载
                helper
                        .setText(R.id.financial_circle_video_name, item.getNickName()) //名字
                        .setText(R.id.financial_circle_video_time, item.getVideoTime()) //时间
                        .setText(R.id.financial_circle_video_title, item.getVideoTitle()) //视频标题
                        .setText(R.id.financial_circle_video_source, item.getVideoSource()) //来源
                        .setText(R.id.financial_circle_video_share, item.getShareNum()) // 分享
                        .setText(R.id.financial_circle_video_comment, item.getCommentNum()) // 评论
                        .setText(R.id.financial_circle_video_praise, item.getAgreenNum()  // 点赞
                        );
                // These ids are child click targets for this adapter's child click listener, the
                // same targets as in the viewpoint case.
                helper
                        .addOnClickListener(R.id.ll_item_praise) // 点赞
                        .addOnClickListener(R.id.financial_circle_video_header); // 头像
                break;
        }
    }

}
