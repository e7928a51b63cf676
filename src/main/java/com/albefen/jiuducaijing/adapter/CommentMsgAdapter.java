/*
 * Binds the list of comment or like messages for the user. listType picks the mode: 3 uses the
 * comment* fields and any other value uses the like* fields. Each convert first calls
 * resetItemState, because the branches only switch on the views they need. It then picks one of
 * four cases: the comment was deleted, the liked post was deleted, a comment or reply, or a like.
 * The helpers fill the quoted box, and highlightBox decides which of its two panels gets the white
 * background.
 */
package com.albefen.jiuducaijing.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.CommentBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.TextViewUtils;

public class CommentMsgAdapter extends BaseQuickAdapter<CommentBean.Result, BaseViewHolder> {

    /**
     * isdelete value meaning the viewpoint or video itself was deleted.
     */
    public static final String FLAG_TWO = "2";
    public static final String FLAG_ON = "1";//用来标记字段的值为1
    /**
     * isdelete value meaning the comment was deleted.
     */
    private static final String PRIMARY_FLAG = "1";

    private static final String COMMENT_TYPE_CODE = "10";//这里的code用来识别是观点还是视频
    private static final String REPLY_LABEL = "回复";
    /**
     * Fixed for each instance; 3 selects comment mode.
     */
    private final int listType;

