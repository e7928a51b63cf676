/*
 * Describes a response whose result field is a list of Result entries, added to whatever BaseInfo
 * carries. There are no methods, so every field is read and written directly as a public field.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class CommentBean extends BaseInfo {

    public List<Result> result;

    /**
     * Result is a static nested class, so it can be created without a CommentBean; like and
     * comment fields share this one flat class, and any field not assigned stays null.
     */
    public static final class Result {

        // 点赞
        public String userid_2;
        public String nickName_2;
        public String likeTitle;
        public String likeId;
        public String likeDate;
        public String likeNickName;
        public String userid;
        public String likeLevel;
        public String likeImage;
        public String likeType;

        //评论
        public String commentId;
        public String commentTitle;
        public String commentDate;
        public String commentNickName;
        public String commentInfo;
        public String commentInfo_2;
        public String levelId;
        public String commentLevel;
        public String isdelete;
        public String commentImage;
        public String commentType;
        public String userType;
        public String headimage;
        public String h5_url;
        public String stockCode;
        public String isMarketStock;
        public String symbol;

        public String nickName;
    }
}
