/*
 * Outer Gson envelope with an int result and a LiveVideoInfoData body; a missing data key leaves
 * data null, which toString prints as null.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideoInfo {

    @Expose
    @SerializedName("result")
    public int result;

    @Expose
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
