/*
 * Binds question entries into rows whose layout depends on a reward flag. Free questions show an
 * answer count and an embedded reply list that opens the detail screen on tap. Rewarded ones show
 * the title with its price and a line on whether the answer can be seen. The title is shortened
 * and flattened first and then passed through the keyword highlighter, using the keyword from
 * setKeyword.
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
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.utils.SpanUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeQuestionAdapter3 extends BaseQuickAdapter<QuesAnswersListBean.ResultBean, BaseViewHolder> {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public FreeQuestionAdapter3(){
        super(R.layout.free_question_item);

    }
    @Override
    protected void convert(BaseViewHolder helper, QuesAnswersListBean.ResultBean item) {
        // Titles longer than 28 characters keep their first 28 plus "...", so a 40-character title
        // becomes 31 characters. Newlines become two spaces to keep the text on one line. An empty
        // or null title is passed on unchanged.
        String title = item.getProTitle();
        if (!TextUtils.isEmpty(item.getProTitle())){
            if (item.getProTitle().length()>28){
                title = item.getProTitle().substring(0,28)+"...";
            }else {
                title = item.getProTitle();
            }
            title = title.replace("\n","  ");
        }
        if (helper.getPosition() < getData().size() - 1) {
            helper.setGone(R.id.bottom_dividing_line, true);
        } else {
            helper.setGone(R.id.bottom_dividing_line, false);
        }
        if (!TextUtils.isEmpty(item.getHeadImage())){
            Picasso.with(mContext).load(item.getHeadImage()).error(R.mipmap.notlogin).into((CircleImageView) helper.getView(R.id.answer_details_img));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_details_img));
            helper.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
        }
        helper.setText(R.id.answer_details_name, item.getNickName())
                .setText(R.id.answer_details_Createtime, item.getProTime())
                .setText(R.id.answer_details_label, item.getClassifyName());
        // Switching on a String throws NullPointerException if the reward flag is null.
        switch (item.getIsreward()){
            case "0":
                helper.setGone(R.id.free_question_reply, true);
                helper.setText(R.id.answer_num, item.getAnswerNum()+"回答");
                SpanUtils.setColorForMatches((TextView)helper.getView(R.id.problem_content),title, keyword, "#ffbe2632");

                // A new reply adapter and layout manager are created and attached to the nested
                // list on every bind. The layout manager refuses vertical scrolling, so scroll
                // gestures stay with the outer list.
                AnswerReplyAdapter replyAdapter =  new AnswerReplyAdapter();

                LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                RecyclerView recyclerView= helper.getView(R.id.free_question_reply);
                recyclerView.setLayoutManager(layoutManager);
                replyAdapter.bindToRecyclerView(recyclerView);
                replyAdapter.setNewData(item.getAnswerList());

                // The reply list stays visible only when the answer list has at least one entry,
                // and a null list hides it.
                if (item.getAnswerList()!= null&&item.getAnswerList().size()>0){
                    helper.setGone(R.id.free_question_reply, true);
                }else {
                    helper.setGone(R.id.free_question_reply, false);
                }
                // Tapping any reply opens the detail screen for this question. It passes the
                // question id and a type of "free" or "paid", taken from the reward flag read at
                // tap time. It then stops all list videos and clears saved playback progress.
                replyAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("problemid",item.getProId());
                    switch (item.getIsreward()){
                        case "0":
                            bundle.putString("type","free");
                            break;
                        case "1":
                            bundle.putString("type","paid");
                            break;
                    }
                    intent.putExtras(bundle);
                    intent.setClass(mContext, HYAnswerDetailsActivity.class);
                    mContext.startActivity(intent);
                    JZVideoPlayer.releaseAllVideos();
                    cn.jzvd.JZUtils.clearSavedProgress(HYApplication.instance,"");
                });

                break;
            case "1":
                // Rewarded questions never show replies. The title gets a price tail, so a reward
                // price of 5 gives "(价值5钻)". The full text is passed to the highlighter along with
                // the bare title and the keyword.
                helper.setGone(R.id.free_question_reply, false);
                SpanUtils.setColorRegexAndTail((TextView)helper.getView(R.id.problem_content),title+"(价值"+item.getRewardPrice()+"钻)",title, keyword, "#ff999999");

                // For status "3", the text depends on whether the user has already watched. Status
                // "4" means the answer is public. Any other status leaves answer_num empty.
                helper.setText(R.id.answer_num, "");
                switch (item.getProStatus()){
                    case "3":
                        switch (item.getIswatch()){
                            case "0":
                                SpanUtils.setColorAfterPrefix((TextView) helper.getView(R.id.answer_num), "答案尚未公开,1元偷偷看>>", "答案尚未公开,", "#ffbc2631");
                                // Only the not-yet-watched case registers the content view for
                                // child clicks, which forwards taps to the adapter's item-child
                                // click listener.
                                helper.addOnClickListener(R.id.problem_content);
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
        }

    }
}
