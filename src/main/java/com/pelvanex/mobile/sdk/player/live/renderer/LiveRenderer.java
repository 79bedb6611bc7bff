/*
 * Wraps an ExoPlayer instance for live playback. Pushed PacketData frames go through an
 * ILiveStreamListener (the LiveStreamSource built here) into MediaCodec audio and video renderers,
 * and player, decoder and load events come back as ILiveRenderer callbacks or as Messages on the
 * callback Handler. Call init first. Then setMediaInfo or startHLSPlay calls startExoPlayer, which
 * creates the player and asks LiveRendererBuilder to build renderers. The builder answers through
 * onRenderers, which applies the stored volume and surface, prepares the player and marks the
 * build done. stopExoPlayer tears this state down, and rendererBuilderLock keeps it from racing a
 * rebuild in insertFrame.
 */
package com.pelvanex.mobile.sdk.player.live.renderer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.pelvanex.mobile.sdk.player.live.LivePlayerDefine;
import com.pelvanex.mobile.sdk.player.live.data.ErrorData;
import com.pelvanex.mobile.sdk.player.live.data.MediaData;
import com.pelvanex.mobile.sdk.player.live.data.PacketData;
import com.google.android.afexoplayer.DummyTrackRenderer;
import com.google.android.afexoplayer.ExoPlaybackException;
import com.google.android.afexoplayer.ExoPlayer;
import com.google.android.afexoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.afexoplayer.MediaCodecSelector;
import com.google.android.afexoplayer.MediaCodecTrackRenderer;
import com.google.android.afexoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.afexoplayer.TrackRenderer;
import com.google.android.afexoplayer.audio.AudioCapabilities;
import com.google.android.afexoplayer.audio.AudioTrack;
import com.google.android.afexoplayer.chunk.Format;
import com.google.android.afexoplayer.hls.HlsSampleSource;
import com.google.android.afexoplayer.upstream.BandwidthMeter;
import com.google.android.afexoplayer.upstream.DefaultAllocator;

import util.AppLog;

import java.io.IOException;

/**
 * All player, renderer and HLS source events are delivered to this one object. The builder also
 * calls back onRenderers and onRenderersError here, so every piece of shared state is changed from
 * these methods.
 */
public class LiveRenderer implements ExoPlayer.Listener, MediaCodecVideoTrackRenderer.EventListener, MediaCodecAudioTrackRenderer.EventListener, HlsSampleSource.EventListener
{
    /**
     * A null player means no active session. Almost every public method checks this and does
     * nothing, or returns 0, false or -1.
     */
    private ExoPlayer exoPlayer;
    /**
     * Set only by onRenderers(boolean) when a player exists. It is the source behind flush and
     * getBufferedDurationUs.
     */
    private LiveStreamSource mSampleSource;
    private LiveRendererBuilder liveRendererBuilder;
    private Context context;
    private String TAG = "";
    private Handler playerHandler;
    private Handler callback;
    private Surface surface;
    private GLSurfaceView glSurfaceView;
    /**
     * These are the message targets for volume, playback rate and surface. They stay null until
     * renderers are built and are cleared again by startExoPlayer and stopExoPlayer.
     */
    private TrackRenderer audioRenderer = null;
    private TrackRenderer videoRenderer = null;
    /**
     * Moves from IDLE to BUILDING in startExoPlayer, then to BUILT in onRenderers. It returns to
     * IDLE on stop, on a player error or on a builder error. getPlaybackState reports this value
     * in place of the player's own state while a build is pending.
     */
    private int rendererBuildingState;
    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;
    /**
     * Holds the builder check, cancel and rebuild in insertFrame as one step, so stopExoPlayer
     * cannot null the builder halfway through.
     */
    private final Object rendererBuilderLock = new Object();
    /**
     * Used both as indices into the renderer array and as the track type passed to
     * onStreamer_Frame.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 0;
    /**
     * Segment size, in bytes, of the DefaultAllocator behind each new LiveStreamSource: 64 * 1024
     * = 65536.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    public static final int RENDERER_COUNT = 2;

    private ILiveRenderer rendererListener;

    /**
     * A non-null value marks HLS mode. isHLSPlaying reads it, and onPlayerError reuses it to
     * restart the stream after a BehindLiveWindowException.
     */
    private String masterUrl = null;

    // Player State
    private int                             lastReportedPlaybackState = 1;
    /**
     * These hold the last values that maybeReportPlayerState acted on, so a repeated callback with
     * the same state and play flag is ignored.
     */
    private boolean                         lastReportedPlayWhenReady;
    /**
     * "audio" builds audio-only renderers and "none" makes isRun false, so frames and state
     * reports stop. Any other value builds both renderers.
     */
    private String videoQuality = "hd4k";
    private long debugInfoBufferingStartTime;
    /**
     * Zero means no audio frame has been seen yet. The first audio pts becomes the base for the
     * 1009 position messages.
     */
    private long firstAudioPts = 0;
    private float currentVolume = 1.0f;
    private float currentRate = 1.0f;
    private boolean isMute = false;
    private boolean isPause = false;
    /**
     * isFirstBufferCheck stays false until the first READY state is reported. isBufferingEnd is
     * true whenever no buffering episode is open, so each start (1001) is paired with one end
     * (1002).
     */
    private boolean isFirstBufferCheck = false;
    private boolean isBufferingEnd = true;
    /**
     * deviceType 4 routes state reporting to maybeReportPlayerStateForTV.
     */
    private int deviceType = 1;

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;

