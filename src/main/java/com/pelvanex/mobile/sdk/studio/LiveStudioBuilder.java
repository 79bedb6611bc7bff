/*
 * Collects studio settings through chained setters, each declared to return a non-null builder so
 * that calls can be written one after another. One of two terminal methods then produces an
 * ILiveStudio. String settings are marked nullable, while the int and boolean settings take
 * primitive values.
 */
package com.pelvanex.mobile.sdk.studio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveStudioBuilder {
    @NotNull
    LiveStudioBuilder setDeviceCode(int deviceCode);

    @NotNull
    LiveStudioBuilder setUserId(@Nullable String userId);

    @NotNull
    LiveStudioBuilder setUserUno(int userUno);

    @NotNull
    LiveStudioBuilder setCameraId(int cameraId);

    @NotNull
    LiveStudioBuilder setCookie(@Nullable String cookie);

    @NotNull
    LiveStudioBuilder setVideoWidth(int videoWidth);

    @NotNull
    LiveStudioBuilder setVideoHeight(int videoHeight);

    @NotNull
    LiveStudioBuilder setBitrate(int bitrate);

    @NotNull
    LiveStudioBuilder setFramerate(int framerate);

    @NotNull
    LiveStudioBuilder setEnableFrontMirror(boolean enableFrontMirror);

    @NotNull
    LiveStudioBuilder setAudioBufferSize(int audioBufferSize);

    @NotNull
    LiveStudioBuilder setBroadTitle(@Nullable String broadTitle);

    @NotNull
    LiveStudioBuilder setCategoryNo(int categoryNo);

    @NotNull
    LiveStudioBuilder setBroadLogInfo(@Nullable String broadLogInfo);

    @NotNull
    LiveStudioBuilder setBroadEndMessage(@Nullable String broadEndMessage);

    @NotNull
    LiveStudioBuilder setServerIP(@Nullable String serverIP);

    @NotNull
    LiveStudioBuilder setServerPort(int serverPort);

    @NotNull
    LiveStudioBuilder setRTMPServerUrl(@Nullable String rtmpServerUrl);

    @NotNull
    LiveStudioBuilder setDeviceUUID(@Nullable String deviceUUID);

    @NotNull
    LiveStudioBuilder setDeviceModel(@Nullable String deviceModel);

    @NotNull
    LiveStudioBuilder setDeviceVersion(@Nullable String deviceVersion);

    @NotNull
    LiveStudioBuilder setIsAutoSave(boolean isAutoSave);

    @NotNull
    LiveStudioBuilder setDebugMode(boolean debugMode);

    @NotNull
    LiveStudioBuilder setAdultState(int adultState);

    /**
     * buildLiveStudio and buildRTMPStudio both return ILiveStudio, so callers work with the same
     * interface whichever build path they choose.
     */
    @NotNull
    ILiveStudio buildLiveStudio();

    @NotNull
    ILiveStudio buildRTMPStudio();
}
