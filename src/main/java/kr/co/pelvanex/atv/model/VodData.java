/*
 * Body of a list reply, holding two counts, a more_yn marker, the list type and the parsed Video
 * items.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodData {
    /**
     * list_cnt and total_cnt are separate ints taken from the reply; neither one is computed from
     * list.size().
     */
    @Expose @SerializedName("list_cnt")
    public int list_cnt;

    /**
     * Kept as a String, so callers compare text rather than test a boolean; nothing here checks
     * which values arrive.
     */
    @Expose @SerializedName("more_yn")
    public String more_yn;

    @Expose @SerializedName("total_cnt")
    public int total_cnt;

    @Expose @SerializedName("list_type")
    public String list_type;

    @Expose @SerializedName("list")
    public ArrayList<Video> list;

    /**
     * Includes every Video's full toString, so logging a large page produces very long output.
     */
    @Override
    public String toString() {
        return "VodData{" +
                "list_cnt=" + list_cnt +
                ", more_yn='" + more_yn + '\'' +
                ", total_cnt=" + total_cnt +
                ", list_type='" + list_type + '\'' +
                ", list=" + list +
                '}';
    }
}
