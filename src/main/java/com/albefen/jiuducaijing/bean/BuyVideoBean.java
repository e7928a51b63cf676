/*
 * Wraps a response whose result is a list of entries, each with four text fields naming a video
 * and the nickname linked to it. The list and every field are null until set.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class BuyVideoBean extends BaseInfo {
    private List<BuyVideoBean.ResultBean> result;

    public List<BuyVideoBean.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<BuyVideoBean.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * nickName is camel case here, unlike nickname in the sibling beans, so its accessors are
         * getNickName and setNickName.
         */
        private String nickName;
        private String videoId;
        private String videoPic;
        private String videoTitle;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }
    }
}
