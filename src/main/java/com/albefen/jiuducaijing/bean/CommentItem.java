package com.albefen.jiuducaijing.Bean;

import com.albefen.jiuducaijing.bean.CommentsListBean;

/** A video comment of Api/TvideoComments/commentsList, as the older screens name it. */
public class CommentItem extends CommentsListBean.ResultBean {
}
