package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class VodVideoInfo {
    @Exposed @FieldKey("result")
    public int result;

    /**
     * data is null when not filled; toString then prints data=null.
     */
    @Exposed @FieldKey("data")
    public VodVideoInfoData data;

    @Override
    public String toString() {
        return "VodVideoInfo{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
