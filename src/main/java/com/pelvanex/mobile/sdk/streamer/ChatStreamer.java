/*
 * Bridges a chat session to the native library "streamer". Connect, send and disconnect requests
 * go out through the native methods. Chat data comes back as a (what, json) pair through
 * dataCallback to the single registered ChattingCallback. The library is loaded in the
 * constructor, so the native methods work only once an instance exists.
 */
package com.pelvanex.mobile.sdk.streamer;

import org.json.JSONException;

public class ChatStreamer {

    /**
     * Set only in the constructor as "ChatStreamer_" plus the tag, so the tag "main" gives
     * "ChatStreamer_main".
     */
    private String mIdentity;

    public interface ChattingCallback {
        void onChatData(int what, String json) throws JSONException;
    }

    /**
     * Holds at most one listener: a later setCallback replaces the earlier one, and passing null
     * clears it.
     */
    private ChattingCallback chattingCallback = null;

    public native void init();
    public native void uninit();

    public native void connectChatServer(boolean bGroupSession, String strServerAddr, int nServerPort,
                                         int nChannel, String strMyID, String strBBSServer,
                                         String strAuthString,int rejoin, String strUserFlag);

    public native void disconnectChat();

    public native void sendJoinComplete();

    public native void sendChatSlowMode(int nSlowMode, int nSlowModeType);

    public native void sendChatBlockMode(int nMode);

    public native void sendChatManagerMessage(byte[] nVoiceType);

    public native void sendNicknameColor(String strNickname, String strColor);

    /**
     * The message travels as raw bytes with its length passed beside it, so the caller chooses the
     * text encoding.
     */
    public native void sendChatMessage(byte[] strMsg, int nMsgLen);

    public native void sendSetNickname(String strNickname, int PCBang);

    public native void sendUserList();

    public native void sendDumbUser(String strDumbUserID, String strNickname);

    public native void sendSetSubBJUser(String strUserID, boolean bAdd);

    public native void sendKickAndCancel(String strNickname, String strBjid, String strUserID, String strTitle, int nSessionID, int nIsBlack);

    public native void sendKickUserList(int nIdx);

    public native void sendSetBlackList(int nSetKey, String strUserID, String strCmd);

    public native void sendSetUserFlag(int nFlag, String strCmd);

    public native void sendClientDobaeInfo(String strUserID, int nSessionID);

    public native void setReceivePacket(boolean bEnable);

    public native void sendDirectMessage(String strReceiver, byte[] strMsg);

    public native void sendIceMode(int nIceMode);

    public native void sendTranslation(int nLang, int nSessionID, String strMsg, int nTimeout);

    public native void sendDetectLanguage(int nMaxLength, int nSessionID, String strMsg);

    public ChatStreamer(String strTag) {
        mIdentity = "ChatStreamer_" + strTag;
        System.loadLibrary("streamer");
    }

    public void setCallback(ChattingCallback callback) {
        chattingCallback = callback;
    }

    /**
     * When no callback is set, the data is dropped, so anything that arrives before setCallback is
     * lost. A JSONException thrown by the listener is not caught here and reaches the caller.
     */
    public void dataCallback(int what, String json) throws JSONException {
        if (chattingCallback != null) {
            chattingCallback.onChatData(what, json);
        }
    }
}
