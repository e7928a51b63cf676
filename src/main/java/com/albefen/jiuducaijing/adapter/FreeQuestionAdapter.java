/*
 * Binds each free question into a free_question_item row and nests a non-scrolling RecyclerView of
 * its replies, driven by a fresh AnswerReplyAdapter. The title is shortened and flattened, the
 * asker's avatar is loaded or reset, and that avatar is registered as a child click target for the
 * host. A tap on a reply row opens HYAnswerDetailsActivity for the whole question; a tap on a
 * reply's avatar opens the replier's homepage. Both paths then release JZVideoPlayer videos and
 * clear saved progress.
 */
package com.albefen.jiuducaijing.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.activity.financialCircle.HYAnswerDetailsActivity;
import com.albefen.jiuducaijing.app.HYApplication;
import com.albefen.jiuducaijing.bean.AnswerList;
import com.albefen.jiuducaijing.bean.QuesAnswersListBean;
import com.albefen.jiuducaijing.utils.UserHomepageUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeQuestionAdapter extends BaseQuickAdapter<QuesAnswersListBean.ResultBean,BaseViewHolder>  {
    public FreeQuestionAdapter() {
        super(R.layout.free_question_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, QuesAnswersListBean.ResultBean item) {
        // Titles over 28 characters keep the first 28 plus "...", and newlines become two spaces
        // so the preview shows no line breaks. A null or empty title is passed through unchanged.
        String proTitle = item.getProTitle();
        if (!TextUtils.isEmpty(item.getProTitle())) {
            proTitle=item.getProTitle().length() > 28 ? item.getProTitle().substring(0, 28) + "..." : item.getProTitle();
            proTitle = proTitle.replace("\n", "  ");// 去除换行符

        }

        if (!TextUtils.isEmpty(item.getHeadImage())) {
            Picasso.with(mContext)
                    .load(item.getHeadImage())
                    .error(R.mipmap.notlogin)
                    .into((CircleImageView) helper.getView(R.id.answer_details_img));
        } else {
            Picasso.with(mContext).cancelRequest((CircleImageView) helper.getView(R.id.answer_details_img));
            helper.setImageResource(R.id.answer_details_img, R.mipmap.notlogin);
        }

        // answerNum is concatenated with the 回答 suffix; for example 3 gives 3回答.
        helper.setText(R.id.answer_details_name, ""+item.getNickName())
                .setText(R.id.answer_details_Createtime, item.getProTime())
                .setText(R.id.answer_details_label, item.getClassifyName())
                .setText(R.id.problem_content, proTitle)
                .setText(R.id.answer_num, item.getAnswerNum() + "回答");
        helper.addOnClickListener(R.id.answer_details_img);

        // A new reply adapter and layout manager are created on every bind, recycled rows
        // included, and replace whatever the nested RecyclerView held before.
        final AnswerReplyAdapter answerReplyAdapter = new AnswerReplyAdapter();
        // Disabling vertical scrolling leaves drag gestures to the outer list.
        LinearLayoutManager answerReplyLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // 禁止滑动
                return false;
            }
        };
        ((RecyclerView) helper.getView(R.id.free_question_reply)).setLayoutManager(answerReplyLayoutManager);
        answerReplyAdapter.bindToRecyclerView((RecyclerView) helper.getView(R.id.free_question_reply));
        answerReplyAdapter.setNewData(item.getAnswerList());
        // The nested list is hidden when the reply list is null or empty.
        if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
            helper.setGone(R.id.free_question_reply, true);
        } else {
            helper.setGone(R.id.free_question_reply, false);
        }

        answerReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("problemid", item.getProId());
                // isreward "1" marks a paid question and "0" a free one; any other value puts no
                // type in the bundle. item is this row's question, so every reply in the row opens
                // the same detail page.
                switch (item.getIsreward()) {
                    case "1":// 悬赏
                        bundle.putString("type", "paid");
                        break;
                    case "0":// 免费
                        bundle.putString("type", "free");
                        break;
                }

                intent.putExtras(bundle);
                intent.setClass(mContext, HYAnswerDetailsActivity.class);
                mContext.startActivity(intent);

                // After the new screen starts, any JZVideoPlayer playback is stopped and its saved
                // progress cleared.
                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance,"");
            }
        });

        answerReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the reply adapter's own data, so this is the tapped reply, not
                // the question.
                AnswerList answerList = (AnswerList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.answer_details_img: {
                        // A userType of "2" is passed as true. Comparing from the literal side
                        // also handles a null userType.
                        UserHomepageUtils.openUserHomepage(mContext, answerList.getUserId(), "2".equals(answerList.getUserType()));
                        break;
                    }
                }

                JZVideoPlayer.releaseAllVideos();
                JZUtils.clearSavedProgress(HYApplication.instance,"");
            }
        });

    }
}
