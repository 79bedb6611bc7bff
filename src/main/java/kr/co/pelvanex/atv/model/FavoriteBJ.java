/*
 * Gson wrapper for the FavoriteBJ response: an integer result code and a FavoriteBJData payload
 * carrying the count and the list of favorites.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteBJ {

    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public FavoriteBJData data;

    @Override
    public String toString() {
        return "FavoriteBJ{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }


}
