/*
 * Holds one video entry of display strings plus int videoType and videoId; it does not extend
 * BaseInfo, and VideoNewDetailBean uses it for both recommendVideoList and relatedVideoList.
 */
package com.albefen.jiuducaijing.bean;

public class VideoDetailRecommendData {
    private String clickNumFormat;
    /**
     * price is a String here, whereas VideoNewDetailBean.VideoInfoBean stores price as an int.
     */
    private String price;
    private String publishTime;
    private String thumbnail;
    private String title;
    private int videoType;
    /**
     * videoId is an int, unlike the String videoId in VideoHistoryData and the video list beans,
     * so cross-lookup needs a conversion; an unset id reads 0.
     */
    private int videoId;

    public String getClickNumFormat() {
        return clickNumFormat;
    }

    public void setClickNumFormat(String clickNumFormat) {
        this.clickNumFormat = clickNumFormat;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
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

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
