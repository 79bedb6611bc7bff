/*
 * Contract for a live stream player that is driven by LiveCommand messages and reports back
 * through a Handler. Output can go to a plain Surface, to a Surface paired with a GLSurfaceView,
 * or to a View the player supplies itself. release ends the player's use.
 */
package com.pelvanex.mobile.sdk.player.live;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import com.pelvanex.mobile.sdk.player.live.data.PlayerStatusData;
import com.pelvanex.mobile.sdk.player.live.input.LiveCommand;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LivePlayer
{
    void setCallback(@NotNull Handler handler);
    void processCommand(@NotNull final LiveCommand message);
    void setSurface(@Nullable Surface surface);
    void setSurface(@Nullable Surface surface, @Nullable GLSurfaceView view);
    @kotlin.Deprecated(message = "remove")
    void setGraceFull(boolean graceFull);

    @NotNull
    PlayerStatusData getPlayerStatusInfo();

    void setBinBoutLog(@NotNull String binBoutLog);
    @kotlin.Deprecated(message = "remove")
    void setReJoin();
    void setChargeMode(boolean isChargeMode);
    void setEnableFeaturing(boolean isEnableFeaturing);

    void setIsLiveAdPlaying(boolean isLiveAdPlaying);
    void setIsDebugMode(boolean isDebugMode);

    void setSignedCookie(@NotNull String signedCookie);

    @Nullable
    String getOnestoreKey();

    void setFixedParent(boolean isFixedParent, @NotNull String url, int peerType);

    /**
     * May return null, so callers must handle the case where no view is produced.
     */
    @Nullable View getPlayerView(@NotNull Context context, boolean isSurface);

    void release();
}
