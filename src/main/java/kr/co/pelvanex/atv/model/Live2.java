package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * data may be null; result is an int and reads 0 if never set.
 */
public class Live2 {

    @Exposed
    @SerializedName("result")
    public int result;

    @Exposed
    @SerializedName("data")
    public Live2Data data;

    @Override
    public String toString() {
        return "Live2{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
