/*
 * Reply that lists categories: an int result and an ArrayList of VodCategoryData, which is null
 * when data is missing. toString nests each entry's output through the list's own toString.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodCategory  {
    @Expose @SerializedName("result")
    public int result;

    @Expose @SerializedName("data")
    public ArrayList<VodCategoryData> data;

    @Override
    public String toString() {
        return "VodCategory{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
