/*
 * Extends BaseInfo and nests a ResultBean that pairs an int videoSize with a list of
 * VideoHistoryData. The count and the list are stored separately, so nothing here keeps videoSize
 * equal to the list's size.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

/**
 * 视频历史记录实体类
 */
public class VideoHistoryBean extends BaseInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * videoSize defaults to 0 when never set, while videoList defaults to null. An unfilled
         * result therefore reports size 0 but has no list to iterate.
         */
        private int videoSize;
        private List<VideoHistoryData> videoList;

        public int getVideoSize() {
            return videoSize;
        }

        public void setVideoSize(int videoSize) {
            this.videoSize = videoSize;
        }

        public List<VideoHistoryData> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoHistoryData> videoList) {
            this.videoList = videoList;
        }

        public static class VideoListBean {
        }
    }


}
