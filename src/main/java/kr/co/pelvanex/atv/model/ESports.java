/*
 * Gson wrapper for the e-sports category response: an integer result code and an ESportsData
 * payload, which holds the category list.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ESports {
    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public ESportsData data;

    @Override
    public String toString() {
        return "ESports{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
