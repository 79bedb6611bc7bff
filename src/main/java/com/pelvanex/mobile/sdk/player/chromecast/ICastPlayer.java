/*
 * Contract for a cast player that is set up with an app id, driven by commands, and reports
 * results through the Handler given to setCallback.
 */
package com.pelvanex.mobile.sdk.player.chromecast;

import android.content.Context;
import android.os.Handler;

import com.pelvanex.mobile.sdk.player.chromecast.input.ChromeCastCommand;

import org.jetbrains.annotations.NotNull;

public interface ICastPlayer {
    void init(@NotNull Context context, @NotNull String appId);
    boolean isConnected();
    @NotNull String getDeviceName();
    void setCallback(@NotNull Handler handler);
    void setCastButton(@NotNull CastRouterButton castButton);
    void processCommand(@NotNull final ChromeCastCommand message);

    void onResume();
    void onPause();
}
