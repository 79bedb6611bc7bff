package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class VodGetPosition {
    @Exposed @FieldKey("result")
    public int result;

    /**
     * data is a plain String here, and toString leaves it out.
     */
    @Exposed @FieldKey("data")
    public String data;

    @Override
    public String toString() {
        return "VodGetPosition{" +
                "result=" + result +
                '}';
    }
}