    private MediaData mediaData = null;
    private ILiveStreamListener streamListener;
    /**
     * Must run before playback starts. isRun and the creation of LiveRendererBuilder both depend
     * on context and playerHandler.
     */
    public void init(Context context, ILiveRenderer renderListener, Handler playerHandler, Handler callback, int deviceType) {
        this.context = context;
        this.rendererListener = renderListener;
        this.playerHandler = playerHandler;
        this.callback = callback;
        this.deviceType = deviceType;
    }

    public LiveRenderer(String playerName)
	{
        // The player name prefixes every log tag, including the builder's, which is this TAG plus
        // "Builder".
        TAG = playerName+"_Render";
	}

    public void start(int minBufferms) {
        // Keeps the current volume and always starts unmuted.
        start(minBufferms, currentVolume, false);
    }

    /**
     * start player in once state
     */
    public void start(int minBufferms, float volume, boolean mute) {
        AppLog.log(TAG, "in minBufferms:" + minBufferms);
        // Resets the per-session buffering flags, HLS URL and audio pts base. Creating the player
        // is left to setMediaInfo or startHLSPlay.
        isBufferingEnd = true;
        isFirstBufferCheck = false;
        masterUrl = null;
        firstAudioPts = 0;
        currentVolume = volume;
        isMute = mute;
    }

    /**
     * False while paused, before the player, builder, context or handler exist, or when the
     * quality is "none". Frame insertion and state reporting both stop while this is false.
     */
    public boolean isRun() {
        if (isPause) {
            return false;
        }
        if (exoPlayer == null || liveRendererBuilder == null || context == null || playerHandler == null || TextUtils.equals(videoQuality, "none")) {
            return false;
        }
        return true;
    }

    public void setCallback(Handler callback) {
        this.callback = callback;
    }

    public void setFirstAudioPTS(long pts) {
        firstAudioPts = pts;
    }

