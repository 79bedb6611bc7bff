/*
 * Runs a live camera broadcast: a Camera2 camera renders into CameraSurfaceView, render filters
 * are applied by layer, and while broadcasting the view draws into a video encoder's input surface
 * while microphone audio goes to an audio encoder, with encoded frames forwarded to
 * ICameraCastEventListener. config.useRTMP picks which encoder pair is built, and only that pair
 * is non-null. Surface-holder callbacks drive the lifecycle: surfaceChanged computes the camera
 * size and starts preview, and surfaceDestroyed stops it. Camera2 session callbacks advance
 * cameraSessionState and finish pending work, such as removing the blur, reopening the
 * multi-camera stream and returning from AR. The class also manages a USB camera through
 * CameraHelper, an AR surface, a second multi-camera stream and a VirtualView overlay, with shared
 * state guarded by lock.
 */
package com.pelvanex.mobile.sdk.studio.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.usb.UsbDevice;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.pelvanex.mobile.sdk.studio.config.StudioConfig;
import com.pelvanex.mobile.sdk.studio.data.input.StudioCommand;
import com.pelvanex.mobile.sdk.studio.data.input.VirtualCommand;
import com.pelvanex.mobile.sdk.studio.media.camera.AfCameraHelper;
import com.pelvanex.mobile.sdk.studio.media.camera.Camera2Manager;
import com.pelvanex.mobile.sdk.studio.media.camera.MultiCamera2Manager;
import com.pelvanex.mobile.sdk.studio.media.encoder.AudioEncoder;
import com.pelvanex.mobile.sdk.studio.media.encoder.VideoEncoder;
import com.pelvanex.mobile.sdk.studio.media.encoder2.AudioEncoder2;
import com.pelvanex.mobile.sdk.studio.media.encoder2.VideoEncoder2;
import com.pelvanex.mobile.sdk.studio.media.mic.MicRecorder;
import com.pelvanex.mobile.sdk.studio.media.render.ArViewRender;
import com.pelvanex.mobile.sdk.studio.media.render.BaseFilterRender;
import com.pelvanex.mobile.sdk.studio.media.render.MultiCameraRender;
import com.pelvanex.mobile.sdk.studio.media.render.USBCameraRender;
import com.pelvanex.mobile.sdk.studio.media.render.filters.Af2DivisionsFilterRender;
import com.pelvanex.mobile.sdk.studio.media.render.filters.Af3DivisionsFilterRender;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfBeautyFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfBlackFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfBlurFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfGoldenFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfGrayFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfHazeFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfHueFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfIrinaFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfLeenaFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfLookUpBlueFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfLookUpPinKFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfLucyFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfMagicblueFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfMosaic;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfSketchFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.AfWhiteningFilter;
import com.pelvanex.mobile.sdk.studio.media.render.filters.NoFilterRender;
import com.pelvanex.mobile.sdk.studio.media.render.filters.object.ImageObjectFilterRender;
import com.pelvanex.mobile.sdk.studio.view.ARcoreGLSurfaceView;
import com.pelvanex.mobile.sdk.studio.view.CameraSurfaceView;
import com.pelvanex.mobile.sdk.studio.view.MultiCameraSurfaceView;
import com.pelvanex.mobile.sdk.studio.view.USBCameraSurfaceView;
import com.pelvanex.mobile.sdk.studio.view.VirtualView;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import compat.AContextCompatUtil;

import util.AppLog;
import util.NV21ToBitmap;
import util.SensorUtils;

import java.util.List;

import kotlin.Unit;

/**
 * 카메라 전송 제어
 * <p>
 * 카메라 인코딩 처리를 수행합니다.
 */
public class CameraCastController {
    private final String TAG = "SDK_CameraCastController";
    /**
     * StudioConfig
     */
    final StudioConfig config;
    /**
     * 카메라 제어
     */
    private final Camera2Manager cameraManager;

    /**
     * 카메라 제어
     */
    // multi camera
    private final MultiCamera2Manager multiCameraManager;

    /**
     * 카메라 화면 제어 및 인코딩 서페이스 출력
     */
    final CameraSurfaceView cameraSurfaceView;


    final USBCameraSurfaceView usbCameraSurfaceView;

    private final ARcoreGLSurfaceView arcoreSurfaceView;

    /**
     * 오디오 캡쳐 및 인코딩
     */
    private final MicRecorder micRecorder;
    private AudioEncoder audioEncoder = null;
    private VideoEncoder videoEncoder = null;
    private AudioEncoder2 audioEncoder2 = null;
    private VideoEncoder2 videoEncoder2 = null;

    /**
     * SDK 이벤트 통지 리스너
     */
    final ICameraCastEventListener eventlistener;

    /**
     * Second monitor, separate from the instance monitor taken by the synchronized methods;
     * surface callbacks and several public methods take it so config updates, preview restarts and
     * broadcast start/stop run one at a time with respect to each other.
     */
    private final Object lock = new Object();

    /**
     * True between startBroad and stopBroad; both return early on a repeated call, so encoders are
     * prepared and stopped once per broadcast.
     */
    private boolean isBroading = false;
    /**
     * Set on the first onOpened that sees a valid main surface, so onInit is delivered at most
     * once per controller.
     */
    private boolean isOnceFirstOpend = false;
    /**
     * True while the temporary blur (filter type 15 on layer 4) is shown after a camera change or
     * during the VirtualView first load; onComplete or the FIRST_LOAD event clears it and puts a
     * filter back.
     */
    private boolean isOnBlur = false;
    /**
     * Changes only in setVirtualMode, and only once a VirtualView exists.
     */
    private boolean isVirtualMode;

    /**
     * Written only by checkResolution, which sets it to true when camera index 0 lists at least
     * five capabilities; getMultiCameraAvailable therefore returns false until a camera size has
     * been computed.
     */
    private boolean enableMultiCam = false;

    /**
     * Tracks whether the main surface exists; onOpened checks it so that a session whose surface
     * disappeared during the open is recorded as closed instead of finished.
     */
    private boolean isValidMainSurface = false;
    private final CameraCastController cameraCastController;
    private final Context context;

    /**
     * Started in surfaceChanged and stopped in surfaceDestroyed; its listener updates
     * videoRotation and the multi-camera flip factors.
     */
    private final SensorUtils sensorUtils;

    private final MultiCameraSurfaceView multiCameraSurfaceView;

    // 1: 여는 중, 2: 열림, 3: 닫힘
    private int cameraSessionState = 3;
    /**
     * Uses the same codes as cameraSessionState. Value 1 marks a multi-camera stream that
     * changeCamera closed and that onComplete must reopen once the new main camera is ready.
     */
    private int multiCameraSessionState = 3;

    /**
     * Last timestamps reported by the encoder callbacks; startBroad resets them to 0 and this
     * class only writes them.
     */
    private long debugLastVideoTimeStamp;
    private long debugLastAudioTimeStamp;

    /**
     * Main surface size from the last surfaceChanged, 0 until then; checkResolution caps the
     * camera size by it, touchFocusArea maps touches with it, and the USB open callback compares
     * the two values to choose the state it reports.
     */
    int previewWidth = 0;
    int previewHeight = 0;

    /**
     * Last filter type applied in the range 0..11; higher types, including blur (15), are not
     * recorded, so the blur can later be replaced by the filter that was active before it.
     */
    private int lastFilter = 0;

