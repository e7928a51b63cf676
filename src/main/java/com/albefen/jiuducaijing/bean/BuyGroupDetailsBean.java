/*
 * Holds a response whose single ResultBean combines a nickname with two lists. InfoBean entries
 * each have a price, a recurrence count, a type and a boolean select mark; NewLetter entries hold
 * content and pricing text. InfoBean.select is the only non-String state, and as a primitive it
 * starts false and is never null. Getters return the held lists themselves, so flipping select on
 * an element taken from getInfo changes the bean's own data.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class BuyGroupDetailsBean extends BaseInfo {
    private BuyGroupDetailsBean.ResultBean result;

    public BuyGroupDetailsBean.ResultBean getResult() {
        return result;
    }

    public void setResult(BuyGroupDetailsBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<BuyGroupDetailsBean.ResultBean.InfoBean> info;
        private List<BuyGroupDetailsBean.ResultBean.NewLetter> newLetter;
        private String nickname;

        public List<BuyGroupDetailsBean.ResultBean.InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<BuyGroupDetailsBean.ResultBean.InfoBean> info) {
            this.info = info;
        }

        public List<BuyGroupDetailsBean.ResultBean.NewLetter> getNewLetter() {
            return newLetter;
        }

        public void setNewLetter(List<BuyGroupDetailsBean.ResultBean.NewLetter> newLetter) {
            this.newLetter = newLetter;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public static class InfoBean {
            private String price;
            /**
             * price and recurrentcount are Strings, so any arithmetic on them needs a parse first,
             * and a null value makes that parse throw.
             */
            private String recurrentcount;
            /**
             * Nothing here keeps only one entry selected. If a single choice is needed, the caller
             * must clear the others; setting entry 1 to true leaves entry 0 true as well.
             */
            private boolean select;
            private String type;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRecurrentcount() {
                return recurrentcount;
            }

            public void setRecurrentcount(String recurrentcount) {
                this.recurrentcount = recurrentcount;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * NewLetter repeats price, recurrentcount, type and nickname from the other types but
         * shares no code with them, so a change to one shape does not reach the others.
         */
        public static class NewLetter {
            private String content;
            /**
             * letterType and type are two separate fields, with no link between them enforced
             * here.
             */
            private String letterType;
            private String mid;
            private String nickname;
            private String price;
            private String recurrentcount;
            private String title;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLetterType() {
                return letterType;
            }

            public void setLetterType(String letterType) {
                this.letterType = letterType;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRecurrentcount() {
                return recurrentcount;
            }

            public void setRecurrentcount(String recurrentcount) {
                this.recurrentcount = recurrentcount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
