/*
 * Binds each question record into a free_question_item row: a trimmed title, the asker's avatar,
 * name, time and category, then one of two layouts chosen by the isreward flag. For "1" the nested
 * reply list is hidden and the content and answer_num texts carry the price and the answer's
 * status prompt. For "0" a fresh AnswerReplyAdapter fills the nested RecyclerView with the
 * question's answers, and reply taps open HYAnswerDetailsActivity and then release all video
 * players. Avatar taps are registered as child clicks, so the hosting screen handles them through
 * its own child-click listener.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.albefen.jiuducaijing.bean.UserHomepageInfoBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 咨询详情 人物 圆图 问吧
 */

public class FreeQuestionAdapter2 extends BaseQuickAdapter<UserHomepageInfoBean, BaseViewHolder> {
    /**
     * No initial list is passed, so rows appear only once data is set on the base adapter.
     */
    public FreeQuestionAdapter2() {
        super(R.layout.free_question_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomepageInfoBean item) {
        // An empty or null title is passed to the text views unchanged. Otherwise a 40-character
        // title becomes its first 28 characters plus "...", 31 in all, and each newline becomes
        // two spaces so the title stays on one line.
        String title = item.getProtitle();
        if (!TextUtils.isEmpty(item.getProtitle())){
                if (item.getProtitle().length() > 28) {
                    title = item.getProtitle().substring(0, 28) + "...";
                } else {
                    title = item.getProtitle();
                }
            title = title.replace("\n","  ");

        }
        // Holders are recycled, so when there is no avatar URL the pending Picasso request for
        // this view is cancelled first; a late load meant for the row's previous item then can't
        // replace the placeholder.
        if (!TextUtils.isEmpty(item.getFrmheadimag())) {
            Picasso.with(mContext).load(item.getFrmheadimag()).error(R.mipmap.notlogin).
                    into((CircleImageView) helper.getView(R.id.answer_details_img));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_details_img));
            helper.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
        }
        // The avatar tap is only registered here; what it does is up to the child-click listener
        // set on this adapter by its user.
        helper.addOnClickListener(R.id.answer_details_img);
        helper.setText(R.id.answer_details_name, item.getFrmnickname())
        .setText(R.id.answer_details_Createtime, item.getCreatetime())
        .setText(R.id.answer_details_label, item.getClassifyName());
        // A value other than "1" or "0" touches neither the reply list nor answer_num, so they
        // keep whatever the holder showed for its previous item.
        switch (item.getIsreward()){
            case "1":
                helper.setGone(R.id.free_question_reply, false);
                // The title is passed as the prefix and the full text has the price appended:
                // title "ABC" with rewardprice 10 gives "ABC(价值10钻)" with "ABC" as the prefix.
                SpanUtils.setColorAfterPrefix(((TextView)helper.getView(R.id.problem_content)),
                        title+"(价值"+item.getRewardprice()+"钻)",title,"#ff999999");
                // Status "3" means the answer is unpublished, and iswatch picks the pay prompt or
                // the already-watched text. Status "4" means the answer is public. Any other
                // status leaves answer_num empty.
                helper.setText(R.id.answer_num, "");
                switch (item.getProstatus()){
                    case "3":
                        // Any iswatch value other than "0" or "1" leaves answer_num at the empty
                        // text set above.
                        switch (item.getIswatch()){
                            case "0":
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num),
                                        "答案尚未公开,1元偷偷看>>", "答案尚未公开,", "#ffbc2631");
                                break;
                            case "1":
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案尚未公开,已围观>>", "答案尚未公开,", "#ffbc2631");
                                break;
                        }
                        break;
                    case "4":
                        SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案已公开,免费围观>>", "答案已公开,", "#ffbc2631");
                        break;
                }



                break;
            case "0":
                // The count text is the raw answernum followed by 回答, so "5" shows as "5回答".
                helper.setGone(R.id.free_question_reply, true);
                helper.setText(R.id.problem_content, title).setText(R.id.answer_num, item.getAnswernum()+"回答");

                // A new adapter is made on every bind, so its click listeners close over this
                // row's item and not the one the holder showed before.
                final AnswerReplyAdapter answerAdapter = new AnswerReplyAdapter();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        //答家详情回答列表不需要滚动
                        return false;
                    }
                };
                ((RecyclerView)helper.getView(R.id.free_question_reply)).setLayoutManager(linearLayoutManager);
                ((RecyclerView)helper.getView(R.id.free_question_reply)).setNestedScrollingEnabled(false);
                // setNewData replaces the reply list of the adapter just bound to the nested
                // RecyclerView.
                answerAdapter.bindToRecyclerView(((RecyclerView)helper.getView(R.id.free_question_reply)));
                answerAdapter.setNewData(item.getAnswerList());

                // This overrides the visibility set above: a null or empty answer list hides the
                // nested list.
                if (item.getAnswerList() != null && item.getAnswerList().size() > 0){
                    helper.setGone(R.id.free_question_reply, true);
                }else {
                    helper.setGone(R.id.free_question_reply, false);
                }
                // The clicked position is ignored, so every reply opens the question as a whole,
                // identified by its prid.
                answerAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("problemid", item.getPrid());

                    // This listener is only attached in the "0" branch, so for an unchanged item
                    // the type extra is "free".
                    switch (item.getIsreward()){
                        case "1":
                            bundle.putString("type","paid");
                            break;
                        case "0":
                            bundle.putString("type","free");
                            break;
                    }


                    intent.putExtras(bundle);
                    intent.setClass(mContext, HYAnswerDetailsActivity.class);
                    mContext.startActivity(intent);
                    // Playback is released and saved progress cleared after the new activity is
                    // started, so no video keeps playing behind it.
                    JZVideoPlayer.releaseAllVideos();
                    cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance, "");
                });
                answerAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                    // Only the avatar child triggers navigation; a userType of "2" is passed to
                    // openUserHomepage as its boolean flag, and every child click releases video
                    // playback.
                    AnswerList answerList = (AnswerList) adapter.getData().get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    switch (view.getId()) {
                        case R.id.answer_details_img:
                            UserHomepageUtils.openUserHomepage(mContext, answerList.getUserId(), ("2".equals(answerList.getUserType())));
                            break;
                    }
                    JZVideoPlayer.releaseAllVideos();
                    cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance, "");
                });
                break;
        }
    }
}
