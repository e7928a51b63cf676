/*
 * Holds one played video entry with its play time, thumbnail, title and id, plus a selected flag;
 * it does not extend BaseInfo.
 */
package com.albefen.jiuducaijing.bean;

public class VideoHistoryData {
    private String playDateTime;
    /**
     * selected defaults to false and is the only field that is not a String; within this class
     * only setSelected changes it.
     */
    private boolean selected;
    private String thumbnail;
    private String title;
    private String videoId;

    public String getPlayDateTime() {
        return playDateTime;
    }

    public void setPlayDateTime(String playDateTime) {
        this.playDateTime = playDateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
