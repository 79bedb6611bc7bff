/*
 * Outer Gson envelope with an int result and a Live2Data body; toString prints both, nesting
 * Live2Data's own output.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Live2 {

    @Expose
    @SerializedName("result")
    public int result;

    @Expose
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
