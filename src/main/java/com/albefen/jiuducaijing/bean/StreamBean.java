/*
 * Response whose result holds one rtmp string; reading it through getResult().getRtmp() needs a
 * null check on getResult() first.
 */
package com.albefen.jiuducaijing.bean;

public class StreamBean extends BaseInfo {
    private StreamBean.ResultBean result;

    public StreamBean.ResultBean getResult() {
        return result;
    }

    public void setResult(StreamBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String rtmp;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }
    }
}
