/*
 * Displays a camera feed and can also send it to an encoder, drawing both with a dedicated render
 * thread. startRendering starts that thread and blocks until it has made a GL surface on this
 * view's holder and initialised ManagerRender, or has failed to. The thread then draws one frame
 * per frame period to the preview. Once start() has attached an encoder surface, it draws the same
 * frame again to that surface with a timestamp. Filters queued from any thread are applied on the
 * render thread, and the sizes must be set before startRendering because initGl reads them only
 * once. The shared lock guards the encoder surface and the thread handle.
 */
package com.pelvanex.mobile.sdk.studio.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.pelvanex.mobile.sdk.studio.config.StudioConfig;
import com.pelvanex.mobile.sdk.studio.media.gles.SurfaceManager;
import com.pelvanex.mobile.sdk.studio.media.render.BaseFilterRender;
import com.pelvanex.mobile.sdk.studio.media.render.ManagerRender;
import com.pelvanex.mobile.sdk.studio.media.render.filters.Filter;

import util.AppLog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.LockSupport;

public class CameraSurfaceView extends SurfaceView implements Runnable {
    private static final String TAG = "SDK_CameraSurfaceView";

    /**
     * Read for videoFramerate in prepare and run, and for broadStartTimeStamp when the first
     * encoder timestamp is made.
     */
    private final StudioConfig config;

    private int encoderWidth;
    private int encoderHeight;
    private int previewWidth;
    private int previewHeight;
    private int cameraWidth;
    private int cameraHeight;

    private final ManagerRender managerRender;
    
    /**
     * Unbounded hand-off from caller threads to the render thread, which drains it in applyFilter.
     */
    private final BlockingQueue<Filter> filterQueue = new LinkedBlockingQueue<>();
    /**
     * Starts at zero permits so startRendering blocks until run releases one after initGl, or
     * after a failed setup.
     */
    private final Semaphore semaphore = new Semaphore(0);
    private Thread thread = null;
    /**
     * Created and released only on the render thread; it stays null until the thread has started
     * and after it ends.
     */
    private SurfaceManager previewSurface = null;
    private SurfaceManager encoderSurface = null;
    public SurfaceView encoderSurfaceView = null;
    /**
     * Both frame periods are in milliseconds; the render loop paces itself by its own nanosecond
     * interval instead.
     */
    private long framePeriod;
    private long minFramePeriod;
    /**
     * -1 means the broadcast start time has not been latched yet; prepare resets it.
     */
    private long startTimeStamp = -1;

    /**
     * Static, so the frame count is shared by every instance and is counted only while this timer
     * exists.
     */
    private static Timer mDebugFPSTimer = null;
    private static int mDebugFrameCount = 0;

    private boolean keepAspectRatio = false;
    private boolean isFlipHorizontal = false;
    private boolean isFlipVertical = false;
    private boolean running = false;
    private int curFps;
    private int preFps;

    private static final int FPS_30_DELAY_MIN = 25;
    private static final int FPS_60_DELAY_MIN = 12;

    public CameraSurfaceView(Context context, StudioConfig config) {
        super(context);
        AppLog.debug(TAG, "in");

        this.config = config;
        this.managerRender = new ManagerRender();
        managerRender.setCameraFlip(isFlipHorizontal, isFlipVertical);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Stretches the longer side so the view keeps the camera's aspect ratio in either
        // orientation. With an 800x400 camera (ratio 2.0), a 500x1200 portrait spec becomes
        // 500x1000.
        if (cameraWidth > 0F && cameraHeight > 0F) {
            float aspectRatio = (float) Math.max(cameraWidth, cameraHeight) / (float) Math.min(cameraWidth, cameraHeight);

            if (width < height) {
                height = (int) (width * aspectRatio);
            } else {
                width = (int) (height * aspectRatio);
            }
        }

        setMeasuredDimension(width, height);
        AppLog.debug(TAG, "setMeasuredDimension width:" + width + ", height:" + height);
    }

    public synchronized void prepare() {
        AppLog.debug(TAG, "in");

        int frameRate = config.videoFramerate;

        // Integer division: 30 fps gives 33 ms and 60 fps gives 16 ms; a frame rate of 0 throws
        // ArithmeticException.
        framePeriod = 1000 / frameRate;
        // Any rate other than 60 uses the 30 fps minimum.
        minFramePeriod = (frameRate == 60) ? FPS_60_DELAY_MIN : FPS_30_DELAY_MIN;
        startTimeStamp = -1;

        AppLog.debug(TAG, "framePeriod:" + framePeriod + ", minFramePeriod:" + minFramePeriod);
    }

    public Surface getVirtualSurface() {
        return managerRender.getVirtualSurface();
    }

    public SurfaceTexture getMultiCameraSurfaceTexture() {
        return managerRender.getMulticamSurfaceTexture();
    }

    public SurfaceTexture getSurfaceTexture() {
        return managerRender.getSurfaceTexture();
    }

