// Stand-in for the mediation host's rewarded-video counter: a video is available while the network has an offer and fewer than the maximum were shown.
package com.supersonic.mediationsdk.model;

public class RewardedVideoHelper {
    private boolean networkAvailable;
    private int currentVideo;
    private int maxVideo = Integer.MAX_VALUE;
    private String placementName;

    public boolean isVideoAvailable() {
        return networkAvailable && currentVideo < maxVideo;
    }

    /** Returns whether availability changed. */
    public boolean setVideoAvailability(boolean available) {
        boolean before = isVideoAvailable();
        networkAvailable = available;
        return before != isVideoAvailable();
    }

    /** Counts a shown video; returns whether availability changed. */
    public boolean increaseCurrentVideo() {
        boolean before = isVideoAvailable();
        currentVideo++;
        return before != isVideoAvailable();
    }

    public void reset() {
        networkAvailable = false;
        currentVideo = 0;
        placementName = null;
    }

    public void setMaxVideo(int maxVideo) {
        this.maxVideo = maxVideo;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
