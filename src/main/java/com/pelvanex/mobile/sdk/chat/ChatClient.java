/*
 * Chat client contract taking commands through processCommand, an Android Handler through
 * setCallback, a packet-receiving switch, and release.
 */
package com.pelvanex.mobile.sdk.chat;

import android.os.Handler;

import com.pelvanex.mobile.sdk.chat.input.ChatCommand;

import org.jetbrains.annotations.NotNull;

public interface ChatClient {

    void processCommand(@NotNull ChatCommand chatCommand);
    void setCallback(@NotNull Handler handler);
    void setReceivePacket(boolean receivePacket);
    void release();
}
