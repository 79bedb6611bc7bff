/*
 * Gson wrapper pairing an integer result code with a FavoriteLiveData payload holding the list of
 * Items; toString prints both.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteLive {

    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public FavoriteLiveData data;

    @Override
    public String toString() {
        return "FavoriteLive{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

}
