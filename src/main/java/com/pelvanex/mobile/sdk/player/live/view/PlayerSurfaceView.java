/*
 * A SurfaceView that accepts every standard constructor signature and keeps SurfaceView's own
 * measuring.
 */
package com.pelvanex.mobile.sdk.player.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class PlayerSurfaceView extends SurfaceView {

    public PlayerSurfaceView(@Nullable Context context) {
        super(context);
    }

    public PlayerSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerSurfaceView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is whatever SurfaceView's default onMeasure sets here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 기본 동작(부모가 정해준 사이즈)
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // getSize returns the spec's size whatever its mode, so under AT_MOST or UNSPECIFIED these
        // values are bounds or hints from the parent rather than the measured result.
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
    }
}
