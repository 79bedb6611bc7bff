/*
 * Holds an optional MultiCameraRender and forwards camera enable, filter, orientation and X/Y
 * factor settings to it. While no renderer is set, every setter does nothing and getCameraRotation
 * returns 0. Each method reads the field once into a local, so the null check and the call use the
 * same object even if setMultiCameraRender runs in between.
 */
package com.pelvanex.mobile.sdk.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.pelvanex.mobile.sdk.studio.media.render.MultiCameraRender;

import org.jetbrains.annotations.Nullable;

public final class MultiCameraSurfaceView extends SurfaceView {
    @Nullable
    private MultiCameraRender multiCameraRender;

    public MultiCameraSurfaceView(@Nullable Context context) {
        super(context);
    }

    public MultiCameraSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiCameraSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiCameraSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the renderer's rotation, or 0 when none is attached.
     */
    public final int getCameraRotation() {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        return multiCameraRender != null ? multiCameraRender.getRotation() : 0;
    }

    @Nullable
    public final MultiCameraRender getMultiCameraRender() {
        return this.multiCameraRender;
    }

    public final void setCameraEnable(boolean enable) {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        if (multiCameraRender != null) {
            multiCameraRender.setCameraEnable(enable);
        }
    }

    public final void setFilterSelect(int filter) {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        if (multiCameraRender != null) {
            multiCameraRender.setFilterSelect(filter);
        }
    }

    public final void setLandscape(boolean isLandscape) {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        if (multiCameraRender != null) {
            multiCameraRender.setLandscape(isLandscape);
        }
    }

    /**
     * Passing null detaches the renderer, after which the forwarding setters do nothing.
     */
    public final void setMultiCameraRender(@Nullable MultiCameraRender multiCameraRender) {
        this.multiCameraRender = multiCameraRender;
    }

    public final void setXFactorValue(int value) {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        if (multiCameraRender != null) {
            multiCameraRender.setXFactorValue(value);
        }
    }

    public final void setYFactorValue(int value) {
        MultiCameraRender multiCameraRender = this.multiCameraRender;
        if (multiCameraRender != null) {
            multiCameraRender.setYFactorValue(value);
        }
    }
}