    private void maybeReportPlayerState()
    {
        // device type 4 is TV
        if(deviceType == 4) {
            maybeReportPlayerStateForTV();
            return;
        }

        if(!isRun()) {
            return;
        }
        
        // Returns -1 only when no player exists. While a build is pending it returns 2, so
        // listeners see a preparing state.
        int playbackState = getPlaybackState();
        if(playbackState == -1) {
            return;
        }
        
        
        boolean playWhenReady = getPlayWhenReady();
        AppLog.log(TAG, "lastReportedPlaybackState:" + lastReportedPlaybackState + ", playbackState:" + playbackState);
        // Only a change in the play flag or the playback state is handled, and only handled
        // changes are recorded in the last-reported fields.
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            // 4: ready, 3: buffering, 1: idle
            if (4 == playbackState) {
                AppLog.log(TAG, "DLCHK PlayerState STATE_READY isBufferingEnd:" + isBufferingEnd);
                // Buffering already ended after the first buffer, so nothing is reported.
                // Returning here also skips updating the last-reported fields, so the same READY
                // state is checked again on the next callback.
                if (isBufferingEnd && isFirstBufferCheck) {
                    return;
                }
                isBufferingEnd = true;
                // True only for the first READY ever reported. That lets the listener tell the
                // first buffer apart from a later rebuffer.
                boolean isBufferingEventReplay = isFirstBufferCheck == false;
                if(!isFirstBufferCheck) {
                    isFirstBufferCheck = true;
                    AppLog.log(TAG, "DLCHK PlayerState STATE_READY onFirstBufferInfo call");
                    if(rendererListener != null)
                    rendererListener.onFirstBufferInfo();
                }
                long diff = System.currentTimeMillis() - debugInfoBufferingStartTime;
                AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_END ElapsedTime:" + diff);
                if(rendererListener != null)
                    rendererListener.onBufferingStateChange(1002, isBufferingEventReplay);
            } else if (3 == playbackState) {
                // Converts the buffered duration to whole seconds, dropping any fraction. For
                // example, 2,500,000 gives 2, and anything below 1,000,000 gives 0.
                float rate = getBufferedDurationUs();
                int bufferDuration = 0;
                if(rate > 0) {
                    bufferDuration = (int)(rate / 1000000.0f);
                }
                AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING Buffer:" + bufferDuration + ", End:" + isBufferingEnd);
                // Before the first buffer, a buffering start is reported once (isBufferingEnd goes
                // from true to false), and nothing is flushed.
                if(isFirstBufferCheck == false) {
                    AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_START First");
                    if(isBufferingEnd) {
                        isBufferingEnd = false;
                        debugInfoBufferingStartTime = System.currentTimeMillis();
                        if(rendererListener != null)
                            rendererListener.onBufferingStateChange(1001, false);
                    }
                } else {
                    // After the first buffer, a rebuffer with under one second queued flushes the
                    // sample source and opens a new episode. With a second or more queued, the
                    // state is recorded but nothing is reported.
                    if(bufferDuration < 1 && isBufferingEnd) {
                        flush();
                        AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_START");
                        debugInfoBufferingStartTime = System.currentTimeMillis();
                        if(rendererListener != null)
                            rendererListener.onBufferingStateChange(1001, false);
                        isBufferingEnd = false;
                    }
                }
            } else if (1 == playbackState) {
                AppLog.log(TAG, "DLCHK PlayerState ExoPlayer.STATE_IDLE");
            }

            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    /**
     * Same state machine as maybeReportPlayerState, with one difference covered below.
     */
    private void maybeReportPlayerStateForTV()
    {
        if(!isRun()) {
            return;
        }
        
        int playbackState = getPlaybackState();
        if(playbackState == -1) {
            return;
        }
        
        boolean playWhenReady = getPlayWhenReady();
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            // 4: ready, 3: buffering, 1: idle
            if (4 == playbackState) {
                AppLog.log(TAG, "DLCHK PlayerState STATE_READY isBufferingEnd:" + isBufferingEnd);
                // Unlike the non-TV path, this case falls through, so the last-reported fields are
                // still updated and the same READY state is not checked again.
                if (isBufferingEnd && isFirstBufferCheck) {
                    AppLog.log(TAG, "DLCHK isBufferingEnd:true");
                } else {
                    isBufferingEnd = true;
                    boolean isBufferingEventReplay = isFirstBufferCheck == false;
                    if (!isFirstBufferCheck) {
                        isFirstBufferCheck = true;
                        AppLog.log(TAG, "DLCHK PlayerState STATE_READY onFirstBufferInfo call");
                        if (rendererListener != null)
                            rendererListener.onFirstBufferInfo();
                    }
                    long diff = System.currentTimeMillis() - debugInfoBufferingStartTime;
                    AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_END ElapsedTime:" + diff);
                    if (rendererListener != null)
                        rendererListener.onBufferingStateChange(1002, isBufferingEventReplay);
                }
            } else if (3 == playbackState) {
                float rate = getBufferedDurationUs();
                int bufferDuration = 0;
                if (rate > 0) {
                    bufferDuration = (int) (rate / 1000000.0f);
                }
                AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING Buffer:" + bufferDuration + ", End:" + isBufferingEnd);
                if (isFirstBufferCheck == false) {
                    AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_START First");
                    if (isBufferingEnd) {
                        isBufferingEnd = false;
                        debugInfoBufferingStartTime = System.currentTimeMillis();
                        if (rendererListener != null)
                            rendererListener.onBufferingStateChange(1001, false);
                    }
                } else {
                    if (bufferDuration < 1 && isBufferingEnd) {
                        flush();
                        AppLog.log(TAG, "DLCHK PlayerState STATE_BUFFERING_START");
                        debugInfoBufferingStartTime = System.currentTimeMillis();
                        if (rendererListener != null)
                            rendererListener.onBufferingStateChange(1001, false);
                        isBufferingEnd = false;
                    }
                }
            } else if (1 == playbackState) {
                AppLog.log(TAG, "DLCHK PlayerState ExoPlayer.STATE_IDLE");
            }

            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }

    }
    /**
     * Only drops references. Stopping and releasing the player happens in stop, through
     * stopExoPlayer.
     */
    public void release() {
        context = null;
        exoPlayer = null;
        masterUrl = null;
        callback = null;
        playerHandler = null;
        rendererListener = null;
    }
    public void startHLSPlay(String url, int initBufferMs, String signedCookie, int deviceType){
        // Set before startExoPlayer, so isHLSPlaying and the behind-live-window restart can see
        // the URL. The start and minimum buffer use the same value, and the codec type passed is
        // 0.
        masterUrl = url;
        startExoPlayer(initBufferMs, initBufferMs, 0);
        if (liveRendererBuilder != null) {
            // The builder receives the deviceType argument, because the field is assigned only
            // after this call.
            liveRendererBuilder.startHlsMidUrl(url, signedCookie, deviceType);
        }
        this.deviceType = deviceType;
    }

    public void stop(){
        AppLog.log(TAG, "in");
        stopExoPlayer();
    }

    public void seekTo(long timeMs) {
        if(exoPlayer != null) {
            exoPlayer.seekTo(timeMs);
        }
    }

