/*
 * Gson wrapper pairing an integer result code with a GiftData payload; toString prints both, with
 * GiftData in its default Object form because that class defines no toString.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gift {
    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public GiftData data;

    @Override
    public String toString() {
        return "Gift{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
