/*
 * Response whose result holds a single shareLink string; both result and shareLink are null until
 * set.
 */
package com.albefen.jiuducaijing.bean;

public class ShareBean extends BaseInfo {
    private ShareBean.ResultBean result;

    public ShareBean.ResultBean getResult() {
        return result;
    }

    public void setResult(ShareBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The only field; read it through getResult().getShareLink(), checking getResult() for
         * null first.
         */
        private String shareLink;

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }
    }
}
