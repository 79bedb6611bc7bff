/*
 * Holds the title-based recommendation group: a more_yn string, the ints total_cnt and list_cnt,
 * and a list of Video entries.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationVodDataRecommend
{
    @SerializedName("more_yn") @Expose
    public String more_yn;

    /**
     * An int here; a numeric string like "12" still parses, but a missing key leaves 0, which
     * looks the same as an empty result.
     */
    @SerializedName("total_cnt") @Expose
    public int total_cnt;

    @SerializedName("list_cnt") @Expose
    public int                      list_cnt;

    @SerializedName("list") @Expose
    public ArrayList<Video> list;

    public RecommendationVodDataRecommend()
    {
    }

    public String toString()
    {
        return "RecommendationVodDataRecommend{" +
                "more_yn='" + more_yn + '\'' +
                ", total_cnt=" + total_cnt +
                ", list_cnt=" + list_cnt +
                ", list=" + list +
                '}';
    }
}
