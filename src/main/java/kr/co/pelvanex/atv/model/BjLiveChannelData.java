/*
 * Gson model for one DATA_LIST entry, holding the LIST array of BjLiveVideo items; the list stays
 * null when LIST is absent.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BjLiveChannelData {

    @SerializedName("LIST")
    @Expose
    public ArrayList<BjLiveVideo> list;

    @Override
    public String toString() {
        return "BjLiveChannelData{" +
                "list=" + list +
                '}';
    }
}
