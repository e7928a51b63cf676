/*
 * Holds a page made of a top-level banner list plus a list of tag columns; each tag column carries
 * its own banner list, a name, two int settings and a list of short video entries. Both banner
 * levels use the same ChoiceBanner type. Getters return the stored lists themselves, so edits
 * through them change this bean.
 */
package com.albefen.jiuducaijing.bean;

import java.util.List;

public class VideoColumnMainBean extends BaseInfo {
    /**
     * result is null until set, and each of banner, tagColumnList and the nested lists is null
     * until its own setter runs.
     */
    private VideoColumnMainBean.ResultBean result;

    public VideoColumnMainBean.ResultBean getResult() {
        return result;
    }

    public void setResult(VideoColumnMainBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The top-level banner and the per-column banner in TagColumnListBean are separate lists
         * of the same ChoiceBanner type; setting one leaves the other untouched.
         */
        private List<ChoiceBanner> banner;
        private List<VideoColumnMainBean.ResultBean.TagColumnListBean> tagColumnList;

        public List<ChoiceBanner> getBanner() {
            return banner;
        }

        public void setBanner(List<ChoiceBanner> banner) {
            this.banner = banner;
        }

        public List<VideoColumnMainBean.ResultBean.TagColumnListBean> getTagColumnList() {
            return tagColumnList;
        }

        public void setTagColumnList(List<VideoColumnMainBean.ResultBean.TagColumnListBean> tagColumnList) {
            this.tagColumnList = tagColumnList;
        }

        public static class TagColumnListBean {
            private List<ChoiceBanner> banner;
            private String columnName;
            /**
             * columnStyle and jumpColumn are plain ints with no range check here; an unset value
             * reads 0.
             */
            private int columnStyle;
            private int jumpColumn;
            /**
             * Its elements are this file's nested VideoListBean, not the one in
             * VideoChoiceListBean; the two share only a simple name.
             */
            private List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> videoList;

            public List<ChoiceBanner> getBanner() {
                return banner;
            }

            public void setBanner(List<ChoiceBanner> banner) {
                this.banner = banner;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public int getColumnStyle() {
                return columnStyle;
            }

            public void setColumnStyle(int columnStyle) {
                this.columnStyle = columnStyle;
            }

            public int getJumpColumn() {
                return jumpColumn;
            }

            public void setJumpColumn(int jumpColumn) {
                this.jumpColumn = jumpColumn;
            }

            public List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> getVideoList() {
                return videoList;
            }

            public void setVideoList(List<VideoColumnMainBean.ResultBean.TagColumnListBean.VideoListBean> videoList) {
                this.videoList = videoList;
            }

            /**
             * Carries only four strings; publishDateTime is unparsed text, so any ordering by date
             * needs a parse first.
             */
            public static class VideoListBean {
                private String publishDateTime;
                private String thumbnail;
                private String title;
                private String videoId;

                public String getPublishDateTime() {
                    return publishDateTime;
                }

                public void setPublishDateTime(String publishDateTime) {
                    this.publishDateTime = publishDateTime;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideoId() {
                    return videoId;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }
            }
        }
    }
}
