/*
 * Carries a response whose single ResultBean bundles two independent lists: banner entries of type
 * ChoiceBanner, and ListBean entries with profile and count text. Either list can be null on its
 * own, so code that shows both must check each separately rather than infer one from the other.
 * Every ListBean property is a String, and the accessors pass references through without copying.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class BigCoffeeClassificationInfo extends BaseInfo {
    private BigCoffeeClassificationInfo.ResultBean result;

    public BigCoffeeClassificationInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(BigCoffeeClassificationInfo.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Typed with a class from the same package rather than a nested one, so this part depends
         * on ChoiceBanner's own fields.
         */
        private List<ChoiceBanner> banner;
        private List<BigCoffeeClassificationInfo.ResultBean.ListBean> list;

        public List<ChoiceBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<ChoiceBanner> banner) {
            this.banner = banner;
        }

        public List<BigCoffeeClassificationInfo.ResultBean.ListBean> getList() {
            return list;
        }

        public void setList(List<BigCoffeeClassificationInfo.ResultBean.ListBean> list) {
            this.list = list;
        }

        /**
         * Twelve String fields, each with a plain getter and setter and no constraint between
         * them.
         */
        public static class ListBean {
            private String fcncommentnum;
            private String gradenum;
            private String headimage;
            /**
             * isfocus and isvip are text rather than boolean, so their meaning rests on the exact
             * string values, and an unset one is null.
             */
            private String isfocus;
            private String isvip;
            private String nickname;
            private String rdescription;
            /**
             * realcount, gradenum and fcncommentnum are counts kept as Strings. Adding two of them
             * as text concatenates, so "3" + "4" gives "34"; parse before adding.
             */
            private String realcount;
            private String signature;
            private String status;
            private String title;
            /**
             * userid is the only identifier in ListBean; it is all lower case, and getUserid and
             * setUserid match that spelling.
             */
            private String userid;

            public String getFcncommentnum() {
                return fcncommentnum;
            }

            public void setFcncommentnum(String fcncommentnum) {
                this.fcncommentnum = fcncommentnum;
            }

            public String getGradenum() {
                return gradenum;
            }

            public void setGradenum(String gradenum) {
                this.gradenum = gradenum;
            }

            public String getHeadimage() {
                return headimage;
            }

            public void setHeadimage(String headimage) {
                this.headimage = headimage;
            }

            public String getIsfocus() {
                return isfocus;
            }

            public void setIsfocus(String isfocus) {
                this.isfocus = isfocus;
            }

            public String getIsvip() {
                return isvip;
            }

            public void setIsvip(String isvip) {
                this.isvip = isvip;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRdescription() {
                return rdescription;
            }

            public void setRdescription(String rdescription) {
                this.rdescription = rdescription;
            }

            public String getRealcount() {
                return realcount;
            }

            public void setRealcount(String realcount) {
                this.realcount = realcount;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
