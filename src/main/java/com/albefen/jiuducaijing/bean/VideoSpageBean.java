/*
 * Holds a single ResultBean of four strings, a click count, an id, a title and a video URL, on top
 * of BaseInfo.
 */
package com.albefen.jiuducaijing.bean;

public class VideoSpageBean extends BaseInfo {
    private VideoSpageBean.ResultBean result;

    public VideoSpageBean.ResultBean getResult() {
        return result;
    }

    public void setResult(VideoSpageBean.ResultBean result) {
        this.result = result;
    }

    /**
     * Its fields repeat clickcount, nid, title and videourl from VideoSpageItemInfo.ResultBean,
     * but the two classes are unrelated types, so one cannot be passed where the other is
     * expected.
     */
    public static class ResultBean {
        private String clickcount;
        private String nid;
        private String title;
        private String videourl;

        public String getClickcount() {
            return clickcount;
        }

        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }
    }
}
