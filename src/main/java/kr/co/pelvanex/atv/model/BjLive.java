/*
 * Gson model for a response whose top-level CHANNEL object is parsed into a BjLiveChannel;
 * toString prints that nested channel.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BjLive {

    @SerializedName("CHANNEL")
    @Expose
    public BjLiveChannel channel;

    @Override
    public String toString() {
        return "BjLive{" +
                "channel=" + channel +
                '}';
    }
}
