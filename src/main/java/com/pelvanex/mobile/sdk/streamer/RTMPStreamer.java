/*
 * Sends timestamped video and audio byte frames through the native library "streamer". start takes
 * a StudioConfig, setAVCParameterSet, sendVideo and sendAudio feed the data, and stop ends the
 * session. Events return as (what, json) through streamerCallback to the registered listener.
 */
package com.pelvanex.mobile.sdk.streamer;

import com.pelvanex.mobile.sdk.studio.config.StudioConfig;

import org.json.JSONException;

public class RTMPStreamer {

    public interface RTMPStreamerCallback {
        public void onReceiveData(int what, String json) throws JSONException;
    }

    private RTMPStreamerCallback streamerCallback = null;

    public native void init();

    public native void start(StudioConfig studioConfig);

    public native void stop();

    public native boolean sendVideo(byte[] videoData, int videoDataLength, long timeStamp, boolean bKeyframe);

    public native boolean sendAudio(byte[] audioData, int audioDataLength, long timeStamp, boolean bFirst);

    public native boolean setAVCParameterSet(byte[] sps, int spsLength, byte[] pps, int ppsLength);

    public RTMPStreamer() {
        System.loadLibrary("streamer");
    }

    public void setCallback(RTMPStreamerCallback callback) {
        streamerCallback = callback;
    }

    /**
     * Ignores events when no listener is set. A JSONException from the listener propagates to the
     * caller.
     */
    public void streamerCallback(int what, String json) throws JSONException {
        if (streamerCallback != null) {
            streamerCallback.onReceiveData(what, json);
        }
    }
}