    /**
     * Callback for the USB camera helper; it holds a back-reference to this controller and writes
     * usbCameraSessionState directly.
     */
    private final ICameraHelper.StateCallback mStateListener;
    // 1: 연결, 2: 열림, 3: 닫힘, 4: 분리, 5: 취소, 6: 프레임 수신 시간 초과
    int usbCameraSessionState = 4;
    /**
     * Created by initCameraHelper and set to null by clearUSBCamera; most uses check it for null
     * first.
     */
    ICameraHelper cameraHelper;


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller, so
     * the timeout runnable runs on that thread.
     */
    final Handler frameTimeoutHandler = new Handler();
    /**
     * Posted 5000 ms after each USB frame and cancelled by the next frame, so it runs only when
     * frames stop for five seconds; it then reports state 6 (frame timeout).
     */
    final Runnable frameTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            usbCameraSessionState = 6;
            eventlistener.onCameraState(usbCameraSessionState);
        }
    };

    private final Handler mainHandler;
    /**
     * Converts NV21 frames from the USB camera into Bitmaps that are pushed to usbCameraRender.
     */
    final NV21ToBitmap nV21ToBitmap;


    /**
     * Created on the first AR surfaceCreated and kept for later AR sessions, so the layer 7
     * renderer is installed only once.
     */
    private ArViewRender arViewRender;

    /**
     * Set when the AR surface is destroyed; the next onComplete clears it, resumes the camera view
     * and replaces the black layer 8 placeholder with the pause image.
     */
    private boolean isArModeChange = false;

    /**
     * Mutable copy owned by this class; setPauseImage recycles and replaces it, and a fresh copy
     * of it is made each time it is placed on layer 8.
     */
    private Bitmap pauseBitmap = null;

    /**
     * Handles the local USB_PERMISSION_GRANTED broadcast by releasing any existing USB helper and
     * building a new one.
     */
    private BroadcastReceiver usbPermissionGrantedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug(TAG, "onReceive initCameraHelper:");
            clearUSBCamera();
            initCameraHelper();
        }
    };


    /**
     * Uses whichever video encoder useRTMP selected in the constructor; the other encoder is null.
     */
    public void adjustVideoBitrate(StudioCommand.Bitrate command) {
        if (!config.useRTMP) {
            videoEncoder.adjustBitrate(command.getBitrate());
        } else {
            videoEncoder2.adjustBitrate(command.getBitrate());
        }
    }

    /**
     * 대표 카메라 화면 설정
     */
    public void setMultiCameraRender(MultiCameraRender render) {
        multiCameraSurfaceView.setMultiCameraRender(render);
    }

    /**
     * Set only by applyFilter for type 104; the USB frame callback pushes converted bitmaps into
     * it and drops them while it is null.
     */
    USBCameraRender usbCameraRender;

    /**
     * 필터 적용
     *
     * @param command StudioCommand.Filter
     */
    public void applyFilter(StudioCommand.Filter command) {
        AppLog.debug(TAG, "in type:" + command.getType() + ", layer:" + command.getLayer());
        // Maps the command type to a new renderer. Type 0 is NoFilterRender, 1..18 are the
        // built-in filters (15 is AfBlurFilter), 101..103 and 105 take the renderer carried by the
        // command, and 104 builds a USBCameraRender. Any other type leaves filterRender null.
        BaseFilterRender filterRender = null;
        switch (command.getType()) {
            case 0:
                filterRender = new NoFilterRender();
                break;
            case 1:
                filterRender = new AfBeautyFilter();
                break;
            case 2:
                filterRender = new AfWhiteningFilter();
                break;
            case 3:
                filterRender = new AfMagicblueFilter();
                break;
            case 4:
                filterRender = new AfSketchFilter();
                break;
            case 5:
                filterRender = new AfGoldenFilter();
                break;
            case 6:
                filterRender = new AfGrayFilter();
                break;
            case 7:
                filterRender = new AfLucyFilter();
                break;
            case 8:
                filterRender = new AfIrinaFilter();
                break;
            case 9:
                filterRender = new AfLeenaFilter();
                break;
            case 10:
                filterRender = new AfHueFilter();
                break;
            case 11:
                filterRender = new AfHazeFilter();
                break;
            case 12:
                filterRender = new Af3DivisionsFilterRender();
                break;
            case 13:
                filterRender = new Af2DivisionsFilterRender();
                break;
            case 14:
                filterRender = new AfMosaic();
                break;
            case 15:
                filterRender = new AfBlurFilter();
                break;
            case 16:
                filterRender = new AfLookUpBlueFilter();
                break;
            case 17:
                filterRender = new AfLookUpPinKFilter();
                break;
            case 18:
                filterRender = new AfBlackFilter();
                break;
            // 전달받은 렌더 필터 사용
            case 101:
            case 102:
            case 103:
            case 105:
                filterRender = (BaseFilterRender) command.getRenderFilter();
                break;
            // USB 카메라 렌더
            case 104:
                filterRender = new USBCameraRender();
                // Stored so that frames from the USB camera reach this renderer.
                setUsbCameraRender(filterRender);
                break;
        }
        // Layer 7 always takes the command's own renderer whatever the type; the AR setup passes
        // type -1, which matches no case above.
        if (command.getLayer() == 7) {
            filterRender = (BaseFilterRender) command.getRenderFilter();
        }


        // Only types 0..11 are remembered. For example, applying type 15 (blur) leaves lastFilter
        // unchanged, so onComplete can restore the filter that was active before the blur.
        if (command.getType() >= 0 && command.getType() <= 11) {
            lastFilter = command.getType();
        }

        // An unknown type, or type 101 with no renderer, on a layer other than 7 produces null and
        // leaves the view unchanged.
        if (filterRender != null) {
            cameraSurfaceView.addFilter(command.getLayer(), filterRender);
        }
    }

    private void setUsbCameraRender(BaseFilterRender filterRender) {
        usbCameraRender = (USBCameraRender) filterRender;
    }

    /**
     * 카메라 전환
     *
     * @param camera StudioCommand.Camera
     */
    public synchronized void changeCamera(StudioCommand.Camera camera) {
        // Selecting the current id again does nothing, not even the mirror or blur update. An id
        // of -1 passes this check, keeps the current camera, and still applies mirror and blur.
        if (camera.getCameraId() == config.cameraId) {
            AppLog.debug(TAG, "return lastCameraId:" + config.cameraId + ", command.cameraId:" + camera.getCameraId());
            return;
        }
        AppLog.debug(TAG, "in");
        if (camera.getCameraId() != -1) {
            config.cameraId = camera.getCameraId();
        }
        // Id 4 only pauses the camera view. The id is still stored in config, but mirror, blur and
        // the Camera2 camera are left untouched.
        if (camera.getCameraId() == 4) {
            cameraSurfaceView.pause();
        } else {
            cameraSurfaceView.resume();
            AppLog.debug(TAG, "rotation:" + AfCameraHelper.getCameraOrientation(context) + ", lastCameraId:" + config.cameraId + ", isFrontMirror:" + camera.isFrontMirror());
            synchronized (lock) {
                // Blur (type 15 on layer 4) covers the switch. onComplete later removes it, sends
                // onFrontCameraBlur and reapplies lastFilter. In virtual mode the blur is not
                // applied.
                if (camera.isChangeBlur()) {
                    if (!isVirtualMode) {
                        applyFilter(new StudioCommand.Filter(15, 4, null));
                        isOnBlur = true;
                    }
                }
                if (camera.getCameraId() != -1) {
                    // An open or pending multi-camera stream is closed before Camera2 switches.
                    // Setting state 1 afterwards overrides the 3 that multiCamera(false) left, so
                    // onComplete reopens the stream for the new camera.
                    if (multiCameraSessionState != 3) {
                        multiCamera(new StudioCommand.MultiCamera(false));
                        checkMultiCameraRotate();
                        multiCameraSessionState = 1;
                    }
                    cameraManager.changeCamera(config.cameraId);
                }
                config.enableFrontMirror = camera.isFrontMirror();
                // For camera ids 1 and 3, the mirror flag goes to cameraReverse's first argument
                // when the video is rotated 90 or 270 degrees and to its second argument
                // otherwise; other ids get no reversal. startPreview and onComplete apply the same
                // rule.
                if (config.cameraId == 1 || config.cameraId == 3) {
                    if (config.videoRotation == 90 || config.videoRotation == 270) {
                        cameraSurfaceView.cameraReverse(config.enableFrontMirror, false);
                    } else {
                        cameraSurfaceView.cameraReverse(false, config.enableFrontMirror);
                    }
                } else {
                    cameraSurfaceView.cameraReverse(false, false);
                    checkMultiCameraRotate();
                }
            }
        }
        AppLog.debug(TAG, "out");
    }

    /**
     * 카메라 자동 초점 제어
     *
     * @param command StudioCommand.AutoFocus
     */
    public void autoFocus(StudioCommand.AutoFocus command) {
        cameraManager.setAutoFocus(command);
    }

    public void setZoom(MotionEvent event, float speed) {
        cameraManager.setZoom(event, speed);
    }

    public void setZoom(float delta) {
        cameraManager.setZoom(delta);
    }


    public void touchFocusArea(StudioCommand.ManualFocus command) {
        AppLog.debug(TAG, "touchFocusArea x :" + command.getX() + " y : " + command.getY());
        // The focus mapping needs the current surface size, so it is passed before every touch;
        // the size is 0x0 until surfaceChanged has run.
        cameraManager.setSurfaceSize(previewWidth, previewHeight);
        try {
            cameraManager.setTouchFocusArea(command.getX(), command.getY());
        } catch (IllegalStateException e) {
            AppLog.debug(TAG, e.getMessage());
        }
    }

    public float getZoom() {
        return cameraManager.getZoom();
    }

    public void setPauseImage(Bitmap bitmap) {
        AppLog.debug(TAG, "setPauseImage : " + bitmap);
        // The previous copy is recycled first. The caller keeps ownership of the bitmap it passes,
        // which must not be null.
        if (pauseBitmap != null) {
            pauseBitmap.recycle();
            pauseBitmap = null;
        }
        pauseBitmap = bitmap.copy(bitmap.getConfig(), true);
    }

    public void testSetZoom(float level) {
        cameraManager.testSetZoom(level);
    }

    /**
     * True only when more than three camera ids exist and checkResolution found at least five
     * capabilities on camera index 0; for example, 4 ids and 6 capabilities gives true. A
     * CameraAccessException yields false.
     */
    public boolean getMultiCameraAvailable() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        boolean isMulti = false;
        try {
            int cameraDevices = manager.getCameraIdList().length;
            if (cameraDevices > 3 && enableMultiCam) {
                isMulti = true;
            }
        } catch (CameraAccessException e) {
        }
        return isMulti;
    }

    public int getArModeAvailable(Activity activity) {
        return arcoreSurfaceView.getArModeAvailable(activity);
    }

    public ARcoreGLSurfaceView getArSurfaceView() {
        return arcoreSurfaceView;
    }

    public MultiCameraSurfaceView getMultiCameraSurfaceView() {
        return multiCameraSurfaceView;
    }

    /**
     * 대표 카메라 동작 : MultiCameraControl 사용 시 카메라 제어
     */
    public synchronized void multiCamera(StudioCommand.MultiCamera multiCamera) {
        // Enabling opens the stream for the current main camera id only when it is not already
        // open (state 2), then sets its flip factors. Disabling always closes the stream and
        // records state 3. The manager is created in the constructor.
        if (multiCameraManager != null) {
            if (multiCamera.getEnable()) {
                if (multiCameraSessionState != 2) {
                    multiCameraManager.MultiCamSetSurfaceTexture(cameraSurfaceView.getMultiCameraSurfaceTexture());
                    multiCameraManager.openMultiCamera(config.cameraId);
                    multiCameraSessionState = 2;
                    checkMultiCameraRotate();
                }
            } else {
                multiCameraManager.closeMultiCamera();
                multiCameraSessionState = 3;
            }
        }
    }

    /**
     * 플래시 제어
     *
     * @param command StudioCommand.Flash
     */
    public void flash(StudioCommand.Flash command) {
        // isFlashSupported is refreshed from the camera in onOpened, so a request made before the
        // first open depends on whatever config already held.
        if (!config.isFlashSupported) {
            return;
        }
        AppLog.debug(TAG, "in enable:" + command.getEnable());
        if (command.getEnable()) {
            cameraManager.enableFlash();
        } else {
            cameraManager.disableFlash();
        }
    }

    /**
     * 오디오 녹음 뮤트
     *
     * @param command StudioCommand.Mic
     */
    public void mute(StudioCommand.Mic command) {
        AppLog.debug(TAG, "in enable:" + command.getEnable());
        micRecorder.mute(command.getEnable());
    }

    /**
     * 녹화된 오디오 상태 반환
     */
    public boolean isMute() {
        return micRecorder.isMute();
    }

    /**
     * 인코더 해상도 변경
     *
     * @param command StudioCommand.Preview
     */
    public synchronized void resetPreview(StudioCommand.Preview command) {
        AppLog.debug(TAG, "width:" + command.getWidth() + ", height:" + command.getHeight() + ", bitrate:" + command.getBitrate());
        // A zero width or height is ignored and the preview is left running.
        if (command.getWidth() == 0 ||
                command.getHeight() == 0)
            return;
        // The steps run in this order: stop, update config, recompute the camera size, restart.
        // checkResolution reads the new videoWidth and videoHeight, and startPreview uses the
        // cameraWidth and cameraHeight that checkResolution produces. stopPreview returns unless
        // the state is 2, and startPreview returns unless it is 3.
        synchronized (lock) {
            stopPreview();
            config.videoWidth = command.getWidth();
            config.videoHeight = command.getHeight();
            config.videoBitrate = command.getBitrate();

            checkResolution();
            startPreview();
        }
    }

    /**
     * 프레임 레이트 변경
     *
     * @param command StudioCommand.Framerate
     */
    public synchronized void setVideoFramerate(StudioCommand.Framerate command) {
        // Only stores the value in config; no encoder or camera is restarted here.
        config.videoFramerate = command.getFrameRate();
    }

    /**
     * 카메라 화면 인코딩 시작
     */
    public synchronized void startBroad() {
        // A repeated call is ignored while a broadcast is running.
        if (isBroading) return;

        synchronized (lock) {
            isBroading = true;
            // Uses System.nanoTime, which is monotonic rather than wall-clock, as the base time of
            // the broadcast.
            config.broadStartTimeStamp = System.nanoTime();

            debugLastAudioTimeStamp = 0;
            debugLastVideoTimeStamp = 0;

            AppLog.debug(TAG, "in rotation:" + AfCameraHelper.getCameraOrientation(context));
            // Every component is prepared before any is started. The video encoder's input surface
            // is read after prepare and handed to the camera view as its render target before the
            // encoder starts, and the mic starts before the audio encoder it feeds.
            if (!config.useRTMP) {
                audioEncoder.prepare();
                micRecorder.prepare();
                videoEncoder.prepare();
                cameraSurfaceView.prepare();

                cameraSurfaceView.start(videoEncoder.getInputSurface());
                videoEncoder.start();
                micRecorder.start();
                audioEncoder.start();
            } else {
                audioEncoder2.prepare();
                micRecorder.prepare();
                videoEncoder2.prepare();
                cameraSurfaceView.prepare();

                cameraSurfaceView.start(videoEncoder2.getInputSurface());
                videoEncoder2.start();
                micRecorder.start();
                audioEncoder2.start();
            }
        }
        AppLog.debug(TAG, "out");
    }

    /**
     * 카메라 녹화 중지
     */
    public synchronized void stopBroad() {
        // Does nothing unless a broadcast is running.
        if (!isBroading) return;
        synchronized (lock) {
            isBroading = false;
            // A pending USB frame timeout is cancelled so that it does not report state 6 after
            // the broadcast has ended.
            frameTimeoutHandler.removeCallbacks(frameTimeoutRunnable);
            AppLog.debug(TAG, "in");
            // The encoders and the mic stop first, and the camera view stops drawing into the
            // encoder surface last.
            if (!config.useRTMP) {
                videoEncoder.stop();
                micRecorder.stop();
                audioEncoder.stop();
                cameraSurfaceView.stop();
            } else {
                videoEncoder2.stop();
                micRecorder.stop();
                audioEncoder2.stop();
                cameraSurfaceView.stop();
            }
        }
        AppLog.debug(TAG, "out");
    }

    /**
     * 동기 프레임 생성 요청
     */
    public void forceSyncFrame() {
        if (!config.useRTMP) {
            videoEncoder.forceSyncFrame();
        } else {
            videoEncoder2.forceSyncFrame();
        }
    }

    public int getUsbCameraSessionState() {
        return usbCameraSessionState;
    }

    /**
     * Cancels the frame timeout, unregisters the permission receiver and releases the helper; a
     * later initCameraHelper builds a new helper. With no helper present, only the cancel and the
     * unregister are repeated.
     */
    public void clearUSBCamera() {
        AppLog.debug(TAG, "in");
        frameTimeoutHandler.removeCallbacks(frameTimeoutRunnable);
        AContextCompatUtil.get(context).LocalBroadcastManagerUnRegisterReceiver(usbPermissionGrantedReceiver);
        if (cameraHelper != null) {
            AppLog.debug(TAG, "in release");
            cameraHelper.release();
            cameraHelper = null;
        }
    }

    /**
     * Opening selects the first attached USB device, if there is one; the helper's callbacks then
     * handle opening the device and the camera. Closing only closes the camera and keeps the
     * helper. In both cases a pending frame timeout is cancelled.
     */
    public void openUSBCamera(boolean open) {
        frameTimeoutHandler.removeCallbacks(frameTimeoutRunnable);
        if (open) {
            if (cameraHelper != null) {
                List<UsbDevice> deviceList = cameraHelper.getDeviceList();
                if (deviceList != null && !deviceList.isEmpty()) {
                    cameraHelper.selectDevice(deviceList.get(0));
                }
            }
        } else {
            if (cameraHelper != null) {
                cameraHelper.closeCamera();
            }
        }
    }

    /**
     * 스튜디오 초기화
     *
     * @param context
     * @param config      StudioConfig
     * @param eventlistener ICameraCastEventListener
     */
    public CameraCastController(Context context, StudioConfig config, ICameraCastEventListener eventlistener) {
        Looper mainLooper = Looper.getMainLooper();
        // This handler is bound to the main looper whatever thread runs the constructor.
        mainHandler = new Handler(mainLooper);
        // UsbCameraStateCallback's constructor only stores the reference, so creating it before
        // the other fields are assigned reads none of them.
        mStateListener = new UsbCameraStateCallback(this);


        AppLog.debug(TAG, "in useRTMP:" + config.useRTMP);
        cameraCastController = this;
        this.eventlistener = eventlistener;
        this.context = context;
        this.config = config;
        cameraManager = new Camera2Manager(context);

        nV21ToBitmap = new NV21ToBitmap(context);
        // useRTMP chooses between AudioEncoder with VideoEncoder and AudioEncoder2 with
        // VideoEncoder2. Both branches build the same views, plus a MicRecorder that feeds raw
        // audio into the chosen audio encoder's offerEncoder.
        if (!config.useRTMP) {
            audioEncoder = new AudioEncoder(config, new AudioEncoder.EncodedAudioFrameListener() {
                @Override
                public void onAudioFrame(byte[] buffer, int size, long tss) {
                    // Encoded audio is passed straight to the listener with the encoder's
                    // timestamp.
                    debugLastAudioTimeStamp = tss;
                    eventlistener.onSendAudio(buffer, size, tss);
                }
            });
            micRecorder = new MicRecorder(config, audioEncoder::offerEncoder);
            cameraSurfaceView = new CameraSurfaceView(context, config);
            usbCameraSurfaceView = new USBCameraSurfaceView(context);

            videoEncoder = new VideoEncoder(config, new VideoEncoder.EncodedVideoFrameListener() {
                @Override
                public void onCodecConfig(byte[] sps, byte[] pps) {
                    // Codec configuration (SPS and PPS) is forwarded through onJoin.
                    AppLog.debug(TAG, "in");
                    eventlistener.onJoin(sps, pps);
                }

                @Override
                public void onVideoFrame(byte[] buffer, int size, long tss, boolean isSync) {
                    // Each encoded video frame is forwarded with its timestamp and sync flag.
                    debugLastVideoTimeStamp = tss;
                    eventlistener.onSendVideo(buffer, size, tss, isSync);
                }
            });
        } else {
            // Same wiring as the branch above but with the second encoder pair, which reuses the
            // listener interfaces of the first pair.
            audioEncoder2 = new AudioEncoder2(config, new AudioEncoder.EncodedAudioFrameListener() {
                @Override
                public void onAudioFrame(byte[] buffer, int size, long tss) {
                    debugLastAudioTimeStamp = tss;
                    eventlistener.onSendAudio(buffer, size, tss);
                }
            });
            micRecorder = new MicRecorder(config, audioEncoder2::offerEncoder);
            cameraSurfaceView = new CameraSurfaceView(context, config);
            usbCameraSurfaceView = new USBCameraSurfaceView(context);

            videoEncoder2 = new VideoEncoder2(config, new VideoEncoder.EncodedVideoFrameListener() {
                @Override
                public void onCodecConfig(byte[] sps, byte[] pps) {
                    AppLog.debug(TAG, "in");
                    eventlistener.onJoin(sps, pps);
                }

                @Override
                public void onVideoFrame(byte[] buffer, int size, long tss, boolean isSync) {
                    debugLastVideoTimeStamp = tss;
                    eventlistener.onSendVideo(buffer, size, tss, isSync);
                }
            });
        }

        // A local broadcast with action USB_PERMISSION_GRANTED triggers a rebuild of the USB
        // helper; the helper is also created right away.
        AContextCompatUtil.get(context).LocalBroadcastManagerRegisterReceiver(usbPermissionGrantedReceiver, new IntentFilter("USB_PERMISSION_GRANTED"));
        initCameraHelper();
        usbCameraSurfaceView.getHolder()
                .addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(@NonNull SurfaceHolder holder) {
                        // A new USB preview surface is attached only if a helper exists at that
                        // moment; a helper created later does not receive this surface.
                        if (cameraHelper != null) {
                            cameraHelper.addSurface(holder.getSurface(), false);
                        }
                    }

                    @Override
                    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    }

                    @Override
                    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                        // When the surface is destroyed and a helper exists, the permission
                        // receiver is unregistered and the surface is removed from the helper.
                        if (cameraHelper != null) {
                            AppLog.debug(TAG, "surfaceDestroyed");
                            AContextCompatUtil.get(context).LocalBroadcastManagerUnRegisterReceiver(usbPermissionGrantedReceiver);
                            cameraHelper.removeSurface(holder.getSurface());
                        }
                    }
                });

        cameraSurfaceView.getHolder()
                .addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(@NonNull SurfaceHolder holder) {
                        AppLog.debug(TAG, "in");
                        // onOpened reads this flag to decide whether to finish the session.
                        isValidMainSurface = true;
                    }

                    @Override
                    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                        AppLog.debug(TAG, "in format:" + format + ", width:" + width + ", height:" + height);
                        // Order matters here. previewWidth and previewHeight must be set before
                        // checkResolution, which caps the camera size by them, and checkResolution
                        // must run before startPreview, which passes cameraWidth and cameraHeight
                        // on as the encoder sizes. For example, a 1080x2220 surface with a
                        // 1280x720 video config targets 1280x720.
                        synchronized (lock) {
                            sensorUtils.start();
                            previewWidth = width;
                            previewHeight = height;
                            checkResolution();
                            cameraSurfaceView.setPreviewSize(width, height);
                            startPreview();
                        }
                        AppLog.debug(TAG, "out");
                    }

                    @Override
                    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                        AppLog.debug(TAG, "in");

                        synchronized (lock) {
                            // Cleared first, so an onOpened that arrives after this point sees
                            // that the surface is gone and records the session as closed.
                            isValidMainSurface = false;
                            sensorUtils.stop();

                            stopPreview();
                        }

                        AppLog.debug(TAG, "out");
                    }
                });
        arcoreSurfaceView = new ARcoreGLSurfaceView(context);
        // Continuous mode redraws every frame without needing requestRender calls.
        arcoreSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        arcoreSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The AR renderer is created and installed on layer 7 only once. Type -1 matches
                // no filter case, so the layer 7 rule in applyFilter uses arViewRender directly.
                if (arViewRender == null) {
                    arViewRender = new ArViewRender();
                    applyFilter(new StudioCommand.Filter(-1, 7, arViewRender));
                }
                // Entering AR closes the Camera2 camera, hands arViewRender to the AR view and
                // puts the camera view into AR mode.
                cameraManager.closeCamera();
                if (arViewRender != null) {
                    arcoreSurfaceView.setArRender(arViewRender);
                    cameraSurfaceView.setArMode(true);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                // Leaving AR runs these steps: a black bitmap sized config.cameraWidth x
                // cameraHeight covers layer 8 (type 101 uses the given renderer), the camera view
                // pauses, the state becomes 1 (opening), the AR view closes and Camera2 reopens.
                // onComplete then resumes the view and swaps layer 8 to the pause image.
                isArModeChange = true;
                AppLog.debug(TAG, "surfaceDestroyed pause");
                // 필터 추가
                ImageObjectFilterRender imageObjectFilterRender = new ImageObjectFilterRender();
                imageObjectFilterRender.setImage(createArCameraChangeBitmap(config.cameraWidth, config.cameraHeight));
                applyFilter(new StudioCommand.Filter(101, 8, imageObjectFilterRender));
                // 카메라화면 정지
                cameraSurfaceView.pause();
                cameraSessionState = 1;
                cameraSurfaceView.setArMode(false);
                arcoreSurfaceView.closeARCore();
                // 카메라 리소스 Open
                cameraManager.openCameraFacing(config.cameraId, cameraSurfaceView.getSurfaceTexture());
            }
        });
        multiCameraSurfaceView = new MultiCameraSurfaceView(context);
        multiCameraManager = new MultiCamera2Manager(context);
        // Errors are passed to onMultiCamError; multiCameraSessionState is not changed here.
        multiCameraManager.setMultiCameraSessionCallback(new MultiCamera2Manager.MultiCameraSessionCallback() {
            @Override
            public void onError(String error) {
                AppLog.debug(TAG, "multiCameraManager");
                eventlistener.onMultiCamError(error);

            }
        });
        multiCameraSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                AppLog.debug(TAG, "in");

            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                AppLog.debug(TAG, "in format:" + format + ", width:" + width + ", height:" + height);
                synchronized (lock) {
                    // The stream opens when its surface receives a size and closes when the
                    // surface is destroyed; multiCamera skips the open if the stream is already
                    // open.
                    multiCamera(new StudioCommand.MultiCamera(true));
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                AppLog.debug(TAG, "in");
                synchronized (lock) {
                    multiCamera(new StudioCommand.MultiCamera(false));
                }
            }
        });

        // main camera callback
        cameraManager.setCameraSessionCallback(new Camera2Manager.CameraSessionCallback() {
            @Override
            public void onOpened(boolean isSuccess) {
                // If the surface went away during the open, the camera is closed through
                // stopPreview, which records the session as closed.
                if (!isValidMainSurface) {
                    cameraSessionState = 2;
                    stopPreview();
                    return;
                }

                AppLog.debug(TAG, "isOpened:" + isSuccess);
                // A failed open also ends in state 3, which lets a later startPreview try again.
                cameraSessionState = isSuccess ? 2 : 3;
                config.isFlashSupported = cameraManager.isFlashSupported();
                // onInit is sent on the first onOpened that has a valid surface, even if that open
                // failed.
                if (!isOnceFirstOpend) {
                    AppLog.debug(TAG, "isOnceFirstOpend");
                    isOnceFirstOpend = true;
                    eventlistener.onInit();
                }
            }

            @Override
            public void onComplete() {
                // Applies the same mirror rule as startPreview again once the session is complete.
                if (config.cameraId == 1 || config.cameraId == 3) {
                    if (config.videoRotation == 90 || config.videoRotation == 270) {
                        cameraSurfaceView.cameraReverse(config.enableFrontMirror, false);
                    } else {
                        cameraSurfaceView.cameraReverse(false, config.enableFrontMirror);
                    }
                }

                // Ends the blur started by changeCamera: it notifies the listener and puts
                // lastFilter back on layer 4. In virtual mode the blur stays until the
                // VirtualView's FIRST_LOAD event clears it.
                if (isOnBlur) {
                    if (!isVirtualMode) {
                        eventlistener.onFrontCameraBlur();
                        isOnBlur = false;
                        applyFilter(new StudioCommand.Filter(lastFilter, 4, null));
                    }
                }

                // State 1 was set by changeCamera; the stream reopens now that the new main camera
                // is ready.
                if (multiCameraSessionState == 1) {
                    multiCamera(new StudioCommand.MultiCamera(true));
                }

                AppLog.debug(TAG, "isArModeChange : " + isArModeChange);
                // After leaving AR, the black layer 8 placeholder is replaced by a copy of
                // pauseBitmap, or by an image renderer with no image when no pause image was set.
                if (isArModeChange) {
                    isArModeChange = false;
                    cameraSurfaceView.resume();

                    ImageObjectFilterRender imageObjectFilterRender = new ImageObjectFilterRender();
                    if (pauseBitmap != null) {
                        imageObjectFilterRender.setImage(pauseBitmap.copy(pauseBitmap.getConfig(), true));
                    }
                    applyFilter(new StudioCommand.Filter(101, 8, imageObjectFilterRender));
                }

                // After each completed session, an already loaded VirtualView is rebound to the
                // camera view's virtual surface. A view that is still loading skips the rebind,
                // but Camera2 is still put into virtual mode.
                if (cameraSurfaceView.getVirtualSurface() != null) {
                    if (isVirtualMode) {
                        if (virtualView != null) {
                            if (!virtualView.isFirstLoad()) {
                                virtualView.changeSurface(cameraSurfaceView.getVirtualSurface());
                                cameraSurfaceView.setVirtualMode(true, false);

                            }
                            cameraManager.setVirtualMode(true);
                        }
                    }
                }
            }

            @Override
            public void onDisconnected() {
                // Forwarded unchanged; cameraSessionState is not updated here.
                eventlistener.onDisconnectCamera();
            }
        });

        sensorUtils = new SensorUtils(context, new SensorUtils.OrientationListener() {
            @Override
            public void onOrientationChanged() {
                int cameraOrientation = AfCameraHelper.getCameraOrientation(context);
                AppLog.debug(TAG, "getCameraOrientation : " + cameraOrientation);
                // Acts only while videoRotation is 0 or 180, and only for a new orientation of 0,
                // or of 180 when it differs from the current value; 90 and 270 never change
                // videoRotation here. The view rotation is the orientation minus 90, with 0 mapped
                // to 270; for example, 180 gives 90.
                if ((config.videoRotation == 0 || config.videoRotation == 180)
                        && (cameraOrientation == 0 || (cameraOrientation == 180 && config.videoRotation != cameraOrientation))) {
                    config.videoRotation = cameraOrientation;
                    cameraSurfaceView.setRotation(cameraOrientation == 0 ? 270 : cameraOrientation - 90);
                }

                // Flip factors are refreshed only while the multi-camera stream is open.
                if (multiCameraSessionState == 2) {
                    checkMultiCameraRotate();
                }
            }
        });
    }

    /**
     * Sets the multi-camera flip factors (1 or -1 on X and Y) from the display orientation, the
     * camera id and the mirror flag. For example, orientation 90 with camera id 0 and mirror on
     * gives X 1 and Y -1, and camera id 1 at 0 degrees gives X -1 and Y 1. Any other orientation
     * value leaves the factors unchanged.
     */
    private void checkMultiCameraRotate() {
        if (multiCameraSurfaceView != null) {
            AppLog.debug(TAG, "checkMultiCameraRotate getCameraOrientation : " + AfCameraHelper.getCameraOrientation(context));
            switch (AfCameraHelper.getCameraOrientation(context)) {
                case 180:
                    if (config.cameraId == 1) {
                        multiCameraSurfaceView.setXFactorValue(1);
                        multiCameraSurfaceView.setYFactorValue(-1);
                    } else {
                        multiCameraSurfaceView.setXFactorValue(config.enableFrontMirror ? 1 : -1);
                        multiCameraSurfaceView.setYFactorValue(-1);
                    }
                    break;
                case 270:
                case 90:
                    if (config.cameraId == 1) {
                        multiCameraSurfaceView.setXFactorValue(-1);
                        multiCameraSurfaceView.setYFactorValue(1);
                    } else {
                        multiCameraSurfaceView.setXFactorValue(1);
                        multiCameraSurfaceView.setYFactorValue(config.enableFrontMirror ? -1 : 1);
                    }
                    break;
                case 0:
                    if (config.cameraId == 1) {
                        multiCameraSurfaceView.setXFactorValue(-1);
                        multiCameraSurfaceView.setYFactorValue(1);
                    } else {
                        multiCameraSurfaceView.setXFactorValue(config.enableFrontMirror ? -1 : 1);
                        multiCameraSurfaceView.setYFactorValue(1);
                    }
                    break;

            }
        }
    }


    /**
     * Sets config.cameraWidth and cameraHeight. The target is the video size capped by the
     * surface's long and short sides. Each of the cameras at index 0 and index 1 is searched for
     * an exact match among its SurfaceHolder output sizes, otherwise for the nearest size, with
     * sizes of the video aspect preferred. The smaller pick is kept and clamped to a surface of
     * matching aspect. On CameraAccessException the exception is only logged.
     */
    private void checkResolution() {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraManager.getCameraId(0));
            StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            characteristics = manager.getCameraCharacteristics(cameraManager.getCameraId(1));
            StreamConfigurationMap frontConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // enableMultiCam is true when camera index 0 lists five or more capabilities; a null
            // array counts as none.
            int[] re = manager.getCameraCharacteristics(cameraManager.getCameraId(0)).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (re == null || re.length < 5) {
                enableMultiCam = false;
            } else {
                enableMultiCam = true;
            }

            Size[] previewSize = configurationMap.getOutputSizes(SurfaceHolder.class);
            Size[] frontPreviewSize = frontConfigurationMap.getOutputSizes(SurfaceHolder.class);

            int maxConfigurationWidth = config.videoWidth;
            int maxConfigurationHeight = config.videoHeight;

            // The target width is capped by the surface's long side and the height by its short
            // side. For example, 1920x1080 video on a 1080x2220 surface targets 1920x1080, and on
            // a 720x1280 surface targets 1280x720. Before surfaceChanged both preview values are
            // 0, so the target is 0x0.
            maxConfigurationWidth = Math.min(maxConfigurationWidth, Math.max(previewWidth, previewHeight));
            maxConfigurationHeight = Math.min(maxConfigurationHeight, Math.min(previewWidth, previewHeight));

            // Aspect ratios are compared as floats with ==, so any ratio whose text starts with
            // 1.77 is snapped to 1.7777778f, which is the float value of both 1920/1080 and
            // 1280/720. For example, 854/480 = 1.7791667 becomes 1.7777778.
            float configurationAspect = (float) (config.videoWidth) / config.videoHeight;
            if (String.valueOf(configurationAspect).startsWith("1.77")) {
                configurationAspect = 1.7777778f;
            }
            int configWidth = Integer.MAX_VALUE;
            int configHeight = Integer.MAX_VALUE;
            int configAspectWidth = Integer.MAX_VALUE;
            int configAspectHeight = Integer.MAX_VALUE;
            int configIndex = 0;
            int configAspectIndex = 0;
            // 비율이 일치하는 크기를 찾으면 가장 가까운 크기를 사용
            boolean isAspectVideoConfig = false;
            // An exact width and height match ends the search at that index. Otherwise a size
            // replaces the best so far only when both its width delta and its height delta are
            // strictly smaller. For a 1280x720 target, 1920x1080 (deltas 640 and 360) is kept over
            // a later 1440x1080 (deltas 160 and 360). Sizes with exactly the video aspect compete
            // under the same rule and set isAspectVideoConfig.
            for (int i = 0; i < previewSize.length; i++) {
                if (previewSize[i].getWidth() == maxConfigurationWidth &&
                        previewSize[i].getHeight() == maxConfigurationHeight) {
                    configIndex = i;
                    isAspectVideoConfig = false;
                    break;
                }

                int widthDelta = Math.abs(previewSize[i].getWidth() - maxConfigurationWidth);
                int heightDelta = Math.abs(previewSize[i].getHeight() - maxConfigurationHeight);
                int aspectAbsWidth = Math.abs(previewSize[i].getWidth() - maxConfigurationWidth);
                int aspectAbsHeight = Math.abs(previewSize[i].getHeight() - maxConfigurationHeight);
                float previewAspect = (float) (previewSize[i].getWidth()) / previewSize[i].getHeight();
                if (widthDelta < configWidth && heightDelta < configHeight) {
                    configWidth = widthDelta;
                    configHeight = heightDelta;
                    configIndex = i;
                }
                if (configurationAspect == previewAspect) {
                    if (aspectAbsWidth < configAspectWidth && aspectAbsHeight < configAspectHeight) {
                        configAspectWidth = aspectAbsWidth;
                        configAspectHeight = aspectAbsHeight;
                        configAspectIndex = i;
                        isAspectVideoConfig = true;
                    }
                }
            }

            configWidth = Integer.MAX_VALUE;
            configHeight = Integer.MAX_VALUE;
            configAspectWidth = Integer.MAX_VALUE;
            configAspectHeight = Integer.MAX_VALUE;
            int frontConfigIndex = 0;
            int frontConfigAspectIndex = 0;
            boolean isAspectFrontVideoConfig = false;
            // Runs the same search for the camera at index 1, keeping the best aspect match in
            // frontConfigAspectIndex.
            for (int i = 0; i < frontPreviewSize.length; i++) {
                if (frontPreviewSize[i].getWidth() == maxConfigurationWidth &&
                        frontPreviewSize[i].getHeight() == maxConfigurationHeight) {
                    frontConfigIndex = i;
                    isAspectFrontVideoConfig = false;
                    break;
                }
                int widthDelta = Math.abs(frontPreviewSize[i].getWidth() - maxConfigurationWidth);
                int heightDelta = Math.abs(frontPreviewSize[i].getHeight() - maxConfigurationHeight);
                int aspectAbsWidth = Math.abs(frontPreviewSize[i].getWidth() - maxConfigurationWidth);
                int aspectAbsHeight = Math.abs(frontPreviewSize[i].getHeight() - maxConfigurationHeight);
                float previewAspect = (float) (frontPreviewSize[i].getWidth()) / frontPreviewSize[i].getHeight();
                if (widthDelta < configWidth && heightDelta < configHeight) {
                    configWidth = widthDelta;
                    configHeight = heightDelta;
                    frontConfigIndex = i;
                }
                if (configurationAspect == previewAspect) {
                    if (aspectAbsWidth < configAspectWidth && aspectAbsHeight < configAspectHeight) {
                        configAspectWidth = aspectAbsWidth;
                        configAspectHeight = aspectAbsHeight;
                        frontConfigAspectIndex = i;
                        isAspectFrontVideoConfig = true;
                    }
                }
            }

            Size configurationSize;
            Size configurationSizeFront;
            configurationSize = previewSize[configIndex];
            configurationSizeFront = frontPreviewSize[frontConfigIndex];

            if (isAspectVideoConfig) {
                configurationSize = previewSize[configAspectIndex];
            }

            // For this camera, an aspect match replaces the nearest pick.
            if (isAspectFrontVideoConfig) {
                configurationSizeFront = frontPreviewSize[frontConfigAspectIndex];
            }

            // The index 1 camera's size is used only when the index 0 pick is larger in both
            // dimensions. For example, 1920x1080 against 1280x720 gives 1280x720, while 1920x1080
            // against 1440x1080 keeps 1920x1080.
            if ((configurationSize.getWidth() > configurationSizeFront.getWidth() && configurationSize.getHeight() > configurationSizeFront.getHeight())) {
                config.cameraWidth = configurationSizeFront.getWidth();
                config.cameraHeight = configurationSizeFront.getHeight();
            } else {
                config.cameraWidth = configurationSize.getWidth();
                config.cameraHeight = configurationSize.getHeight();
            }

            // When the surface has exactly the video aspect, the camera size is clamped to the
            // surface; for example, a 1280x720 surface with 16:9 video cuts 1920x1080 down to
            // 1280x720. A 0x0 surface gives NaN, which never matches.
            int sufaceMaxWidth = Math.max(previewWidth, previewHeight);
            int sufaceMaxHeight = Math.min(previewWidth, previewHeight);
            if ((float) sufaceMaxWidth / sufaceMaxHeight == configurationAspect) {
                if (config.cameraWidth > sufaceMaxWidth) {
                    config.cameraWidth = sufaceMaxWidth;
                }
                if (config.cameraHeight > sufaceMaxHeight) {
                    config.cameraHeight = sufaceMaxHeight;
                }
            }
            AppLog.debug(TAG, "cameraWidth:" + config.cameraWidth + ", cameraHeigth:" + config.cameraHeight);
        } catch (CameraAccessException e) {
            AppLog.debug(TAG, e.getMessage());
        }
    }

    /**
     * Solid black ARGB_8888 frame used as the layer 8 placeholder while Camera2 reopens after AR;
     * the width and height must be positive, or Bitmap.createBitmap throws.
     */
    private Bitmap createArCameraChangeBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        return bitmap;
    }

    /**
     * USB Camera handle
     **/
    private void initCameraHelper() {
        AppLog.debug(TAG, "cameraHelper : " + cameraHelper);
        // Creates the helper only when none exists, so repeated calls keep the current helper and
        // its callback.
        if (null == cameraHelper) {
            cameraHelper = new CameraHelper();
            cameraHelper.setStateCallback(mStateListener);
        }
    }

    /**
     * select device
     *
     * @param device to connect
     */
    final void selectDevice(final UsbDevice device) {
        // Called from UsbCameraStateCallback.onAttach; cameraHelper must be set.
        AppLog.debug(TAG, "selectDevice:device=" + device.getDeviceName());
        cameraHelper.selectDevice(device);
    }

    /**
     * 카메라 화면 수집 시작
     */
    private synchronized void startPreview() {
        // Runs only from state 3 (closed), so a preview that is opening or already open is not
        // restarted.
        if (cameraSessionState != 3) {
            AppLog.debug(TAG, "cameraSessionState != LiveStudioDefine.SESSION_STATE.CLOSED return");
            return;
        }
        AppLog.debug(TAG, "in lastCameraId:" + config.cameraId);
        // Stays at 1 until Camera2 reports onOpened.
        cameraSessionState = 1;

        config.videoRotation = AfCameraHelper.getCameraOrientation(context);
        // Encoder and camera sizes are swapped for a 90 or 270 degree rotation; for example,
        // 1280x720 video becomes a 720x1280 encoder size.
        if (config.videoRotation == 90 || config.videoRotation == 270) {
            cameraSurfaceView.setEncoderSize(config.videoHeight, config.videoWidth, config.cameraHeight, config.cameraWidth);
        } else {
            cameraSurfaceView.setEncoderSize(config.videoWidth, config.videoHeight, config.cameraWidth, config.cameraHeight);
        }

        // Same rotation mapping as the orientation listener: 0 becomes 270, and any other value
        // becomes rotation minus 90.
        cameraSurfaceView.setRotation(config.videoRotation == 0 ? 270 : config.videoRotation - 90);
        // Rendering starts before the camera is opened into the view's SurfaceTexture.
        cameraSurfaceView.startRendering();
        cameraManager.openCameraFacing(config.cameraId, cameraSurfaceView.getSurfaceTexture());
        if (config.cameraId == 1 || config.cameraId == 3) {
            if (config.videoRotation == 90 || config.videoRotation == 270) {
                cameraSurfaceView.cameraReverse(config.enableFrontMirror, false);
            } else {
                cameraSurfaceView.cameraReverse(false, config.enableFrontMirror);
            }
        }
        // Reported as soon as the open is requested, before onOpened arrives.
        eventlistener.onPreviewState(true);
        AppLog.debug(TAG, "out");
    }

    /**
     * 카메라 수집 중지
     */
    private synchronized void stopPreview() {
        // Runs only from state 2 (open).
        if (cameraSessionState != 2) {
            AppLog.debug(TAG, "cameraSessionState != LiveStudioDefine.SESSION_STATE.OPENED return");
            return;
        }
        AppLog.debug(TAG, "in");
        // The virtual view's surface is released before rendering stops.
        if (isVirtualMode && virtualView != null) {
            virtualView.releaseSurface();
        }

        cameraSurfaceView.stopRendering();
        cameraManager.closeCamera();
        cameraSessionState = 3;
        eventlistener.onPreviewState(false);


        AppLog.debug(TAG, "out");
    }

    public USBCameraSurfaceView getUsbCamSurfaceView() {
        return usbCameraSurfaceView;
    }

    public View getCameraSurfaceView() {
        return cameraSurfaceView;
    }

    public View getEncoderCameraSurfaceView() {
        return cameraSurfaceView.testEncoderSurfaceView();
    }


    /**
     * Created by the first setVirtualMode call that carries a Context, then reused; it is never
     * cleared here.
     */
    private VirtualView virtualView = null;

    public void setVirtualMode(VirtualCommand.VirtualMode command) {
        synchronized (lock) {
            // Acts only when the requested mode differs from the current one.
            if (isVirtualMode != command.getEnable()) {
                if (virtualView == null &&
                        command.getContext() != null) {
                    virtualView = VirtualView.Companion.CreateInstance(command.getContext());
                    setVirtualFirstLoadListener();
                    // A view still on its first load gets the layer 4 blur until its FIRST_LOAD
                    // event clears it.
                    if (virtualView.isFirstLoad()) {
                        isOnBlur = true;
                        applyFilter(new StudioCommand.Filter(15, 4, null));
                    }
                }
                // With no view and no context to create one, nothing changes, including
                // isVirtualMode.
                if (virtualView != null) {


                    isVirtualMode = command.getEnable();
                    if (command.getEnable()) {
                        virtualView.setVirtualMode(true);
                        // If the virtual surface is not ready yet, the view is bound later by
                        // onComplete through changeSurface.
                        if (cameraSurfaceView.getVirtualSurface() != null) {
                            virtualView.start(cameraSurfaceView.getVirtualSurface());
                        }
                        cameraManager.setVirtualMode(true);

                    } else {
                        // Disabling also detaches the view from any parent that
                        // setVirtualViewControl added it to.
                        virtualView.setVirtualMode(false);
                        virtualView.stop();
                        if (virtualView.getParent() != null) {
                            ((ViewGroup) virtualView.getParent()).removeView(virtualView);
                        }
                        cameraManager.setVirtualMode(false);
                    }
                    cameraSurfaceView.setVirtualMode(command.getEnable(), virtualView.isFirstLoad());
                }
            }
        }
    }

    public void setVirtualViewControl(VirtualCommand.VirtualViewControl command) {
        // Does nothing unless a VirtualView exists and virtual mode is on. Enabling adds the view
        // to the camera view's parent once, and disabling removes it.
        if (virtualView == null) {
            return;
        }
        if (!isVirtualMode) {
            return;
        }
        if (command.getEnable()) {
            ViewGroup parent = (ViewGroup) cameraSurfaceView.getParent();
            if (parent != null && virtualView.getParent() == null) {
                parent.addView(virtualView);
            }
        } else {
            if (virtualView.getParent() != null) {
                ((ViewGroup) virtualView.getParent()).removeView(virtualView);
            }
        }
        virtualView.setViewControl(command.getEnable());
    }

    private void setVirtualFirstLoadListener() {
        if (virtualView != null) {
            // FIRST_LOAD with value false ends the loading blur by applying type 0 on layer 4,
            // which also resets lastFilter to 0. DISPLAY_CHANGED with value true resets layer 4 to
            // type 0 when a filter or blur is active and the view has finished its first load.
            virtualView.setVirtualEventListener(virtualEventState -> {
                switch (virtualEventState.getEventType()) {
                    case FIRST_LOAD:
                        if (!virtualEventState.getValue()) {
                            isOnBlur = false;
                            applyFilter(new StudioCommand.Filter(0, 4, null));
                            cameraSurfaceView.setVirtualMode(isVirtualMode, virtualEventState.getValue());
                        }
                        break;
                    case DISPLAY_CHANGED:
                        if (virtualEventState.getValue()) {
                            if (lastFilter != 0 || isOnBlur) {
                                if (!virtualView.isFirstLoad()) {
                                    applyFilter(new StudioCommand.Filter(0, 4, null));
                                }
                            }
                        }
                        break;
                }
                // The listener is a Kotlin function type, so it must return Unit.
                return Unit.INSTANCE;
            });
        }
    }


    /**
     * SDK 이벤트 리스너
     */
    public interface ICameraCastEventListener {
        /**
         * 카메라 초기화 완료
         */
        void onInit();

        /**
         * 카메라 연결 끊김
         */
        void onDisconnectCamera();

        /**
         * 카메라 미리보기 상태 변경
         */
        void onPreviewState(boolean enable);

        /**
         * 카메라 전환 후 블러 해제
         */
        void onFrontCameraBlur();

        /**
         * 코덱 설정 정보 전달
         *
         * @param buf  sps buffer
         * @param buf2 pps buffer
         */
        void onJoin(byte[] buf, byte[] buf2);

        /**
         * 비디오: 인코딩 데이터 전송
         *
         * @param buf Video buffer
         * @param len buffer length
         * @param tss time stamp
         */
        void onSendVideo(byte[] buf, int len, long tss, boolean is_sync);

        /**
         * 오디오: 인코딩 데이터 전송
         *
         * @param buf Audio buffer
         * @param len buffer length
         * @param tss time stamp
         */
        void onSendAudio(byte[] buf, int len, long tss);

        /**
         * 다중 카메라 오류
         */
        void onMultiCamError(String error);

        /**
         * Receives usbCameraSessionState codes: 1 attached, 2 open, 3 closed, 4 detached, 5
         * cancelled, 6 frame timeout.
         */
        void onCameraState(int state);

        /**
         * Receives the product name of a newly attached USB device, which can be null.
         */
        void onCameraName(String name);

    }
}
