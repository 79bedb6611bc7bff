package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class VodPositionData {
    /**
     * Keyed by code and message, not result and msg like the other replies.
     */
    @Exposed @FieldKey("code")
    public int code;

    @Exposed @FieldKey("message")
    public String message;

    @Override
    public String toString() {
        return "VodPositionData{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
