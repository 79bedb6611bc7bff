/*
 * Gson model wrapping a result code and a CategoryVodData payload under data; toString delegates
 * to the payload's toString.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryVod {
    @SerializedName("result")
    @Expose
    public int result;

    @SerializedName("data")
    @Expose
    public CategoryVodData data;

    @Override
    public String toString() {
        return "CategoryVod{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
