/*
 * Wraps a financial-circle search response whose result is a list of SeekFinancialCircleItem rows;
 * the sample in the comment below shows the keys each row carries.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;

/**
 * 搜索金融圈
 */
public class SeekFinancialBean extends BaseInfo {

    /**
     * result : [{"fid":"问题id","createtime":"创建时间","updatetime":"修改时间","classifyid":"板块分类id","fcnmesgtitle":"问答标题","frmuserid":"创建用户id","fcnmesginfo":"书籍内容","fcnimgurl":"问题图片","follownum":"问题关注数","fcncollectnum":"问题收藏数","fcncommentnum":"问题评论数","fcnforwardnum":"问题转发数","fcnagreennum":"问题点赞数","fcnmsglabel":"问题标签","sticky":"是否置顶","adminid":"回复用户id","remark":"备注","nickname":"提问者昵称","recommend":"是否推荐 1为推荐"}]
     */

    private ArrayList<SeekFinancialCircleItem> result;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here.
     */
    public ArrayList<SeekFinancialCircleItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<SeekFinancialCircleItem> result) {
        this.result = result;
    }

}
