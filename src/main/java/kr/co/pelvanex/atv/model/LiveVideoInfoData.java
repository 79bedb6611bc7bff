package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * code and message sit beside info; any of info, message or url may be null, and code reads 0 when
 * never set.
 */
public class LiveVideoInfoData {

    @Exposed
    @SerializedName("bridge_host")
    public String bridge_host;

    @Exposed
    @SerializedName("info")
    public LiveVideoInfoDataInfo info;

    @Exposed
    @SerializedName("code")
    public int code;

    @Exposed
    @SerializedName("message")
    public String message;

    @Exposed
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
