/*
 * Everything one broadcast of the studio is set up with: camera and video, audio, the servers,
 * the user and device, and the broadcast's own settings. The native streamer reads its fields.
 */
package com.pelvanex.mobile.sdk.studio.config;

/**
 * Every field is public and mutable; fields without an initializer start at zero, false or null
 * until the caller sets them.
 */
public class StudioConfig implements Cloneable {
    public boolean useRTMP;
    public boolean debugMode;

    public int cameraId;
    public int cameraWidth;
    public int cameraHeight;
    public boolean enableFrontMirror;
    public boolean isFlashSupported;

    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
    public int videoFramerate;
    public int videoRotation;

    /**
     * audioSamplerate 44100, two audioChannels and audioBitrate 128 are the only preset values;
     * audioBuffersize still starts at 0.
     */
    public int audioSamplerate = 44100;
    public int audioChannels = 2;
    public int audioBitrate = 128;
    public int audioBuffersize;

    public String rtmpUrl;
    public String serverIp;
    public int serverPort;

    public String userId;
    public int userNo;
    public String userCookie;
    public int deviceCode;
    public String deviceModel;
    public String deviceUUID;
    public String deviceVersion;

    public long broadStartTimeStamp;
    public int broadNumber;
    public String broadTitle;
    public int broadCategory;
    public int broadGrade;
    public int broadMaxUserCount;
    public int broadNonStopWaitingTime;
    public String broadPassword;
    public String broadHashTags;
    public String broadEndMessage;
    public String broadKibanaLog;
    public boolean isBroadAutoSave;
    public boolean isBroadPaidPromotion;
    public boolean isBroadVisitReject;
    public int subscriptionOnly;

    @Override
    public StudioConfig clone() {
        try {
            // Object.clone copies each field; all are primitives or Strings, so the copy shares no
            // mutable state with this config.
            return (StudioConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // StudioConfig implements Cloneable, so this branch cannot run; AssertionError marks
            // it unreachable.
            throw new AssertionError(e);
        }
    }
}
