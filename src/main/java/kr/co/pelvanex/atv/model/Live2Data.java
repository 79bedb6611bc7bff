/*
 * Gson target holding a has_more_list flag, which is false when the key is absent, and a list of
 * Live2DataGroup sections; toString prints the flag and delegates to the list.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Live2Data {

    @Expose
    @SerializedName("has_more_list")
    public boolean has_more_list;

    @Expose
    @SerializedName("groups")
    public ArrayList<Live2DataGroup> groups;

    @Override
    public String toString() {
        return "Live2Data{" +
                "has_more_list=" + has_more_list +
                ", groups=" + groups +
                '}';
    }
}
