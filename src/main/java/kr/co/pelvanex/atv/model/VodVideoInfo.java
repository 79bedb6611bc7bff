/*
 * Reply holding an int result and a VodVideoInfoData body; the body's own toString supplies the
 * nested part of this class's output.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodVideoInfo {
    @Expose @SerializedName("result")
    public int result;

    @Expose @SerializedName("data")
    public VodVideoInfoData data;

    @Override
    public String toString() {
        return "VodVideoInfo{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
