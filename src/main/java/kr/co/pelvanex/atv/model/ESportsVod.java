/*
 * Gson wrapper for an e-sports video response: an integer result code and an ESportsVodData
 * payload holding the video list.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ESportsVod {
    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public ESportsVodData data;

    @Override
    public String toString() {
        return "ESportsVod{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
