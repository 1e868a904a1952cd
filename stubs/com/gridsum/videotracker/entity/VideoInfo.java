// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: what is known of a tracked video.
package com.gridsum.videotracker.entity;

public class VideoInfo {
    public String VideoName;
    public String VideoOriginalName;
    public String VideoUrl;
    public String Cdn;
    public String extendProperty1;
    private final String videoId;
    private String videoWebChannel;

    public VideoInfo(String videoID) {
        this.videoId = videoID;
    }

    public void setVideoWebChannel(String videoWebChannel) {
        this.videoWebChannel = videoWebChannel;
    }
}
