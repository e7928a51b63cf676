package com.albefen.jiuducaijing.adapter;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.StockCommentsBean;
import com.albefen.jiuducaijing.utils.TextViewUtils;

import java.util.List;

public class StockCommentChildAdapter extends c_2<StockCommentsBean.ResultBean.AdditionalcommentlistBean, e_2> {

    private final List<StockCommentsBean.ResultBean.AdditionalcommentlistBean> childComments;

    /**
     * The full list is kept in childComments, while only its first entry is added to s.
     */
    public StockCommentChildAdapter(List<StockCommentsBean.ResultBean.AdditionalcommentlistBean> comments) {
        super(R.layout.individual_talk_child_item);
        childComments = comments;
        if (comments.size() > 0) {
            s.add(comments.get(0));
        }
    }

    @Override
    protected void a(e_2 helper, StockCommentsBean.ResultBean.AdditionalcommentlistBean item) {
        TextViewUtils.setTextOrEmpty(helper.e(R.id.user_name_tv), item.getAddnickname());//昵称
        TextViewUtils.setTextOrEmpty(helper.e(R.id.time_tv), item.getAddcommenttime());//日期
        TextViewUtils.setTextOrEmpty(helper.e(R.id.body_tv), item.getAddcontent());//评论内容

        // The "see all" control is handled only on position 0.
        if (helper.getAdapterPosition() == 0 && s.size() > 1) {
            if (childComments.size() > 1) {
                // The count text is set only when there is more than one child comment.
                TextViewUtils.setTextOrEmpty(helper.e(R.id.see_all_tv), "查看全部" + childComments.size() + "条回复");
            }
            helper.a(R.id.see_all_tv, true);
            // A click replaces the contents of s with every child comment and redraws the list.
            helper.e(R.id.see_all_tv).setOnClickListener(view -> {
                s.clear();
                s.addAll(childComments);
                notifyDataSetChanged();
            });
        } else {
            helper.a(R.id.see_all_tv, false);//不显示
        }
    }
}
