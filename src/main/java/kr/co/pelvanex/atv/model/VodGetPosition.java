/*
 * Reply to a position query, holding an int result and data kept as a String, so any number sent
 * in data arrives as text.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodGetPosition {
    @Expose @SerializedName("result")
    public int result;

    @Expose @SerializedName("data")
    public String data;

    @Override
    public String toString() {
        return "VodGetPosition{" +
                "result=" + result +
                '}';
    }
}
