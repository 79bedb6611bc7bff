/*
 * Gson model of the CHANNEL object, mapped from upper-case JSON keys, carrying a result code, two
 * counts, a view type string and a list of BjLiveChannelData entries.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BjLiveChannel {

    @SerializedName("RESULT")
    @Expose
    public int result;

    @SerializedName("TOTAL_CNT")
    @Expose
    public int totalCnt;

    @SerializedName("GET_VIEW_TYPE")
    @Expose
    public String getViewType;

    @SerializedName("DATA_LIST_CNT")
    @Expose
    public int dataListCnt;

    /**
     * Gson leaves this null when DATA_LIST is absent, and dataListCnt is read separately, not
     * taken from this list's size.
     */
    @SerializedName("DATA_LIST")
    @Expose
    public ArrayList<BjLiveChannelData> dataList;

    @Override
    public String toString() {
        return "BjLiveChannel{" +
                "result=" + result +
                ", totalCnt=" + totalCnt +
                ", getViewType='" + getViewType + '\'' +
                ", dataListCnt=" + dataListCnt +
                ", dataList=" + dataList +
                '}';
    }
}
