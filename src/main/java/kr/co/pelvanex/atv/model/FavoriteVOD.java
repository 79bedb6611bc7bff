/*
 * Gson wrapper pairing an integer result code with a FavoriteVODData payload of counts and Items;
 * toString prints both.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteVOD {

    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public FavoriteVODData data;

    @Override
    public String toString() {
        return "FavoriteVOD{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }


}
