/*
 * Response holding a list of rows, each with ten text fields: account, amoney, count, createtime,
 * flag, headimage, id, nickname, status and sum. Nothing here computes any field or checks one
 * against another. Numeric fields stay plain text until a caller parses them, and codes such as
 * flag and status are matched as strings.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class RedEnvelopeListInfo extends BaseInfo {
    private List<RedEnvelopeListInfo.ResultBean> result;

    public List<RedEnvelopeListInfo.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<RedEnvelopeListInfo.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String account;
        private String amoney;
        /**
         * count and sum are separate strings with no link in this class. Parse each on its own,
         * and handle null or empty input before converting.
         */
        private String count;
        private String createtime;
        /**
         * flag and status are text codes; compare them with equals, because == tests String
         * identity.
         */
        private String flag;
        private String headimage;
        /**
         * id is the only identifier in the row; when rows are matched or de-duplicated, compare it
         * with equals.
         */
        private String id;
        private String nickname;
        private String status;
        private String sum;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAmoney() {
            return amoney;
        }

        public void setAmoney(String amoney) {
            this.amoney = amoney;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
