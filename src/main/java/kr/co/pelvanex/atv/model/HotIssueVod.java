/*
 * Gson target with an int status under HOTISSUE_VOD_RESULT and a list of HotIssueVodData under
 * HOTISSUE_VOD_DATA; toString prints both, delegating to the list's own toString.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotIssueVod {

    @Expose
    @SerializedName("HOTISSUE_VOD_RESULT")
    public int result;

    @Expose
    @SerializedName("HOTISSUE_VOD_DATA")
    public ArrayList<HotIssueVodData> list;

    @Override
    public String toString() {
        return "HotIssueVod{" +
                "result=" + result +
                ", list=" + list +
                '}';
    }
}
