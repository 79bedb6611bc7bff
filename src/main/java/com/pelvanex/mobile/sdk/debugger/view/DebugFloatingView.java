/*
 * Turns raw touches on a FrameLayout into drag and tap notifications for one registered
 * FloatingViewCallback. The view registers itself as its own touch listener during construction,
 * so every MotionEvent reaches onTouch. onTouch passes each event to a GestureDetector for tap
 * recognition, then tracks screen coordinates to report step-by-step drag deltas. The last raw
 * position is the only state kept between events, and nothing is reported until a callback has
 * been set.
 */
package com.pelvanex.mobile.sdk.debugger.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class DebugFloatingView extends FrameLayout implements View.OnTouchListener
{
    /**
     * Raw screen position from the previous DOWN or MOVE event; each MOVE delta is measured
     * against it.
     */
    private int lastX = 0;
    private int lastY = 0;

    private FloatingViewCallback callback = null;
    private GestureDetector gestureDetector = null;

    class TapListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // callback is non-null here because onTouch feeds the detector only after its null
            // check.
            callback.onTap();
            return true;
        } // end of onSingleTapUp
    } // end of class TapListener


    public interface FloatingViewCallback
    {
        void onDragStart(int rawX, int rawY);
        void onDrag(int diffX, int diffY);
        void onDragEnd(int endX, int endY);
        void onTap();
    }

    public DebugFloatingView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public DebugFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public DebugFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DebugFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(this);

        gestureDetector = new GestureDetector(context, new TapListener());     // tap callback
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (callback == null) {
            return super.onTouchEvent(event);
        }

        // The detector is fed before the switch so tap detection sees every event, including the
        // DOWN and UP that the switch consumes. A short press therefore calls onTap and then
        // onDragEnd.
        gestureDetector.onTouchEvent(event);

        int motionEvent = event.getAction();
        int effectX = (int)event.getRawX();
        int effectY = (int)event.getRawY();

        switch (motionEvent) {
            case MotionEvent.ACTION_DOWN:
                lastX = effectX;
                lastY = effectY;

                callback.onDragStart(effectX, effectY);

                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are step-by-step: with lastX 100 and a move to raw 130, onDrag gets dx 30
                // and lastX becomes 130, so the next move is measured from there.
                int dx = effectX - lastX;
                int dy = effectY - lastY;

                lastX = effectX;
                lastY = effectY;

                callback.onDrag(dx, dy);

                return true;
            case MotionEvent.ACTION_UP:
                // Reports absolute raw coordinates, not a delta.
                callback.onDragEnd(effectX, effectY);

                return true;
        } // end of switch

        // Any other action, such as a cancel, is left to the default FrameLayout handling.
        return super.onTouchEvent(event);
    }

    public void setMJDFloatingViewCallback(FloatingViewCallback callback) {
        this.callback = callback;
    }
}