    public CommentMsgAdapter(int listType) {
        super(R.layout.item_comment_msg);
        this.listType = listType;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.Result item) {
        //首先复位该item的视图
        resetItemState(helper);
        //回复者头像
        Glide.with(mContext).load(item.headimage)
                .placeholder(R.mipmap.default_avatar)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.user_icon_img));
        // Avatar taps are reported as child clicks in every branch.
        helper.addOnClickListener(R.id.user_icon_img);
        //回复者用户名
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.user_name_tv), item.nickName);
        boolean isComment = 3 == listType;
        //根据列表类型显示评论时间或点赞时间
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.create_time_tv), isComment ? item.commentDate : item.likeDate);

        // A level of "1" means the message concerns the post directly; any other value means it
        // concerns another user's comment.
        String commentLevel = "";

        if (isComment) {
            commentLevel = item.commentLevel;
        } else {
            commentLevel = item.likeLevel;
        }

        //回复内容
        //1.该评论被删除
        if (PRIMARY_FLAG.equals(item.isdelete)) {
            //回复隐藏，赞出现
            helper.setText(R.id.reply_tv, "赞了这条评论");

            // In this branch reply_tv uses the like wording whatever the listType, and the quoted
            // box is hidden, so only the header and the notice remain.
            helper.setText(R.id.comment_delete_tv, "抱歉,此评论已被删除");
            helper.setGone(R.id.comment_delete_tv, true);
            //被回复内容隐藏
            helper.setGone(R.id.be_commented_ll, false);
        } else if (FLAG_TWO.equals(item.isdelete)) {//2.该观点或视频被删除
            //图片设置为默认的
            loadCommentImage(helper, true, null);
            //谁赞了这条观点或视频
            helper.setText(R.id.reply_tv, "赞了这条" + likeTypeLabel(item.likeType));
            helper.setText(R.id.comment_point_delete_tv, "抱歉,此" + likeTypeLabel(item.likeType) + "已被删除");
            //显示删除标志
            helper.setGone(R.id.comment_point_delete_tv, true);

            // Keeps the quoted box but hides its right-hand detail panel; the image has already
            // been switched to default_no_data.
            helper.setGone(R.id.comment_detail_right_ll, false);
            highlightBox(helper, true);
        } else if (isComment) {
            //3.评论回复
            if (COMMENT_TYPE_CODE.equals(item.commentType) && isFlagOn(commentLevel)) {
                //显示 comment_tv 并响应点击
                helper.setGone(R.id.comment_tv, true);
                // comment_tv is shown and clickable only for commentType "10" at level "1".
                helper.addOnClickListener(R.id.comment_tv);
            }
            //视频或者观点
            bindAuthorAndTitle(helper, item.commentImage, item.commentNickName, item.commentTitle);

            //新评论或者直接评论文章
            if (isFlagOn(commentLevel)) {
                // Direct comment: reply_tv holds the comment text, and highlighting hides the
                // quoted content line.
                helper.setText(R.id.reply_tv, item.commentInfo);
                highlightBox(helper, true);
            } else {
                //处理回复内容中的高亮部分
                SpanUtils.setColorForFirstMatch((TextView) helper.getView(R.id.reply_tv), REPLY_LABEL + item.nickName_2 + ":  " + item.commentInfo, item.nickName_2, "#e7373c", true);
                //回复用户
                bindQuoteText(helper, item.nickName_2, item.commentInfo_2);
                // Reply example: with nickName_2 "abc" and commentInfo "ok", reply_tv reads
                // REPLY_LABEL + "abc:  ok" with the first "abc" colored. The quote line shows
                // nickName_2 with commentInfo_2.
                helper.setGone(R.id.reply_tv, true);
                //回复评论或者回复观点
                highlightBox(helper, false);
            }

        } else {
            //被点赞内容处理
            bindAuthorAndTitle(helper, item.likeImage, item.likeNickName, item.likeTitle);

            // Level "1" means the post was liked. Otherwise a comment was liked, and its quote
            // shows nickName_2 with commentInfo rather than commentInfo_2.
            if (isFlagOn(commentLevel)) {//点赞视频或者观点
                helper.setText(R.id.reply_tv, "赞了这条" + likeTypeLabel(item.likeType));
                highlightBox(helper, true);
            } else {
                helper.setText(R.id.reply_tv, "赞了这条评论");
                //回复用户和内容
                bindQuoteText(helper, item.nickName_2, item.commentInfo);
                highlightBox(helper, false);
            }
        }

    }

    /**
     * 复位 item 中各视图的显示状态
     */
    private void resetItemState(BaseViewHolder helper) {
        // Restores the defaults: the quoted box and the right panel are visible, and the three
        // optional labels are gone. Without this, a recycled row could keep a deletion notice or
        // comment_tv from an earlier item.
        helper.setGone(R.id.be_commented_ll, true);
        helper.setGone(R.id.comment_detail_right_ll, true);
        //隐藏观点或视频删除标记
        helper.setGone(R.id.comment_point_delete_tv, false);
        //隐藏评论删除标记
        helper.setGone(R.id.comment_delete_tv, false);
        //隐藏 comment_tv
        helper.setGone(R.id.comment_tv, false);
    }

    //回复内容中被处理的部分
    private void bindQuoteText(BaseViewHolder helper, String nickName, String info) {
        // Builds "name:  info" and colors the first occurrence of the name with #e7373c.
        SpanUtils.setColorForFirstMatch((TextView) helper.getView(R.id.be_commente_content_tv), nickName + ":  " + info, nickName, "#e7373c", true);
    }

    private boolean isFlagOn(String flag) {
        return FLAG_ON.equals(flag);
    }

    private void bindAuthorAndTitle(BaseViewHolder helper, String img, String nickName, String title) {
        loadCommentImage(helper, false, img);
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.comment_detail_author_tv), nickName);
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.comment_detail_title_tv), title);
    }

    private void highlightBox(BaseViewHolder helper, boolean isHighlight) {
        // The two panels swap the #ffffff and #f8f8f8 backgrounds. Highlighting hides the quoted
        // content line, and un-highlighting shows it.
        if (isHighlight) {
            //高亮盒子
            helper.setBackgroundColor(R.id.be_commented_ll, Color.parseColor("#ffffff"));
            helper.setBackgroundColor(R.id.comment_detail_ll, Color.parseColor("#f8f8f8"));
            //取消高亮盒子状态下的显示
            helper.setGone(R.id.be_commente_content_tv, false);
        } else {
            helper.setBackgroundColor(R.id.be_commented_ll, Color.parseColor("#f8f8f8"));
            helper.setBackgroundColor(R.id.comment_detail_ll, Color.parseColor("#ffffff"));
            helper.setGone(R.id.be_commente_content_tv, true);
        }
    }

    private void loadCommentImage(BaseViewHolder helper, boolean isDelete, String path) {

        // A deleted post shows the local default_no_data image. Otherwise Glide loads the path
        // without animation, with jdicon as the placeholder.
        if (!isDelete) {
            Glide.with(mContext)
                    .load(path)
                    .dontAnimate()
                    .placeholder(R.mipmap.jdicon)
                    .into((ImageView) helper.getView(R.id.comment_img));
        } else {
            helper.setImageResource(R.id.comment_img, R.mipmap.default_no_data);
        }
    }

    private String likeTypeLabel(String likeType) {
        //10 观点，11、18 视频
        String str = "";
        // Code 10 maps to the viewpoint label, 11 and 18 map to the video label, and any other
        // code gives an empty label, so the text ends right after the like wording.
        switch (likeType) {
            case "10":
                str = "观点";
                break;
            case "11":
            case "18":
                str = "视频";
                break;
        }
        return str;
    }
}
