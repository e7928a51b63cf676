/*
 * Shows the replies under one stock comment, starting with only the first reply. When the full
 * list is longer, the first row carries a "查看全部N条回复" link. Tapping it loads every reply into the
 * adapter's data and redraws. The caller's list is held as childComments and read again at bind
 * time and on expansion.
 */
package com.albefen.jiuducaijing.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

import java.util.List;

public class StockCommentChildAdapter extends BaseQuickAdapter<StockCommentsBean.ResultBean.AdditionalcommentlistBean, BaseViewHolder> {

    /**
     * Holds the caller's list itself, not a copy.
     */
    private final List<StockCommentsBean.ResultBean.AdditionalcommentlistBean> childComments;

    /**
     * The full list is kept in childComments, while only its first entry is added to mData.
     */
    public StockCommentChildAdapter(List<StockCommentsBean.ResultBean.AdditionalcommentlistBean> comments) {
        super(R.layout.individual_talk_child_item);
        childComments = comments;
        if (comments.size() > 0) {
            mData.add(comments.get(0));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StockCommentsBean.ResultBean.AdditionalcommentlistBean item) {
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.user_name_tv), item.getAddnickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.time_tv), item.getAddcommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.getView(R.id.body_tv), item.getAddcontent());//评论内容

        // The link appears only on row 0 while the adapter still holds fewer replies than
        // childComments. With 3 replies, mData holds 1 and the label reads "查看全部3条回复". After
        // expansion mData holds 3, so the link is hidden.
        if (helper.getAdapterPosition() == 0 && mData.size() < childComments.size()) {
            if (childComments.size() > 1) {
                TextViewUtils.setTextOrEmpty(helper.getView(R.id.see_all_tv), "查看全部" + childComments.size() + "条回复");
            }
            helper.setVisible(R.id.see_all_tv, true);
            // A click replaces the contents of mData with every child comment and redraws the list.
            helper.getView(R.id.see_all_tv).setOnClickListener(view -> {
                mData.clear();
                mData.addAll(childComments);
                notifyDataSetChanged();
            });
        } else {
            helper.setVisible(R.id.see_all_tv, false);//不显示
        }
    }
}
