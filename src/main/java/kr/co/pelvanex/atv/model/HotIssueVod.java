package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.Exposed;
import t5.SerializedName;

public class HotIssueVod {

    /**
     * Keys are upper case and differ from the field names result and list.
     */
    @Exposed
    @SerializedName("HOTISSUE_VOD_RESULT")
    public int result;

    @Exposed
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
