/*
 * Top-level reply for a video list, made of an int result, a message and a VodData body holding
 * the items. Gson leaves data null when the key is absent, so callers check it before reading
 * data.list.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vod {
    @Expose @SerializedName(value = "result")
    public int result;

    @Expose @SerializedName(value = "message")
    public String message;

    @Expose @SerializedName(value = "data")
    public VodData data;

    @Override
    public String toString() {
        return "Vod{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
