/*
 * Gson target for the body of LiveVideoInfo: a bridge_host string, a nested LiveVideoInfoDataInfo,
 * an int code, a message and a url. toString prints all five, delegating to the nested object's
 * toString.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideoInfoData {

    @Expose
    @SerializedName("bridge_host")
    public String bridge_host;

    @Expose
    @SerializedName("info")
    public LiveVideoInfoDataInfo info;

    /**
     * 0 when the code key is absent, the same as an explicit 0.
     */
    @Expose
    @SerializedName("code")
    public int code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "LiveVideoInfoData{" +
                "bridge_host='" + bridge_host + '\'' +
                ", info=" + info +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
