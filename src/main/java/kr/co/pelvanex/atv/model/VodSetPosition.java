/*
 * Reply to a position update, holding an int result and a VodPositionData body that is null when
 * the reply omits data; toString prints the nested body inline.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodSetPosition {
    @Expose @SerializedName("result")
    public int result;

    @Expose @SerializedName("data")
    public VodPositionData data;

    @Override
    public String toString() {
        return "VodSetPosition{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
