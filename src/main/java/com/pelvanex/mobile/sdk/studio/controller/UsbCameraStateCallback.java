/*
 * Handles USB camera events from CameraHelper by writing the controller's package-private fields.
 * On each event it updates usbCameraSessionState and reports the change to the listener, selects
 * an attached device, and opens it at the controller's computed camera size. Once the camera is
 * open, NV21 frames are converted to Bitmaps on worker threads and handed to usbCameraRender,
 * while a five-second no-frame timeout is kept armed.
 */
package com.pelvanex.mobile.sdk.studio.controller;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.herohan.uvcapp.ICameraHelper;
import com.serenegiant.usb.Size;

import util.AppLog;

/**
 * Camera state callback
 */

class UsbCameraStateCallback implements ICameraHelper.StateCallback {
    final CameraCastController controller;

    public UsbCameraStateCallback(CameraCastController controller) {
        this.controller = controller;
    }


    /**
     * Called when a camera device has been plugged in and Permission is granted
     */
    @Override
    public void onAttach(UsbDevice device) {
        AppLog.debug("SDK_CameraCastController", "onAttach getProductName : " + device.getProductName());
        // Reports state 1 and the product name, then selects the device.
        controller.usbCameraSessionState = 1;
        controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        controller.eventlistener.onCameraName(device.getProductName());
        controller.selectDevice(device);
    }

    /**
     * Called when a camera device has been detached from the device
     */
    @Override
    public void onDetach(UsbDevice device) {
        controller.usbCameraSessionState = 4;
        // Closes the camera if the helper still exists, then reports state 4.
        if (controller.cameraHelper != null) {
            controller.cameraHelper.closeCamera();
        }
        controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        AppLog.debug("SDK_CameraCastController", "onDetach:");
    }

    /**
     * Called after the camera has been opened
     */
    @Override
    public void onCameraOpen(UsbDevice device) {
        AppLog.debug("SDK_CameraCastController", "onCameraOpen:");
        // A portrait main surface (width less than height) reports state 3 instead of 2, but the
        // preview still starts.
        if (controller.previewWidth < controller.previewHeight) {
            controller.usbCameraSessionState = 3;
            controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        } else {
            controller.usbCameraSessionState = 2;
            controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        }

        controller.cameraHelper.startPreview();

        final Size size = controller.cameraHelper.getPreviewSize();
        if (size != null) {
            final int width = size.width;
            final int height = size.height;

            controller.usbCameraSurfaceView.setAspectRatio(width, height);
        }

        // The main camera view's surface is also added as a helper output.
        controller.cameraHelper.addSurface(controller.cameraSurfaceView.getHolder().getSurface(), false);
        controller.cameraHelper.setFrameCallback((frame) -> {
            // Each frame re-arms the 5000 ms timeout, so the timeout runs only after frames stop
            // arriving.
            controller.frameTimeoutHandler.removeCallbacks(controller.frameTimeoutRunnable);  // 이전 콜백 취소
            controller.frameTimeoutHandler.postDelayed(controller.frameTimeoutRunnable, 5000);  // 5초 후 타임아웃 발생

            // The bytes are copied out of the frame buffer before the worker thread reads them.
            int length = frame.remaining();
            byte[] mNV21Bytes = new byte[length];
            frame.get(mNV21Bytes, 0, length);
            // One thread per frame converts the bytes using the preview size read at open time;
            // the bitmap is applied on the main looper and dropped while usbCameraRender is null.
            new Thread(() -> {
                if (null != size) {
                    try {
                        Bitmap bitmap = controller.nV21ToBitmap.convert(mNV21Bytes, size.width, size.height);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(() -> {
                            if (controller.usbCameraRender != null) {
                                controller.usbCameraRender.setImage(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        AppLog.error("SDK_CameraCastController", "Failed convert Bitmap", e);
                    }
                }
            }).start();

        }, 3);
    }

    /**
     * Called after the camera has been closed
     */
    @Override
    public void onCameraClose(UsbDevice device) {
        AppLog.debug("SDK_CameraCastController", "onCameraClose:");
        // Reports state 3 and removes the main camera surface from the helper.
        controller.usbCameraSessionState = 3;
        controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        if (controller.cameraHelper != null) {
            controller.cameraHelper.removeSurface(controller.cameraSurfaceView.getHolder().getSurface());
        }
    }

    /**
     * Called after the device opened
     */
    @Override
    public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
        // Opens the camera at config.cameraWidth and cameraHeight, the values checkResolution set.
        controller.cameraHelper.openCamera(controller.config.cameraWidth, controller.config.cameraHeight);
    }


    /**
     * Called when the user does not authorize the usb device
     */
    @Override
    public void onCancel(UsbDevice device) {
        // A refused permission reports state 5.
        controller.usbCameraSessionState = 5;
        controller.eventlistener.onCameraState(controller.usbCameraSessionState);
        AppLog.debug("SDK_CameraCastController", "onCancel:");
    }

    /**
     * Called after the device closed
     */
    @Override
    public void onDeviceClose(UsbDevice device) {
        AppLog.debug("SDK_CameraCastController", "onDeviceClose:");
    }
}
