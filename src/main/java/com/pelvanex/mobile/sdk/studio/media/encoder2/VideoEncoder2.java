/*
 * Encodes frames drawn onto a codec-owned input Surface into H.264 using MediaCodec in
 * asynchronous mode, and delivers every output buffer to an EncodedVideoFrameListener. prepare
 * configures the codec and creates the Surface, start begins encoding, and stop stops and releases
 * the codec, after which prepare must run again. The first output buffer after each prepare is
 * split into SPS and PPS and reported through onCodecConfig, then passed on like any other frame.
 * adjustBitrate and forceSyncFrame send runtime parameters to the codec.
 */
package com.pelvanex.mobile.sdk.studio.media.encoder2;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.Surface;

import com.pelvanex.mobile.sdk.studio.config.StudioConfig;
import com.pelvanex.mobile.sdk.studio.media.encoder.VideoEncoder;

import androidx.annotation.NonNull;

import util.AppLog;

import java.nio.ByteBuffer;

/**
 * Video encoder that sends encoded buffers via callback methods.
 */
public class VideoEncoder2 extends MediaCodec.Callback {
    private static final String TAG = "SDK_VideoEncoder";

    private static final String MIME_TYPE = "video/avc";

    private final StudioConfig config;

    private final Object lock = new Object();
    private boolean isRun = false;
    private Surface inputSurface;
    private MediaCodec mediaCodec;
    /**
     * prepare resets this to false, and parseNalUnit sets it, so only the first output buffer of a
     * session is parsed for SPS and PPS.
     */
    private boolean isNalUnitParse;

    private long lastFrameTime = -1;
    private long expectedFrameDurationUs = 0;

    private final VideoEncoder.EncodedVideoFrameListener eventListener;

    /**
     * Create a video encoder.
     *
     * @param config Video encoder configuration.
     */
    public VideoEncoder2(StudioConfig config, VideoEncoder.EncodedVideoFrameListener listener) {
        AppLog.log(TAG, "in");

        this.config = config;
        eventListener = listener;

        // Integer division in microseconds: 30 fps gives 33333. A framerate of 0 throws
        // ArithmeticException here.
        expectedFrameDurationUs = 1000000 / config.videoFramerate;
    }

    /**
     * Expects an Annex B buffer laid out as start code, SPS, start code, PPS. The leading four
     * bytes are read and merely logged if they are not 00 00 00 01. Bytes are then consumed until
     * the next 00 00 00 01, and the position just after it is where the PPS begins. If no second
     * start code exists, the reads run past the end and throw BufferUnderflowException.
     */
    private void parseNalUnit(byte[] data) {
        AppLog.log(TAG, "spsPpsBuffer length:" + data.length);

        final ByteBuffer buffer = ByteBuffer.wrap(data);

        if (buffer.getInt() == 0x00000001) {
            AppLog.log(TAG, "parsing sps/pps");
        } else {
            AppLog.log(TAG, "something is amiss?");
        }
        // Skip ahead to the next start code, which precedes the PPS
        while (!(buffer.get() == 0x00 && buffer.get() == 0x00 && buffer.get() == 0x00 && buffer.get() == 0x01)) {
        }
        final int ppsIndex = buffer.position();
        AppLog.log(TAG, "ppsIndex:" + ppsIndex);
        // The SPS sits between the two 4-byte start codes, hence minus 8. For a 22-byte buffer
        // holding a start code, a 10-byte SPS, a start code and a 4-byte PPS, ppsIndex is 18.
        // spslen is then 10, copied from index 4, and ppslen is 22 - 18 = 4.
        int spslen = ppsIndex - 8;
        final byte[] sps = new byte[spslen];
        System.arraycopy(data, 4, sps, 0, sps.length);
        int ppslen = data.length - ppsIndex;
        final byte[] pps = new byte[ppslen];
        System.arraycopy(data, ppsIndex, pps, 0, pps.length);
        AppLog.log(TAG, "spslen:" + spslen + ", ppslen:" + ppslen);
        if (eventListener != null) {
            eventListener.onCodecConfig(sps, pps);
        }

        isNalUnitParse = true;
    }