    /**
     * Frames are dropped silently when isRun is false, the packet or its buffer is missing, or the
     * size is zero or less.
     */
    public void insertFrame(PacketData packetData) {
        if(!isRun()) {
            return;
        }
        if(packetData == null) {
            AppLog.log(TAG, "packetData == null return");
            return;
        }
        if(packetData.getMediaBuffer() == null)  {
            AppLog.log(TAG, "getMediaBuffer == null return");
            return;
        }
        if(packetData.getSize() <= 0) {
            AppLog.log(TAG, "getMediaBuffer getSize() 0 return");
            return;
        }
        // Video frames are dropped until a surface has been set. Audio frames always pass this
        // check.
        if(surface != null || packetData.getFrameType() == PacketData.MEDIA_FREAM_TYPE.AUDIO_FRAME) {
        } else {
            return;
        }

        boolean isFrameHandled = false;
        switch (packetData.getFrameType())
        {
            case AUDIO_FRAME:
                // Only the first audio frame of a session sets the base, because start resets it
                // to 0.
                if(firstAudioPts == 0) {
                    firstAudioPts = packetData.getPts();
                }
                // The pts is divided by 10 before it is passed on, for example 900000 becomes
                // 90000. streamListener must already be set by onRenderers; this method never
                // checks it for null.
                isFrameHandled = streamListener.onStreamer_Frame(TYPE_AUDIO, true, packetData.getPts() / 10, packetData.getMediaBuffer(), packetData.getSize());
                if(firstAudioPts != 0 && isRun()) {
                    if(callback != null) {
                        // Message 1009 carries the base pts plus the current position times 10000.
                        // For example, a base of 5,000,000 at position 2,000 gives 5,000,000 +
                        // 20,000,000 = 25,000,000.
                        callback.sendMessage(callback.obtainMessage(1009, firstAudioPts + (getCurrentPosition() * 10000L)));
                    }
                }
                break;
            case VIDEO_IFRAME:
                isFrameHandled = streamListener.onStreamer_Frame(TYPE_VIDEO, true, packetData.getPts() / 10, packetData.getMediaBuffer(), packetData.getSize());
                break;
            case VIDEO_PFRAME:
                isFrameHandled = streamListener.onStreamer_Frame(TYPE_VIDEO, false, packetData.getPts() / 10, packetData.getMediaBuffer(), packetData.getSize());
                break;
        }

        // rebuild the renderers when the frame was not taken
        if (isFrameHandled || mediaData == null) {
            return;
        }

        synchronized (rendererBuilderLock) {
            if (liveRendererBuilder != null) {
                liveRendererBuilder.cancel();
                liveRendererBuilder.buildRenderers(TextUtils.equals("audio", videoQuality));
                // Sends the stored media info to streamListener right after buildRenderers is
                // started.
                streamListener.onStreamer_MediaInfo(mediaData);
            }
        }
    }

    public void setMediaInfo(MediaData mediaData) {
        // A null argument is ignored. Otherwise the info is kept for later rebuilds, the player is
        // started with its start and default buffer sizes, and the info is forwarded to the
        // current stream source.
        if (mediaData != null) {
            AppLog.log(TAG, "DLCHK mediainfo CodecType : "+mediaData.getVideoCodecType());
            this.mediaData = mediaData;
            startExoPlayer(mediaData.getStartBufferMillis(), mediaData.getDefaultBufferMillis(), mediaData.getVideoCodecType());
            if (streamListener != null) {
                streamListener.onStreamer_MediaInfo(mediaData);
            }
        }
    }

    /**
     *  VideoQuality : 'audio' plays audio only, 'none' stops rendering
     */
    public void setVideoQuality(String videoQuality){
        // Takes effect on the next renderer build (changeMode, insertFrame rebuild or
        // startExoPlayer), except "none", which isRun checks at once.
        this.videoQuality = videoQuality;
    }

    public void setLowLatency(int pushTime) {

        if (exoPlayer != null) {
            AppLog.log(TAG, "in DLCHK pushTime:" + pushTime);
            // pushTime is scaled by 1000 and compared with how far the buffered position is ahead
            // of the current one. For example, pushTime 3 gives 3000; with current 10000 and
            // buffered 14000 the gap is 4000 ≥ 3000, so it seeks to 11000. With a smaller gap
            // nothing happens.
            long checkVal = (long)pushTime * 1000L;
            long currentTimeUs = getCurrentPosition();
            long bufferedTimeUs = getBufferedPosition();
            long seekTimeUs = bufferedTimeUs - checkVal;
            if((bufferedTimeUs - currentTimeUs) >= checkVal) {
                AppLog.log(TAG, "in DLCHK current:" + currentTimeUs + ", buffered:" + bufferedTimeUs + ", seekTo:" + seekTimeUs);
                exoPlayer.seekTo(seekTimeUs);
            }
        }
    }

    public long getBufferedDurationUs() {
        // Returns 0 before a source exists, which maybeReportPlayerState reads as under one second
        // buffered.
        if(mSampleSource == null)
        {
            return 0;
        }

        return mSampleSource.getBufferedDurationUs();
    }

