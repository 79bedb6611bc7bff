/*
 * Contract for a lightweight player that is set up with a Context, driven by SimpleCommand
 * messages and reports through a Handler. It also exposes buffered positions and a view that can
 * show buffering.
 */
package com.pelvanex.mobile.sdk.player.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.pelvanex.mobile.sdk.player.live.input.SimpleCommand;

import org.jetbrains.annotations.NotNull;

public interface SimplePlayer
{
    void init(@NotNull Context context);
    void setCallback(@NotNull Handler callback);
    void processCommand(@NotNull final SimpleCommand message);
    void setIsDebugMode(boolean isDebugMode);
    void setMinBuffer(int ms, int mediaMs);

    long getBufferedPosition();
    long getRemainBuffered();

    @NotNull View getPlayerView(boolean showBuffering);

    void release();
    void flush();
}