    public void adjustBitrate(int bitrate) {
        try {
            final Bundle params = new Bundle();
            AppLog.log(TAG, "PARAMETER_KEY_VIDEO_BITRATE:" + bitrate);
            // Uses the same kilobit scaling as prepare, so 2000 becomes 2000000. With no codec
            // (before prepare or after stop), the call fails and is only logged.
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate * 1000);
            mediaCodec.setParameters(params);
        } catch (Exception e) {
            AppLog.log(TAG, "error:" + e);
        }
    }

    public void forceSyncFrame() {
        if (!isRun) {
            return;
        }
        try {
            Bundle syncFrame = new Bundle();
            // The value itself is not used. The key's presence asks the encoder to produce a sync
            // frame soon.
            syncFrame.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            AppLog.log(TAG, "setParameters PARAMETER_KEY_REQUEST_SYNC_FRAME");
            mediaCodec.setParameters(syncFrame);
        } catch (Exception e) {
            AppLog.log(TAG, "error:" + e);
        }
    }

    public Surface getInputSurface() {
        // Stays null until prepare has created it.
        return inputSurface;
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
    }

    /**
     * Input arrives through the Surface, so there are no input buffers to fill here.
     */
    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        final boolean isNonDesiredFrame = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
        final boolean isKeyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;

        if (index >= 0) {

            // Converted to milliseconds, e.g. 66,666 us gives 66 ms.
            long timestamp = info.presentationTimeUs / 1000;

            final ByteBuffer buf = codec.getOutputBuffer(index);
            if (buf != null) {
                byte[] nal;
                buf.position(info.offset);
                nal = new byte[info.size];
                buf.get(nal);

                // Runs on the first output buffer after prepare, whether or not that buffer
                // carries BUFFER_FLAG_CODEC_CONFIG. The same buffer is still sent to onVideoFrame
                // below.
                if (!isNalUnitParse) {
                    AppLog.log(TAG, "BUFFER_FLAG_CODEC_CONFIG:" + isNonDesiredFrame);
                    parseNalUnit(nal);
                }

                if (eventListener != null) {
                    eventListener.onVideoFrame(nal, nal.length, timestamp, isKeyFrame);
                }

                lastFrameTime = info.presentationTimeUs;

                codec.releaseOutputBuffer(index, false);
            }
        }
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
    }

    public synchronized void prepare() {
        stop();
        isRun = false;
        isNalUnitParse = false;

        final String mime = MIME_TYPE;
        // Width and height swap for 90 and 270 degree rotation, so a 1280x720 config at 90 degrees
        // encodes as 720x1280.
        int width = (config.videoRotation == 90 || config.videoRotation == 270) ? config.videoHeight : config.videoWidth;
        int height = (config.videoRotation == 90 || config.videoRotation == 270) ? config.videoWidth : config.videoHeight;

        AppLog.log(TAG, "in width:" + width + ", height:" + height + ", bitrate:" + config.videoBitrate + ", fps:" + config.videoFramerate);

        final MediaFormat mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
        // The Surface color format pairs with createInputSurface below, which MediaCodec requires
        // to be called after configure and before start.
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.videoBitrate * 1000);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.videoFramerate);
        // Requests a key frame every 2 seconds.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);

        try {
            mediaCodec = MediaCodec.createEncoderByType(mime);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.setCallback(this);

            inputSurface = mediaCodec.createInputSurface();
            AppLog.log(TAG, "inputSurface:" + inputSurface);


        } catch (Exception e) {
            AppLog.log(TAG, "\n\n\nException:" + e + "\n\n\n");
            // On failure, start becomes a no-op, and inputSurface keeps whatever value it already
            // had.
            mediaCodec = null;
        }
        AppLog.log(TAG, "out");
    }

    public synchronized void start() {
        if (isRun || mediaCodec == null) {
            return;
        }
        AppLog.log(TAG, "in");
        isRun = true;
        synchronized (lock) {
            AppLog.log(TAG, "mediaCodec.start");
            mediaCodec.start();
        }
    }

    public synchronized void stop() {
        if (mediaCodec == null) {
            return;
        }
        isRun = false;
        AppLog.log(TAG, "in");
        synchronized (lock) {
            AppLog.log(TAG, "mediaCodec.stop");

            try {
                // mediaCodec is nulled even if stop or release throws, so prepare must run before
                // the next start.
                try {
                    mediaCodec.stop();
                } finally {
                    mediaCodec.release();
                }
            } catch (Exception e) {
                AppLog.log(TAG, "error:" + e);
            } finally {
                mediaCodec = null;
                if (inputSurface != null) {
                    inputSurface.release();
                    inputSurface = null;
                }
            }
        }
    }

}
