/*
 * Models a single user's follow profile: BaseInfo's inherited part plus one ResultBean, not a
 * list. The bean keeps follow state and counts as Strings beside the profile fields, along with a
 * list of StockSelfSelectListVoBean entries, a type resolved from this package; nothing is parsed
 * or checked.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class FocusUsersInfo extends BaseInfo {
    private FocusUsersInfo.ResultBean result;

    public FocusUsersInfo.ResultBean getResult() {
        return result;
    }

    public void setResult(FocusUsersInfo.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * focus, focusnum and focusnumbymy are three separate text values, and this class keeps no
         * relation between them, so a caller updating one after a follow change must update the
         * others itself.
         */
        private String focus;
        private String focusnum;
        private String focusnumbymy;
        private String gradeid;
        private String headimage;
        private String nickname;
        private String signature;
        /**
         * Null until its setter runs; the getter returns the stored list itself.
         */
        private List<StockSelfSelectListVoBean> stockSelfSelectListVo;

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        /**
         * The count is held as text; incrementing it means parsing, adding and writing a new
         * String back.
         */
        public String getFocusnum() {
            return focusnum;
        }

        public void setFocusnum(String focusnum) {
            this.focusnum = focusnum;
        }

        public String getFocusnumbymy() {
            return focusnumbymy;
        }

        public void setFocusnumbymy(String focusnumbymy) {
            this.focusnumbymy = focusnumbymy;
        }

        public String getGradeid() {
            return gradeid;
        }

        public void setGradeid(String gradeid) {
            this.gradeid = gradeid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public List<StockSelfSelectListVoBean> getStockSelfSelectListVo() {
            return stockSelfSelectListVo;
        }

        public void setStockSelfSelectListVo(List<StockSelfSelectListVoBean> stockSelfSelectListVo) {
            this.stockSelfSelectListVo = stockSelfSelectListVo;
        }
    }
}
