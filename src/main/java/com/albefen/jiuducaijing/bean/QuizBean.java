/*
 * Models a response that carries a list of guessing entries on top of BaseInfo. Each entry, a
 * ResultBean, holds a title, end time, reason, status and result, plus paired yes and no fields
 * for title, percent, total money and count, a take percent, and a list of users with the amount
 * each placed. Every figure is a String, so percentages and money must be parsed before any
 * arithmetic. The list fields stay null until their setters run.
 */
package com.albefen.jiuducaijing.bean;

import java.util.ArrayList;
import java.util.List;

public class QuizBean extends BaseInfo {

    /**
     * Null until setResult is called. The getter hands back this same list object, so adding to or
     * removing from it changes the bean.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One guessing entry. Its fields come in yes/no pairs: yestitle/notitle, yespercent/nopercent,
     * yesTotalMoney/noTotalMoney and yescount/nocount. Nothing here derives one side from the
     * other or checks that the two fit together, so each pair holds exactly what was set.
     */
    public static class ResultBean {

        private String guessingid;
        private String endtime;
        private String title;
        private String reason;
        private String yestitle;
        private String notitle;
        private String status;
        /**
         * Percent values are text. Comparing them as strings is lexicographic, so "9" sorts after
         * "40"; convert with Double.parseDouble before comparing or summing.
         */
        private String yespercent;
        private String nopercent;
        /**
         * This String result is separate from QuizBean's List of the same name. getResult returns
         * a String on ResultBean and a List on the outer class.
         */
        private String result;
        /**
         * Money totals are text too. Parse them with BigDecimal or a number type before adding one
         * side's total to the other's.
         */
        private String yesTotalMoney;
        private String noTotalMoney;
        private String takepercent;
        private String yescount;
        private String nocount;
        /**
         * Declared as the concrete ArrayList, so setGuessingUser accepts only an ArrayList. The
         * outer setResult, by contrast, takes any List.
         */
        private ArrayList<GuessingUserBean> guessingUser;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYestitle() {
            return yestitle;
        }

        public void setYestitle(String yestitle) {
            this.yestitle = yestitle;
        }

        public String getNotitle() {
            return notitle;
        }

        public void setNotitle(String notitle) {
            this.notitle = notitle;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getYespercent() {
            return yespercent;
        }

        public void setYespercent(String yespercent) {
            this.yespercent = yespercent;
        }

        public String getNopercent() {
            return nopercent;
        }

        public void setNopercent(String nopercent) {
            this.nopercent = nopercent;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getGuessingid() {
            return guessingid;
        }

        public void setGuessingid(String guessingid) {
            this.guessingid = guessingid;
        }


        public String getYesTotalMoney() {
            return yesTotalMoney;
        }

        public void setYesTotalMoney(String yesTotalMoney) {
            this.yesTotalMoney = yesTotalMoney;
        }

        public String getNoTotalMoney() {
            return noTotalMoney;
        }

        public void setNoTotalMoney(String noTotalMoney) {
            this.noTotalMoney = noTotalMoney;
        }

        public String getTakepercent() {
            return takepercent;
        }

        public void setTakepercent(String takepercent) {
            this.takepercent = takepercent;
        }

        public String getYescount() {
            return yescount;
        }

        public void setYescount(String yescount) {
            this.yescount = yescount;
        }

        public String getNocount() {
            return nocount;
        }

        public void setNocount(String nocount) {
            this.nocount = nocount;
        }

        /**
         * Returns the stored list itself, or null if setGuessingUser was never called. Callers
         * iterating it should null-check first.
         */
        public ArrayList<GuessingUserBean> getGuessingUser() {
            return guessingUser;
        }

        public void setGuessingUser(ArrayList<GuessingUserBean> guessingUser) {
            this.guessingUser = guessingUser;
        }

        /**
         * One user's guess: a nickname and the amount that user placed, both held as text with no
         * parsing or validation.
         */
        public static class GuessingUserBean {

            private String nickname;
            private String guessingMoneyByUser;

            /**
             * Returns the amount string exactly as stored. Any currency handling or rounding is
             * left to the caller.
             */
            public String getGuessingMoneyByUser() {
                return guessingMoneyByUser;
            }

            public void setGuessingMoneyByUser(String guessingMoneyByUser) {
                this.guessingMoneyByUser = guessingMoneyByUser;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
