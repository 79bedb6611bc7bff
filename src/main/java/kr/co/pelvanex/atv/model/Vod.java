package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class Vod {
    @Exposed @FieldKey(value = "result")
    public int result;

    @Exposed @FieldKey(value = "message")
    public String message;

    /**
     * data is null when not filled; check it before reading its list or counts.
     */
    @Exposed @FieldKey(value = "data")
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
