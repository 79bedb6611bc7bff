/*
 * Payload of ESportsVod: a list of Video entries plus the has_more_list boolean; toString prints
 * both, the list through each element's toString.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ESportsVodData {
    @Expose
    @SerializedName("has_more_list")
    public boolean has_more_list;
    @Expose
    @SerializedName("list")
    public ArrayList<Video> list;

    @Override
    public String toString() {
        return "ESportsVodData{" +
                "has_more_list=" + has_more_list +
                ", list=" + list +
                '}';
    }
}