    public void start(Surface surface) {
        AppLog.debug(TAG, "in surface:" + surface);

        // previewSurface exists only while the render thread is running, so calling this before
        // startRendering returns does nothing. The encoder SurfaceManager is built from the
        // preview one.
        if (surface != null && previewSurface != null) {
            synchronized (this.lock) {
                encoderSurface = new SurfaceManager(surface, previewSurface);
            }
        }
    }

    public void stop() {
        AppLog.debug(TAG, "in");

        synchronized (this.lock) {
            // The finally block clears encoderSurface even if release throws, so the render loop
            // stops drawing to it either way.
            try {
                if (encoderSurface != null) {
                    AppLog.debug(TAG, "surfaceManagerEncoder.release");
                    encoderSurface.release();
                }
            } finally {
                encoderSurface = null;
            }
        }

        AppLog.debug(TAG, "out");
    }

    public void pause() {
        managerRender.pause();
    }

    public void resume() {
        managerRender.resume();
    }

    public void setArMode(boolean inAr) {
        this.managerRender.setArMode(inAr);
    }

    public void setVirtualMode(boolean inVirtual, boolean isVirtualCameraAddFullSize) {
        this.managerRender.setVirtualMode(inVirtual, isVirtualCameraAddFullSize);
    }

    /**
     * The first call latches config.broadStartTimeStamp and returns 0. Later calls return
     * System.nanoTime() minus that value.
     */
    private long getEncoderTimeStamp() {
        if (startTimeStamp == -1) {
            startTimeStamp = config.broadStartTimeStamp;
            return 0;
        } else {
            return System.nanoTime() - startTimeStamp;
        }
    }

