/*
 * A snapshot of the player's state for stats and reports: the quality the stream really plays,
 * whether the first buffering is still under way, the video size and the current bitrate.
 */
package com.pelvanex.mobile.sdk.player.live.data;

public class PlayerStatusData {
    private int realQuality;
    private boolean firstBuffering;
    private int videoWidth;
    private int videoHeight;
    private long currentBitrate;

    public int getRealQuality() {
        return realQuality;
    }

    public void setRealQuality(int realQuality) {
        this.realQuality = realQuality;
    }

    public boolean isFirstBuffering() {
        return firstBuffering;
    }

    public void setFirstBuffering(boolean firstBuffering) {
        this.firstBuffering = firstBuffering;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setCurrentBitrate(long currentBitrate) {
        this.currentBitrate = currentBitrate;
    }
}
