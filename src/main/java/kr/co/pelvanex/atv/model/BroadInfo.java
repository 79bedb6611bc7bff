/*
 * Gson model wrapping a lower-case result code and a BroadInfoData payload under data; toString
 * prints both, delegating to the payload's toString.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadInfo implements Serializable {
    @SerializedName("result")
    @Expose
    public int result;

    @SerializedName("data")
    @Expose
    public BroadInfoData data;

    @Override
    public String toString() {
        return "BroadInfo{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