    public long getBufferedPosition() {
        if(exoPlayer == null)
            return 0;
        return exoPlayer.getBufferedPosition();
    }

    public void mute() {
        AppLog.log(TAG, "exoPlayer:" + exoPlayer + " audioRenderer:"+audioRenderer);
        // Before renderers exist nothing is sent and isMute is left unchanged. Only the flag set
        // by start or an earlier mute decides what onRenderers applies.
        if (exoPlayer != null && audioRenderer != null) {
            AppLog.log(TAG, "sendMessage MSG_SET_VOLUME 0f");
            isMute = true;
            // message 1 sets the volume
            exoPlayer.sendMessage(audioRenderer, 1, 0f);
        }
    }

    public void unmute() {
        AppLog.log(TAG, "exoPlayer:" + exoPlayer + " audioRenderer:"+audioRenderer);
        if (exoPlayer != null && audioRenderer != null) {
            AppLog.log(TAG, "sendMessage MSG_SET_VOLUME "+currentVolume+"f");
            // A stored volume of 0 would keep playback silent after unmute, so it is reset to full
            // volume.
            if(currentVolume <= 0) {
                currentVolume = 1;
            }
            isMute = false;
            exoPlayer.sendMessage(audioRenderer, 1, currentVolume);
        }
    }

    public void setVolume(float volume) {
        // Values outside 0.0 to 1.0 are ignored, and so are calls made before renderers exist. In
        // that case currentVolume keeps its old value for onRenderers to apply.
        if (exoPlayer == null || audioRenderer == null || volume > 1.0f || volume < 0.0f) {
            return;
        }
        AppLog.log(TAG, "volume:" + volume);
        currentVolume = volume;
        exoPlayer.sendMessage(audioRenderer, 1, volume);
    }

    public void setSurface(Surface surface, GLSurfaceView glSurfaceView) {

        AppLog.log(TAG, "sendMessage setSurface : " + surface + " exoPlayer : " + exoPlayer);
        this.surface = surface;
        this.glSurfaceView = glSurfaceView;
        // message 1 sets the video surface
        if (surface == null) {
            if (exoPlayer != null && videoRenderer != null) {
                AppLog.log(TAG, "blockingSendMessage");
                exoPlayer.blockingSendMessage(videoRenderer, 1, this.surface);
            }
        } else {
            if (exoPlayer != null && videoRenderer != null) {
                AppLog.log(TAG, "sendMessage");
                exoPlayer.sendMessage(videoRenderer, 1, this.surface);
            }
        }
    }

