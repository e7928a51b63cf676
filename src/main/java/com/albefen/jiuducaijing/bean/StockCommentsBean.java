/*
 * Holds a stock comment response as a two-level list for an expandable multi-type adapter. Each
 * top-level ResultBean reports item type 0 and level 0, while each AdditionalcommentlistBean reply
 * reports the int it was built with as both its item type and its level. Both classes inherit an
 * expanded flag and a sub-item list from the adapter library's AbstractExpandableItem.
 */
package com.albefen.jiuducaijing.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StockCommentsBean extends BaseInfo {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Top-level comment; the AbstractExpandableItem type argument names AdditionalcommentlistBean as the reply type.
     */
    public static class ResultBean extends AbstractExpandableItem<ResultBean.AdditionalcommentlistBean> implements MultiItemEntity {
        /**
         * additionalcommentsum : 追评数量
         * userid : 用户id
         * fcnagreennum : 点赞数
         * comid : 评论id
         * headimage : 头像
         * commenttime : 评论时间
         * nickname : 用户名称
         * content : 评论内容
         * islike : 0未赞 1已赞
         */

        private String additionalcommentsum;
        private String userid;
        /**
         * fcnagreennum is a count held as text; after a like, for example, "5" must be parsed to
         * 5, incremented to 6 and stored back as "6".
         */
        private String fcnagreennum;
        private String comid;
        private String headimage;
        private String commenttime;
        private String nickname;
        private String content;
        /**
         * islike is text, so test it with equals; == on Strings compares references.
         */
        private String islike;
        /**
         * A plain list of replies; AbstractExpandableItem keeps its own sub-item list, and setting
         * this field does not fill that one.
         */
        private List<AdditionalcommentlistBean> additionalcommentlist;

        public String getAdditionalcommentsum() {
            return additionalcommentsum;
        }

        public void setAdditionalcommentsum(String additionalcommentsum) {
            this.additionalcommentsum = additionalcommentsum;
        }

        public String getComid() {
            return comid;
        }

        public void setComid(String comid) {
            this.comid = comid;
        }

        public String getCommenttime() {
            return commenttime;
        }

        public void setCommenttime(String commenttime) {
            this.commenttime = commenttime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFcnagreennum() {
            return fcnagreennum;
        }

        public void setFcnagreennum(String fcnagreennum) {
            this.fcnagreennum = fcnagreennum;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getIslike() {
            return islike;
        }

        public void setIslike(String islike) {
            this.islike = islike;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public List<AdditionalcommentlistBean> getAdditionalcommentlist() {
            return additionalcommentlist;
        }

        public void setAdditionalcommentlist(List<AdditionalcommentlistBean> additionalcommentlist) {
            this.additionalcommentlist = additionalcommentlist;
        }

        /**
         * Always 0, so every top-level comment shares one view type; a reply built with type 0
         * would get the same layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Always 0, the outermost level; a reply built with type 1 reports level 1 and so ranks
         * one level below.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        // 追评：type 同时作为列表项类型和层级
        public static class AdditionalcommentlistBean extends AbstractExpandableItem<AdditionalcommentlistBean> implements MultiItemEntity {
            private String addcommenttime;
            private String addnickname;
            private String addcontent;
            private String addheadimage;
            private String addcomid;
            private String adduserid;
            /**
             * One int chosen at construction serves as both item type and level, so picking a view
             * type also picks a nesting depth; for example, new AdditionalcommentlistBean(1) is
             * type 1 and level 1.
             */
            private int type;

            public int getParentCount() {
                return parentCount;
            }

            public void setParentCount(int parentCount) {
                this.parentCount = parentCount;
            }

            /**
             * parentCount is declared after its accessors; it starts at 0 and changes only through
             * setParentCount.
             */
            private int parentCount;

            public int getType() {
                return type;
            }

            /**
             * Changing type after the row is shown changes both getItemType and getLevel, so the
             * row's layout and its level shift together.
             */
            public void setType(int type) {
                this.type = type;
            }

            /**
             * The only constructor requires the type, so every reply has one from creation; all
             * text fields start null.
             */
            public AdditionalcommentlistBean(int type) {
                this.type = type;
            }

            public String getAddcomid() {
                return addcomid;
            }

            public void setAddcomid(String addcomid) {
                this.addcomid = addcomid;
            }

            public String getAddcommenttime() {
                return addcommenttime;
            }

            public void setAddcommenttime(String addcommenttime) {
                this.addcommenttime = addcommenttime;
            }

            public String getAddcontent() {
                return addcontent;
            }

            public void setAddcontent(String addcontent) {
                this.addcontent = addcontent;
            }

            public String getAddheadimage() {
                return addheadimage;
            }

            public void setAddheadimage(String addheadimage) {
                this.addheadimage = addheadimage;
            }

            public String getAddnickname() {
                return addnickname;
            }

            public void setAddnickname(String addnickname) {
                this.addnickname = addnickname;
            }

            public String getAdduserid() {
                return adduserid;
            }

            public void setAdduserid(String adduserid) {
                this.adduserid = adduserid;
            }

            /**
             * Returns type, so replies can use a view type that differs from the parent's 0.
             */
            @Override
            public int getItemType() {
                return type;
            }

            /**
             * Returns type as well, so level and item type always match for a reply.
             */
            @Override
            public int getLevel() {
                return type;
            }
        }
    }
}
