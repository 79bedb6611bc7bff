package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

public class LiveVideoInfo {

    @Exposed
    @SerializedName("result")
    public int result;

    /**
     * data is a plain reference and may be null; check it before reading its fields.
     */
    @Exposed
    @SerializedName("data")
    public LiveVideoInfoData data;

    @Override
    public String toString() {
        return "LiveVideoInfo{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
