/*
 * Response holding a list of rows, each with amoney, bestluck, headimage, nickname and updatetime,
 * all as text. Totals across rows must be computed by parsing amoney, since nothing here sums
 * them.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class RedEnvelopeDetailsItem extends BaseInfo {
    private List<RedEnvelopeDetailsItem.ResultBean> result;

    public List<RedEnvelopeDetailsItem.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<RedEnvelopeDetailsItem.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Amount as text; parse it before adding rows together, and guard against null or empty
         * values.
         */
        private String amoney;
        /**
         * A string, not a boolean: compare its content with equals, and treat null as a separate
         * case from any sent value.
         */
        private String bestluck;
        private String headimage;
        private String nickname;
        private String updatetime;

        public String getAmoney() {
            return amoney;
        }

        public void setAmoney(String amoney) {
            this.amoney = amoney;
        }

        public String getBestluck() {
            return bestluck;
        }

        public void setBestluck(String bestluck) {
            this.bestluck = bestluck;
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

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
