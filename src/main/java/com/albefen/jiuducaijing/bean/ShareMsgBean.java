/*
 * Response whose result carries three strings for a share: shareinfos, sharetitle and shareurl.
 * Each is set independently, so any of them may be null while the others are filled.
 */
package com.albefen.jiuducaijing.bean;

public class ShareMsgBean extends BaseInfo {
    private ShareMsgBean.ResultBean result;

    public ShareMsgBean.ResultBean getResult() {
        return result;
    }

    public void setResult(ShareMsgBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This class requires no field; check each one for null or empty before building a share
         * from it.
         */
        private String shareinfos;
        private String sharetitle;
        private String shareurl;

        public String getShareinfos() {
            return shareinfos;
        }

        public void setShareinfos(String shareinfos) {
            this.shareinfos = shareinfos;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }
}
