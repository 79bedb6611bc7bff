/*
 * Gson model for a stream-assignment response: a result code, the view_url to play and a
 * stream_status string, all read from lower-case keys.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadStreamAssign {
    @SerializedName("result")
    @Expose
    public int result;

    /**
     * Null when the key is absent, so a player should check it before use.
     */
    @SerializedName("view_url")
    @Expose
    public String view_url;

    @SerializedName("stream_status")
    @Expose
    public String stream_status;

    @Override
    public String toString() {
        return "BroadStreamAssign{" +
                "result=" + result +
                ", view_url='" + view_url + '\'' +
                ", stream_status='" + stream_status + '\'' +
                '}';
    }
}
