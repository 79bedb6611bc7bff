/*
 * Makes a SurfaceView keep a requested width-to-height ratio. setAspectRatio stores the ratio and
 * asks for a new layout on the main thread. onMeasure then shrinks one side of the available space
 * inside the padding so it matches the ratio.
 */
package com.pelvanex.mobile.sdk.studio.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class USBCameraSurfaceView extends SurfaceView implements IAspectRatioView {

    private static final boolean DEBUG = true;
    private static final String TAG = "USBCameraSurfaceView";
    /**
     * -1 means no ratio is requested, and onMeasure passes the specs through unchanged.
     */
    private double mRequestedAspect = -1.0;

    public USBCameraSurfaceView(final Context context) {
        this(context, null, 0);
    }

    @Override
    public void setAspectRatio(final double aspect_ratio) {
        // Negative ratios are rejected; 0 is stored, but onMeasure ignores it because it only acts
        // when the ratio is positive.
        if (aspect_ratio < 0)
            throw new IllegalArgumentException();

        // Ignores changes smaller than 1e-6, so setting the same ratio again does not cause
        // another layout.
        if (Math.abs(mRequestedAspect - aspect_ratio) > 1e-6f) {
            mRequestedAspect = aspect_ratio;
            // Posted to the main looper so this can be called from any thread, such as a camera
            // callback.
            new Handler(Looper.getMainLooper()).post(this::requestLayout);
        }
    }

    public USBCameraSurfaceView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public USBCameraSurfaceView(final Context context,final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAspectRatio(final int x, final int y) {
        // For example, 16 and 9 give about 1.778.
        setAspectRatio((double) x / (double) y);
    }

    @Override
    public double getAspectRatio() {
        return mRequestedAspect;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthMeasureSpecUpdated = widthMeasureSpec;
        int heightMeasureSpecUpdated = heightMeasureSpec;
        if (mRequestedAspect > 0) {
            int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
            int initialHeight = MeasureSpec.getSize(heightMeasureSpec);

            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;

            // The ratio is compared inside the padding, which is added back after the resize.
            final double viewAspectRatio = (double)initialWidth / initialHeight;
            // A positive value means the available space is too tall for the ratio. With a 16:9
            // request in 1000x1000, the difference is 0.778, so the height becomes 562 and the
            // width stays 1000.
            final double aspectDifference = mRequestedAspect / viewAspectRatio - 1;
            // A mismatch of 1% or less keeps the parent's specs.
            if (Math.abs(aspectDifference) > 0.01) {
                if (aspectDifference > 0) {
                    // width priority
                    initialHeight = (int) (initialWidth / mRequestedAspect);
                } else {
                    // height priority
                    initialWidth = (int) (initialHeight * mRequestedAspect);
                }
                initialWidth += horizontalPadding;
                initialHeight += verticalPadding;
                // EXACTLY makes the parent's measurement use the adjusted size instead of the
                // original limits.
                widthMeasureSpecUpdated = MeasureSpec.makeMeasureSpec(initialWidth, MeasureSpec.EXACTLY);
                heightMeasureSpecUpdated = MeasureSpec.makeMeasureSpec(initialHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpecUpdated, heightMeasureSpecUpdated);
    }
}
