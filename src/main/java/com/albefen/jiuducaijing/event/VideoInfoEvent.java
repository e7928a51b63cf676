package com.albefen.jiuducaijing.event;

/** The keyword the search screen sends (sticky) to its five result pages. */
public class VideoInfoEvent {
    private final String videoId;

    public VideoInfoEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
