/*
 * Encodes PCM audio into AAC LC using MediaCodec in asynchronous callback mode, and hands each
 * encoded frame to an EncodedAudioFrameListener. Callers push raw PCM through offerEncoder into a
 * shared AudioCodecBuffer. The codec pulls from that buffer whenever it offers an input buffer,
 * and finished output arrives in onOutputBufferAvailable on the codec's callback thread. Calls
 * must go prepare, then start, then stop. Because stop releases the codec, prepare must run again
 * before another start.
 */
package com.pelvanex.mobile.sdk.studio.media.encoder2;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pelvanex.mobile.sdk.studio.config.StudioConfig;
import com.pelvanex.mobile.sdk.studio.media.encoder.AudioEncoder;

import androidx.annotation.NonNull;

import util.AppLog;

import java.nio.ByteBuffer;

/**
 * A hardware audio encoder.
 */
public class AudioEncoder2 extends MediaCodec.Callback {
    private static final String TAG = "SDK_AudioEncoder";

    private static final String MIME_TYPE = "audio/mp4a-latm";

    private final StudioConfig config;

    private long lastTimeStamp = -1;

    /**
     * Links the two sides: offerEncoder appends caller data, and onInputBufferAvailable drains it
     * into codec input buffers. It is cleared on stop, so PCM left over from one session is not
     * fed to the next.
     */
    private final AudioCodecBuffer buffers = new AudioCodecBuffer();

    private final Object lock = new Object();
    private MediaCodec mediaCodec = null;
    private long startTimeStamp = -1;
    /**
     * Only prepare, start and stop change this flag. offerEncoder checks it, so data offered
     * before start or after stop is dropped.
     */
    private boolean isRun = false;

    private final AudioEncoder.EncodedAudioFrameListener frameListener;

    /**
     * Create an audio encoder.
     *
     * @param config Audio encoder configuration.
     */
    public AudioEncoder2(StudioConfig config, AudioEncoder.EncodedAudioFrameListener listener) {
        AppLog.log(TAG, "in");
        this.config = config;
        frameListener = listener;
    }

    /**
     * Queues PCM audio data for encoding while the encoder is running.
     *
     * @param data PCM audio data to be queued for encoding
     */
    public synchronized void offerEncoder(byte[] data) {
        if (!isRun) {
            return;
        }
        buffers.append(ByteBuffer.wrap(data));
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
    }

    @Override
    public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        if (index >= 0) {
            final ByteBuffer buf = codec.getInputBuffer(index);
            if (buf != null) {
                // render copies pending PCM into the codec's buffer and reports how many bytes it
                // wrote. That count becomes the queued length, and the presentation timestamp
                // comes from the same buffer object.
                int size = buffers.render(buf);
                codec.queueInputBuffer(index, 0, size, buffers.getPresentationTimestamp(), 0x0);
            }
        }
    }

    @Override
    public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        // Codec config buffers are skipped.
        final boolean isNonDesiredFrame = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;

        if (!isNonDesiredFrame && index >= 0) {
            final ByteBuffer buf = codec.getOutputBuffer(index);
            if (buf != null) {

                // The codec's offset and size are honoured, so only the valid encoded bytes are
                // copied out. The copy lets the listener keep the array after the codec buffer is
                // returned.
                buf.position(info.offset);
                final byte[] nal = new byte[info.size];
                buf.get(nal);

                // notify frame
                if (frameListener != null) {
                    // Converts microseconds to milliseconds, e.g. 1,500,000 us becomes 1500 ms.
                    final long timestamp = info.presentationTimeUs / 1000;

                    frameListener.onAudioFrame(nal, nal.length, timestamp);

                    lastTimeStamp = timestamp;
                }
            }
        }
        if (index >= 0) {
            codec.releaseOutputBuffer(index, false);
        }
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
    }


    public synchronized void prepare() {
        final String mime = MIME_TYPE;
        AppLog.log(TAG, "in ch:" + config.audioChannels + ", sr:" + config.audioSamplerate + ", br:" + config.audioBitrate);
        isRun = false;

        // The max input size is the platform's minimum AudioRecord buffer for stereo 16-bit PCM at
        // the configured rate, whatever audioChannels holds. The value is written back into the
        // shared config, so other readers of audioBuffersize see it too.
        config.audioBuffersize = AudioRecord.getMinBufferSize(config.audioSamplerate,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        AppLog.log(TAG, "KEY_MAX_INPUT_SIZE:" + config.audioBuffersize);

        final MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, config.audioSamplerate, config.audioChannels);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // The config bitrate is scaled by 1000, so 128 becomes 128000 bits per second.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.audioBitrate * 1000);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, config.audioBuffersize);

        try {
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            mediaCodec = MediaCodec.createEncoderByType(mime);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // setCallback puts the codec in asynchronous mode. On any failure mediaCodec is left
            // null, which turns start into a no-op.
            mediaCodec.setCallback(this);
        } catch (Exception e) {
            AppLog.log(TAG, "\n\n\nException:" + e + "\n\n\n");
            mediaCodec = null;
        }
    }

    public synchronized void start() {
        if (isRun || mediaCodec == null) {
            return;
        }
        // isRun is set before the codec starts, so PCM offered as soon as input callbacks begin is
        // accepted rather than dropped.
        isRun = true;
        synchronized (lock) {
            AppLog.log(TAG, "mediaCodec.start");
            startTimeStamp = -1;
            mediaCodec.start();
        }
    }

    public synchronized void stop() {
        if (!isRun) {
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            return;
        }
        isRun = false;
        AppLog.log(TAG, "in");
        synchronized (lock) {
            AppLog.log(TAG, "mediaCodec.stop");

            try {
                // Pending PCM is discarded before the codec stops. mediaCodec is nulled even if
                // stop or release throws, so prepare is required before the next start.
                buffers.clear();
                mediaCodec.stop();
                mediaCodec.release();
            } catch (Exception e) {
                AppLog.log(TAG, "error:" + e);
            } finally {
                mediaCodec = null;
            }
        }
    }
}