    // Logs the number of rendered frames once per second.
    private static void startDebugFPSTimer() {
        AppLog.debug(TAG, "in:" + mDebugFPSTimer);

        if (mDebugFPSTimer != null) {
            mDebugFPSTimer.cancel();
            mDebugFPSTimer = null;
        }

        mDebugFPSTimer = new Timer();
        mDebugFPSTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mDebugFrameCount == 0) {
                    return;
                }
                AppLog.debug(TAG, "frameCount:" + mDebugFrameCount);
                mDebugFrameCount = 0;
            }
        }, 0, 1000);
    }

    /**
     * Synchronized, so two callers cannot start threads at once. Any previous thread is stopped
     * first, so only one render thread owns the GL surfaces at a time.
     */
    public synchronized void startRendering() {
        AppLog.debug(TAG, "in");

        stopRendering();

        synchronized (this.lock) {
            running = true;
            thread = new Thread(this);
            AppLog.debug(TAG, "in thread.start in");
            thread.start();
            AppLog.debug(TAG, "in thread.start out");

            AppLog.debug(TAG, "semaphore.acquire in");
            // Returns only after run has created the preview surface and called initGl, or has
            // failed to.
            semaphore.acquireUninterruptibly();
            AppLog.debug(TAG, "semaphore.acquire out");
        }
    }

    public void stopRendering() {
        AppLog.debug(TAG, "in");

        // Nothing to stop if rendering never started or was already stopped.
        if (thread == null) {
            return;
        }

        Thread renderThread;
        synchronized (this.lock) {
            running = false;

            AppLog.debug(TAG, "in interrupt in");
            // The interrupt wakes the thread from parkNanos so it sees running == false without
            // waiting out its sleep.
            thread.interrupt();
            AppLog.debug(TAG, "in interrupt out");

            renderThread = thread;
            thread = null;
        }

        try {
            AppLog.debug(TAG, "thread.join in");
            // Joined outside the lock, so a thread waiting on it for the encoder draw can finish
            // its frame and its release. Waits at most 300 ms.
            renderThread.join(300);
            AppLog.debug(TAG, "thread.join out");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        AppLog.debug(TAG, "out");
    }

    @Override
    public void run() {
        long interval;
        boolean initDone = false;

        AppLog.debug(TAG, "run frameRate:" + config.videoFramerate);

        try {
            // The GL surface is made on the render thread, and everything later in this method
            // draws from this same thread.
            this.previewSurface = new SurfaceManager(getHolder().getSurface());
            this.previewSurface.makeCurrent();

            this.managerRender.initGl(getContext(), this.encoderWidth, this.encoderHeight, this.previewWidth, this.previewHeight, this.cameraWidth, this.cameraHeight);
            AppLog.debug(TAG, "semaphore.release in");
            this.semaphore.release();
            initDone = true;
            AppLog.debug(TAG, "semaphore.release out");

            // The frame interval in nanoseconds, for example 1,000,000,000 / 30 = 33,333,333.
            interval = 1000000000L / config.videoFramerate;
            long curTime = System.nanoTime();

            while (this.running) {
                try {
                    long timestamp = System.nanoTime();
                    long frameTime = timestamp - curTime;
                    // curTime advances by a fixed interval rather than being reset to now. After a
                    // late frame the loop draws the missed frames back to back until it catches
                    // up.
                    if (frameTime >= interval) {
                        this.previewSurface.makeCurrent();
                        this.managerRender.updateFrame();
                        this.managerRender.drawPreview(this.previewWidth, this.previewHeight, this.keepAspectRatio);
                        this.previewSurface.swapBuffer();

                        // Held across the encoder draw so that stop() cannot release the encoder
                        // surface in the middle of a frame.
                        synchronized (this.lock) {
                            SurfaceManager es = this.encoderSurface;
                            if (es != null) {
                                es.makeCurrent();
                                this.managerRender.drawEncoderView(this.encoderWidth, this.encoderHeight, false);
                                this.encoderSurface.swapBuffer(getEncoderTimeStamp());
                            }
                        }

                        // At most one queued filter is applied per drawn frame.
                        if (!filterQueue.isEmpty()) {
                            applyFilter();
                        }

                        curTime += interval;
                        if (null != CameraSurfaceView.mDebugFPSTimer) {
                            CameraSurfaceView.mDebugFrameCount++;
                        }
                    } else {
                        long needSleepTime = interval - frameTime;
                        // Sleeps only for the rest of the current interval; an interrupt from
                        // stopRendering ends the sleep early.
                        LockSupport.parkNanos(needSleepTime);
                    }
                } catch (Exception e) {
                    AppLog.error(TAG, "Exception in rendering loop", e);
                    // A failed frame is logged and skipped after a 1 ms pause, so one bad frame
                    // does not end the loop.
                    LockSupport.parkNanos(1000000);
                }
            }
        } catch (Exception e) {
            AppLog.error(TAG, "Exception during initialization or rendering", e);
        } finally {
            // A failed setup still releases the permit, so startRendering does not wait forever.
            if (!initDone) {
                this.semaphore.release();
            }
            // Cleanup runs on the render thread; the preview surface is released after the
            // renderer.
            try {
                this.managerRender.release();
            } catch (Exception e) {
                AppLog.error(TAG, "Exception during managerRender.release", e);
            }
            if (this.previewSurface != null) {
                AppLog.debug(TAG, "release previewSurface");
                this.previewSurface.release();
                this.previewSurface = null;
            }
            AppLog.debug(TAG, "run thread end");
        }
    }

    /**
     * Can be called from any thread; the filter takes effect on a later frame of the render
     * thread.
     */
    public void addFilter(int layer, BaseFilterRender baseFilterRender) {
        this.filterQueue.add(new Filter(layer, baseFilterRender));
        AppLog.debug(TAG, "in layer:" + layer + ", qsize:" + this.filterQueue.size());
    }

    private void applyFilter() {
        try {
            AppLog.debug(TAG, "take add filter qsize:" + this.filterQueue.size());
            // Does not block here, because run calls this only when the queue is non-empty and
            // only the render thread takes from it.
            Filter add_filter = this.filterQueue.take();
            AppLog.debug(TAG, "take add layer:" + add_filter.getLayer());
            this.managerRender.setFilter(add_filter.getLayer(), add_filter.getBaseFilterRender());
        } catch (InterruptedException ignore) {
        }
    }

    public void setPreviewSize(int width, int height) {
        AppLog.debug(TAG, "in width:" + width + ", height:" + height);

        this.previewWidth = width;
        this.previewHeight = height;
    }

    public void setEncoderSize(int width, int height, int cameraWidth, int cameraHeight) {
        AppLog.debug(TAG, "in width:" + width + ", height:" + height + ", cameraWidth:" + cameraWidth + ", cameraHeight:" + cameraHeight);

        // The camera size is used by onMeasure for the aspect ratio; all these sizes reach the GL
        // side only at the next startRendering.
        this.encoderWidth = width;
        this.encoderHeight = height;
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        requestLayout();
    }

    /**
     * Guards encoderSurface, running and thread between callers and the render thread.
     */
    private final Object lock = new Object();

    public View testEncoderSurfaceView() {
        AppLog.debug(TAG, "in");

        // Builds a second view whose surface becomes the encoder target once it is created, so the
        // encoder output can be seen on screen. previewSurface must already exist at that point.
        encoderSurfaceView = new SurfaceView(getContext());
        encoderSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                AppLog.debug(TAG, "encoderSurfaceView surfaceCreated in");

                encoderSurface = new SurfaceManager(encoderSurfaceView.getHolder().getSurface(), previewSurface);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) { }
        });

        AppLog.debug(TAG, "out");

        return encoderSurfaceView;
    }

    public void setRotation(int rotation) {
        AppLog.debug(TAG, "in rotation:" + rotation);

        this.managerRender.setCameraRotation(rotation);
    }

    /**
     * The arguments are passed in the same order as the constructor's horizontal, vertical flip
     * call.
     */
    public void cameraReverse(boolean flag1, boolean flag2) {
        AppLog.debug(TAG, "in flag1:" + flag1 + ", flag2:" + flag2);

        this.managerRender.setCameraFlip(flag1, flag2);
    }
}
