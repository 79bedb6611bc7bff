package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class VodSetPosition {
    @Exposed @FieldKey("result")
    public int result;

    /**
     * Here data is a VodPositionData object, unlike the String data in VodGetPosition.
     */
    @Exposed @FieldKey("data")
    public VodPositionData data;

    @Override
    public String toString() {
        return "VodSetPosition{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
