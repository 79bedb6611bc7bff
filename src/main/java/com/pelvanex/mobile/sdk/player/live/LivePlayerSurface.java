/*
 * Single-method contract for attaching an output Surface, optionally with its GLSurfaceView.
 */
package com.pelvanex.mobile.sdk.player.live;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import org.jetbrains.annotations.Nullable;

public interface LivePlayerSurface
{
    void setSurface(@Nullable Surface surface, @Nullable GLSurfaceView view);
}
