/*
 * Carries a type string and a videoUrl directly on top of BaseInfo, with no nested result object.
 */
package com.albefen.jiuducaijing.bean;

public class VideoPayBean extends BaseInfo {
    private String type;
    private String videoUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