    /**
     * Same as the two-argument version, but leaves the stored GLSurfaceView unchanged. onRenderers
     * passes that view to the next video renderer.
     */
    public void setSurface(Surface surface) {

        AppLog.log(TAG, "sendMessage setSurface " + surface + " exoPlayer : "+exoPlayer);
        this.surface = surface;
        if (surface == null) {
            if (exoPlayer != null && videoRenderer != null) {
                AppLog.log(TAG, "blockingSendMessage");
                exoPlayer.blockingSendMessage(videoRenderer, 1, this.surface);
            }
        } else {
            if (exoPlayer != null && videoRenderer != null) {
                AppLog.log(TAG, "sendMessage");
                exoPlayer.sendMessage(videoRenderer, 1, this.surface);
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Does not change ExoPlayer's own playWhenReady. Pausing makes isRun false, which drops
        // incoming frames, and flushes the sample source so playback resumes from fresh data.
        isPause = !playWhenReady;
        if(playWhenReady == false) {
            flush();
        }
    }

    public void flush() {
        // Does nothing before onRenderers(boolean) has created a source, and nothing after
        // stopExoPlayer clears it.
        AppLog.log(TAG, "DLCHK FLUSH");
        if(mSampleSource == null)
        {
            return;
        }
        mSampleSource.flush();
    }

    public void setStreamerListener(ILiveStreamListener listener) {
        streamListener = listener;
    }

    public void setMinBuffer(int startms, int minms) {
        // Passed straight to the player; calls made before startExoPlayer are lost.
        if(exoPlayer != null) {
            exoPlayer.setMinBuffer(startms, minms);
        }
    }

    public void setPlayRate(float rate) {
        if(exoPlayer == null) {
            return;
        }
        if(audioRenderer == null) {
            return;
        }
        // Only rates from 0.5 to 2.0 inclusive are sent, and a rate equal to the current one is
        // skipped. For example, 1.5 sends PlaybackParams with speed 1.5.
        if(rate < 0.5f) {
            return;
        }
        else if(2.0f < rate) {
            return;
        }
        if(currentRate == rate) {
            return;
        }
        AppLog.log(TAG, "DLCHK rate:"+rate);
        // message 2 sets the playback params
        exoPlayer.sendMessage(audioRenderer, 2, new PlaybackParams().setSpeed(rate));
        currentRate = rate;
    }

    /**
     * return current playing time, return milisecond
     */
    public long getCurrentPosition(){
        // Returns 0 when no player exists, which makes the 1009 message in insertFrame fall back
        // to the bare audio pts base.
        if(exoPlayer == null)     return 0;
        return exoPlayer.getCurrentPosition();
    }

    public int getPlaybackState(){
        // 2: preparing, 1: idle
        if(rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return 2;
        }

        int playbackState = exoPlayer != null ? exoPlayer.getPlaybackState() : -1;
        // After prepare, an idle player is reported as preparing, since prepare has already been
        // called on it.
        if(rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playbackState == 1)
        {
            playbackState = 2;
        }

        return playbackState;
    }

    public boolean getPlayWhenReady(){
        if(exoPlayer == null) {
            return false;
        }else{
            return exoPlayer.getPlayWhenReady();
        }
    }

    public boolean isHLSPlaying(){
        // True only while an HLS URL is set and both the player and the builder exist. stop and
        // release clear one or more of these.
        if(masterUrl != null && exoPlayer != null && liveRendererBuilder != null) {
            return true;
        }else{
            return false;
        }
    }

    public void setSignedCookie(String cookie) {
        // Ignored when no builder exists, for example before startExoPlayer or after stop.
        if(liveRendererBuilder != null) {
            liveRendererBuilder.setSignedCookie(cookie);
        }
    }

    private void startExoPlayer(int initBufferms, int minBufferms, int codecType) {
        AppLog.log(TAG, "DLCHK startExoPlayer startBufferms:"+initBufferms+" , minBufferms:"+minBufferms+", codecType:"+codecType);
        // An existing player is kept only for video playback whose video renderer is already
        // built. Audio-only mode, or a missing video renderer, tears it down so a fresh player and
        // renderer set is created.
        boolean isAudioOnly = TextUtils.equals("audio", videoQuality) ? true : false;
        if((isAudioOnly || videoRenderer == null) && exoPlayer != null) {
            AppLog.log(TAG, "stopExoPlayer");
            stopExoPlayer();
        }

        if(exoPlayer == null)
        {
            AppLog.log(TAG, "ExoPlayer.Factory.new");
            // Created for 2 renderers with the given start and minimum buffer sizes. codecType is
            // only logged here.
            exoPlayer = ExoPlayer.Factory.newInstance(2, initBufferms, minBufferms);
            exoPlayer.addListener(this);

            lastReportedPlaybackState = 1;
            rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
            // The builder is kept across restarts of the player. It is recreated only after
            // stopExoPlayer has nulled it.
            if(liveRendererBuilder == null)
                liveRendererBuilder = new LiveRendererBuilder(context, this, playerHandler, TAG+"Builder");

            if(rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
                exoPlayer.stop();
            }

            // Cancels any pending build and clears the old renderers before marking BUILDING.
            // maybeReportPlayerState then reports the preparing state before buildRenderers runs.
            liveRendererBuilder.cancel();
            videoRenderer = null;
            audioRenderer = null;
            rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
            maybeReportPlayerState();
            liveRendererBuilder.buildRenderers(isAudioOnly);
            // Playback begins as soon as onRenderers prepares the player.
            exoPlayer.setPlayWhenReady(true);
        }
    }

    private void stopExoPlayer() {
        AppLog.log(TAG, "in");
        // The player is stopped, released and nulled first, so any later builder callback finds
        // exoPlayer null and returns early.
        if (exoPlayer != null) {
            AppLog.log(TAG, "exoPlayer.stop in");
            exoPlayer.stop();
            AppLog.log(TAG, "exoPlayer.release in");
            exoPlayer.release();
            exoPlayer = null;
        }

        if(liveRendererBuilder != null) {
            // Cancels and drops the builder under the same lock as insertFrame's rebuild.
            synchronized (rendererBuilderLock) {
                AppLog.log(TAG, "in");
                liveRendererBuilder.cancel();
                liveRendererBuilder = null;

            }
        }

        // Renderers and source are cleared here, so volume, rate and surface calls do nothing
        // until startExoPlayer runs again.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        mSampleSource = null;
        videoRenderer = null;
        audioRenderer = null;
        AppLog.log(TAG, "out");
    }

    public void changeMode() {
        // Rebuilds renderers to match the current videoQuality, for example after switching to
        // "audio", and then sends the stored media info again. Nothing happens without media info
        // or a builder.
        if(mediaData == null) {
            return;
        }
        if(liveRendererBuilder != null) {
            liveRendererBuilder.cancel();
            liveRendererBuilder.buildRenderers(TextUtils.equals("audio", videoQuality));
            streamListener.onStreamer_MediaInfo(mediaData);
        }
    }

    // ExoPlayer.Listener implementation
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The arguments are ignored. maybeReportPlayerState reads the state directly from the
        // player.
        maybeReportPlayerState();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        AppLog.log(TAG, "\n\n\nExoPlaybackException:"+e+"\n\n\n");
        // A behind-live-window error is detected from the message text. It only restarts HLS from
        // masterUrl, without a signed cookie, and is not reported as an error.
        if(e.getMessage() != null && e.getMessage().contains("BehindLiveWindowException") && !TextUtils.isEmpty(masterUrl) && liveRendererBuilder != null) {
            liveRendererBuilder.cancel();
            liveRendererBuilder.startHlsMidUrl(masterUrl, null, deviceType);
            return;
        }
        AppLog.log(TAG, Log.getStackTraceString(new Exception()));
        // Any other error resets the build state and sends 1008. Only a message equal to
        // "java.lang.IllegalStateException" maps to the try-restart error; everything else maps to
        // the playing error.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;

        if(callback != null) {
            if(TextUtils.equals("java.lang.IllegalStateException", e.getMessage())) {
                callback.sendMessage(callback.obtainMessage(1008, LivePlayerDefine.PLAYER_ERROR.ERROR_PLAYER_TRY_RESTART));
            } else {
                callback.sendMessage(callback.obtainMessage(1008, LivePlayerDefine.PLAYER_ERROR.ERROR_PLAYING));
            }
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    // MediaCodecVideoTrackRenderer.EventListener Event

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AppLog.log(TAG, "onVideoSizeChanged width:" + width + " height:" + height);
        // Only width and height are filled in, and the MediaData is sent as message 7.
        MediaData mediaData = new MediaData();
        mediaData.setVideoWidth(width);
        mediaData.setVideoHeight(height);
        if(callback != null)
            callback.sendMessage(callback.obtainMessage(7, mediaData));
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        AppLog.log(TAG, "count:" + count+" elapsed:"+elapsed);
        // The threshold of 120 matches the value passed to the video renderer constructor in
        // onRenderers. Reaching it asks the listener to lower the quality.
        if(rendererListener != null && count >= 120) {
            rendererListener.onQualityDown(true);
        }
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
        AppLog.log(TAG, "onDrawnToSurface???");
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        AppLog.log(TAG, "\n\n\nonDecoderInitializationError:" + e+"\n\n\n");
        // 903 is used when the exception has no format. Otherwise width ≤ 0 gives 901, height ≤ 0
        // gives 902, an empty mime type gives 904, and anything else gives 900, checked in that
        // order. The code is wrapped with the init error code and sent as 1008.
        int code = 903;
        if(e.format != null) {
            if (e.format.width <= 0) {  
                code = 901;
            }
            else if (e.format.height <= 0) {
                code = 902;
            }
            else if(TextUtils.isEmpty(e.format.mimeType)) {
                code = 904;
            }
            else {
                code = 900;
            }
        }
        ErrorData errorData = new ErrorData("client", code, LivePlayerDefine.PLAYER_ERROR.ERROR_PLAYER_INIT.getCode());
        if(callback != null)
            callback.sendMessage(callback.obtainMessage(1008, errorData));
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        AppLog.log(TAG, "onCryptoError");
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
        AppLog.log(TAG, "onDecoderInitialized decoderName:" + decoderName + " elapsedRealtimeMs:" + elapsedRealtimeMs + " initializationDurationMs:" + initializationDurationMs);
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long elapsedRealtimeMs) {
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
        // Each completed load sends the same 1009 position message as insertFrame, but only after
        // an audio pts base has been captured.
        if (firstAudioPts != 0 && exoPlayer != null && callback != null) {
                callback.sendMessage(callback.obtainMessage(1009, firstAudioPts + (exoPlayer.getCurrentPosition() * 10000L)));
        }
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
        AppLog.log(TAG, "onLoadCanceled sourceId:" + sourceId + " bytesLoaded:" + bytesLoaded);
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        AppLog.log(TAG, "onLoadError sourceId:" + sourceId + " IOException:" + e);
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
        AppLog.log(TAG, "onUpstreamDiscarded sourceId:" + sourceId);
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
        // Every downstream format change is forwarded as a quality change with the new format.
        AppLog.log(TAG, "onDownstreamFormatChanged sourceId:" + format.id + " trigger:" + trigger + " mediaTimeMs:" + mediaTimeMs + " format:" + format.width + "x" + format.height+" bitrate:"+format.bitrate);
        if(rendererListener != null)
            rendererListener.onChangeQuality(format);
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
        AppLog.log(TAG, "\n\n\nERROR_PLAYER_INIT error:" + e + "\n\n\n");
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
        AppLog.log(TAG, "\n\n\nERROR_PLAYER_INIT error:" + e + "\n\n\n");
        // Unlike write errors, which are only logged, audio track initialization failures are
        // reported as 1008 with the player-init error.
        if(callback != null) {
            callback.sendMessage(callback.obtainMessage(1008, LivePlayerDefine.PLAYER_ERROR.ERROR_PLAYER_INIT));
        }
    }

    /**
     * onRenderers(boolean) sets the new LiveStreamSource as this listener. A false return from
     * onStreamer_Frame makes insertFrame rebuild the renderers.
     */
    public interface ILiveStreamListener {
        void onStreamer_MediaInfo(MediaData mediaData);
        boolean onStreamer_Frame(int trackType, boolean isKeyFrame, long dts, byte[] buffer, int size);
    }

    public void onRenderers(boolean viewOnly)
    {
        // Each build gets a fresh source and allocator, so old buffered samples are never reused.
        LiveStreamSource streamSource = new LiveStreamSource(new DefaultAllocator(BUFFER_SEGMENT_SIZE));

        int rendererCount = RENDERER_COUNT;
        TrackRenderer[] renderers = new TrackRenderer[RENDERER_COUNT];
        // viewOnly builds a one-slot array holding only the audio renderer, and no video renderer
        // is created.
        if(viewOnly)
        {
            renderers = new TrackRenderer[RENDERER_COUNT-1];
        }
        else
        {
            AppLog.log(TAG, "new MediaCodecVideoTrackRenderer");
            renderers[TYPE_VIDEO] = new MediaCodecVideoTrackRenderer(context,  streamSource, MediaCodecSelector.DEFAULT,
                    MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000, playerHandler, this, 120, glSurfaceView);
        }
        AppLog.log(TAG, "new MediaCodecAudioTrackRenderer");
        renderers[TYPE_AUDIO] = new MediaCodecAudioTrackRenderer(streamSource, MediaCodecSelector.DEFAULT, null, true,
                playerHandler, this, AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
        // The stream listener switches to the new source before the player check below, so frames
        // go to it even if this build is then discarded.
        setStreamerListener(streamSource);

        if (exoPlayer == null)
        {
            AppLog.log(TAG, "exoplayer null");
            return;
        }
        AppLog.log(TAG, "in");
        mSampleSource = streamSource;
        // Audio-only mode sets the source to audio only and limits the dummy-filling loop to the
        // first slot.
        if (viewOnly) {
            mSampleSource.setAudioOnly(true);
            rendererCount = 1;
        }

        for (int i = 0; i < rendererCount; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }

        if (viewOnly) {
            AppLog.log(TAG, "VIDEO_QUALITY.VIDEO_QUALITY_AUDIO_ONLY");
            videoRenderer = null;
            audioRenderer = renderers[TYPE_AUDIO];
        } else {
            videoRenderer = renderers[TYPE_VIDEO];
            audioRenderer = renderers[TYPE_AUDIO];
        }

        // New renderers start at their default volume, so the stored mute state or volume is
        // applied to them.
        if(isMute) {
            mute();
        }
        else
        {
            setVolume(currentVolume);
        }

        AppLog.log(TAG, "surface : " + surface + "," + videoRenderer + ", " + exoPlayer);
        // A surface set while no renderers existed is handed to the new video renderer before
        // prepare.
        if(surface != null && videoRenderer != null && exoPlayer != null) {
            AppLog.log(TAG, "sendMessage");
            exoPlayer.sendMessage(videoRenderer, 1, surface);
        }
        if(exoPlayer != null) {
            AppLog.log(TAG, "prepare");
            exoPlayer.prepare(renderers);
        }
        // Marked BUILT after prepare, so getPlaybackState can map the player's idle state to
        // preparing.
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
        AppLog.log(TAG, "out");
    }

    /**
     * Takes a renderer array built elsewhere and fills empty slots with dummies. mSampleSource and
     * streamListener are not updated, so flush and getBufferedDurationUs use whatever source was
     * set before.
     */
    public void onRenderers(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter)
    {
        if (exoPlayer == null)
        {
            AppLog.log(TAG, "BandwidthMeter in exoPlayer == null return");
            return;
        }

        for (int i = 0; i < RENDERER_COUNT; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }

        audioRenderer = renderers[TYPE_AUDIO];
        videoRenderer = renderers[TYPE_VIDEO];

        if(isMute) {
            mute();
        }
        else
        {
            setVolume(currentVolume);
        }

        AppLog.log(TAG, "surface:"+surface);
        if(surface != null && exoPlayer != null) {
            // Sent without checking videoRenderer for null, because the loop above has already
            // replaced any null slot with a dummy.
            exoPlayer.sendMessage(videoRenderer, 1, surface);
        }
        // Invoke the player.
        if(exoPlayer != null) {
            exoPlayer.prepare(renderers);
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    public void onRenderersError(Exception e) {
        AppLog.log(TAG, "onRenderersError");
        // Returning to IDLE lets the report show the player's own state again, instead of the
        // forced preparing value.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        maybeReportPlayerState();
    }

    /**
     * onBufferingStateChange gets 1001 when buffering starts and 1002 when it ends. The replay
     * flag is true only on the first end.
     */
    public interface ILiveRenderer
    {
        void onBufferingStateChange(int state, boolean isBufferingEventReplay);
        void onFirstBufferInfo();
        void onChangeQuality(Format format);
        void onQualityDown(boolean isDroppedFrame);
    }

}
