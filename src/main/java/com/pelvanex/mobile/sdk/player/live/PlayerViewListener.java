/*
 * Callbacks for a player view's surface: creation with a possibly null Surface, size change, and
 * destruction.
 */
package com.pelvanex.mobile.sdk.player.live;

import android.view.Surface;

import org.jetbrains.annotations.Nullable;

public interface PlayerViewListener
{
    public void onCreate(@Nullable Surface surface);
    public void onChange(int width, int height);
    public void onDestroy();
}
