/*
 * Wraps a playback session in the native library "streamer". Callers configure it through many
 * native setters for quality, servers, logging and account values. They drive it with start,
 * startHls, stop and changeQuality, and read status through getPlayerStatusInfo. Results flow back
 * through streamerDataCallback and streamerErrorCallback. Both forward to the single
 * StreamerCallback held in a public field, so whatever is stored there receives every data and
 * error event.
 */
package com.pelvanex.mobile.sdk.streamer;

import android.content.Context;

import com.pelvanex.mobile.sdk.player.live.data.PlayerStatusData;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import org.json.JSONException;

public class PlayerStreamer {
    private static final String TAG = "SDK";


    /**
     * Both methods declare checked reflection and encoding exceptions, so an implementation may
     * throw them, and they pass straight through the dispatch methods below.
     */
    public interface StreamerCallback {
        public void onStreamerData(int what, Object obj) throws UnsupportedEncodingException, IllegalAccessException, InstantiationException, JSONException;

        public void onStreamerError(int errorCode, String strErrorMsg) throws IllegalAccessException, InstantiationException;
    }


    private Context mContext;
    private String mIdentity;

    public native void init();

    public native void setSDKConfig(String strConfig);

    public native void setVideoQuality(int nLevel);

    public native void setEnableAdaptivePlayMode(boolean bEnable);

    public native void setEnableWiFiMode(boolean bEnable);

    public native int start();

    public native void changeQuality(int nQuality);

    public native void setChargeMode(boolean bChargeMode);

    public native void startHls();

    public native void stop();

    public native void disconnectGateway();

    public native void changePlayerBufferState(boolean bOpen);

    public native void insertAvailableAutoQuality(int serverQuality, boolean vr);

    public native void setLowLatency(boolean isEnable);

    public native PlayerStatusData getPlayerStatusInfo();

    public native void setGatewayServerInfo(String server, int port);

    public native void setBinBoutLog(String bin);

    public native void sendLiveUALog(int platform, String game);

    public native void setForceQuality(int serverQuality);

    public native void setIsDebugMode(boolean bDebug);

    public native void setSuvLog(String clog);

    public native void setUserAgent(String userAgent);

    public native void setAndroidBroadInfo(boolean bAudioOnly, boolean bLowPerformance, boolean bSeamless, String strQualityInfo, String strMultiLanguage, String strPageRedirect, int nVersionCode, int nConfigUnlockCode);

    public native void setMobileLabExperiment(String config);

    public native void setCenterServerInfo(String centerServer, int centerPort);

    public native void setResourceManagerInfo(String resourceManagerAddr, String resourceManagerPath
            , int resourceManagerPort, String jncryptPassword, int centerServerConnectTimeoutMillis, boolean isUseSSL);

    public native void setBufferDurtaion(int bufferDurtaion);

    public native void setFanticket(String fanticket);

    public native void setPassword(String bbspass);

    public native void setBJId(String bjId);

    public native void setCookie(String cookie);

    public native void setDeviceType(int nDeviceType);

    public native boolean isKRCountyCode();

    /**
     * Replaces any earlier listener. Because the field is public, code can also assign it directly
     * without going through this method.
     */
    public void callbackRegistration(StreamerCallback streamerCallback) {
        this.streamerCallback = streamerCallback;
    }

    /**
     * After this call both dispatch methods return without doing anything, so later events are
     * dropped rather than queued.
     */
    public void callbackUnRegistration() {
        streamerCallback = null;
    }

    public StreamerCallback streamerCallback = null;

    /**
     * Forwards what and obj unchanged, and obj keeps its static type Object, so any casting is
     * left to the listener.
     */
    public void streamerDataCallback(int what, Object obj) throws UnsupportedEncodingException, IllegalAccessException, InstantiationException, JSONException {
        if (streamerCallback != null) {
            streamerCallback.onStreamerData(what, obj);
        }
    }

    /**
     * Uses the same null check as the data path: with no listener, the error code and message are
     * discarded. Exceptions thrown by the listener propagate to the caller.
     */
    public void streamerErrorCallback(int nErrorCode, String strErrorMsg) throws IllegalAccessException, InstantiationException {
        if (streamerCallback != null) {
            streamerCallback.onStreamerError(nErrorCode, strErrorMsg);
        }
    }

    public native void uninit();

    public native void setBitrate(int nVideoMaxBitRate);

    public native void setEnableFeaturing(boolean bFeaturing);

    /**
     * Being static, this can be called without an instance. The library is loaded only in the
     * constructors here, though, so a call before any of them has run fails with
     * UnsatisfiedLinkError.
     */
    public static native String getOnestoreKey();

    public native void setBroadNumber(int broadNumber);

    public native void setFixedParent(boolean bLikeBoard, long nId , int nType);

    public native void processVideoData(ByteBuffer buffer, int bufferSize);

    public native void sendJointlyData(String strSend);

    /**
     * Every construction calls System.loadLibrary. Repeat loads of the same library by the same
     * class loader are ignored, so all instances share one loaded library. The tag "a" gives the
     * identity "ZPlayer_a".
     */
    public PlayerStreamer(String strTag) {
        mIdentity = "ZPlayer_" + strTag;
        System.loadLibrary("streamer");
    }

    public void setContext(Context context) {
        mContext = context;
    }

}
