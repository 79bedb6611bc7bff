/*
 * Fluent builder that collects connection and configuration settings, with each setter returning
 * the builder so calls chain. It then creates a LivePlayer in one of three roles: main, new or
 * multi-view.
 */
package com.pelvanex.mobile.sdk.player.live;

import org.jetbrains.annotations.NotNull;

public interface LivePlayerBuilder
{
    // @formatter:off
    @NotNull LivePlayerBuilder setUserAgent(@NotNull String userAgent);
    @NotNull LivePlayerBuilder setDeviceType(int deviceType);
    @NotNull LivePlayerBuilder setAndroidBroadInfo(boolean isMirrorDomain, boolean isBlockHttp, @NotNull String appId, @NotNull String ipAddress, @NotNull String deviceId, int port, int mirrorPort);
    @NotNull LivePlayerBuilder setSDKConfig(@NotNull String config);
    @NotNull LivePlayerBuilder setSDKLaboratory(@NotNull String laboratory);

    @NotNull LivePlayer buildMainPlayer();
    @NotNull LivePlayer buildNewPlayer();
    @NotNull LivePlayer buildMultiViewPlayer();
    // @formatter:on
}
