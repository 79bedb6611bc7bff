/*
 * Defines what callers use to run a studio. It covers rendering views, camera and video
 * dimensions, zoom, a pause image, render filters, and commands sent as StudioCommand. It also
 * takes two Handler hooks, one for ordinary events and one for virtual events. Instances come from
 * the build methods of LiveStudioBuilder.
 */
package com.pelvanex.mobile.sdk.studio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand;
import com.pelvanex.mobile.sdk.studio.media.render.IRenderFilter;
import com.pelvanex.mobile.sdk.studio.view.ARcoreGLSurfaceView;
import com.pelvanex.mobile.sdk.studio.view.MultiCameraSurfaceView;
import com.pelvanex.mobile.sdk.studio.virtual.data.VrmInfo;

import java.io.File;

public interface ILiveStudio {
    void release();

    View getSurfaceView();

    MultiCameraSurfaceView getMultiCameraSurfaceView();

    View getEncoderSurfaceView();

    ARcoreGLSurfaceView getArCoreSurfaceView();

    VrmInfo getVrmInfo(File dstFile);

    int getArModeAvailable(Activity activity);

    /**
     * Kept for callers that pass a touch event together with its scale factor. setZoom(float)
     * takes the value on its own.
     */
    @Deprecated
    void setZoom(MotionEvent event, float scaleFactor);

    void setZoom(float value);

    void testSetZoom(float value);

    float getZoom();

    void setPauseImage(Bitmap image);

    void sendCommand(StudioCommand studioCommand);

    void setEventHandler(Handler handler);

    void setVirtualEventHandler(Handler handler);

    IRenderFilter createRenderFilter(int renderFilterType);

    int getUSBCameraSessionState();

    int getCameraId();

    boolean getMultiCameraAvailable();

    int getCameraWidth();

    int getCameraHeight();

    int getVideoWidth();

    int getVideoHeight();

    boolean getIsFlashSupport();

    boolean isMute();
}
