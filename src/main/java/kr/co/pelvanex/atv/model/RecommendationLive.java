/*
 * Top of a live-recommendation reply: an int result, the description and logic strings, and the
 * "list" array parsed element by element into RecommendationLiveList. A missing list stays null,
 * so it needs a null check before iteration.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationLive
{
    @SerializedName("result") @Expose
    public int result;

    @SerializedName("description") @Expose
    public String description;

    @SerializedName("logic") @Expose
    public String logic;

    @SerializedName("list") @Expose
    public ArrayList<RecommendationLiveList> list;

    public RecommendationLive()
    {
    }

    public String toString()
    {
        return "RecommendationLive{" +
                "result=" + result +
                ", description='" + description + '\'' +
                ", logic='" + logic + '\'' +
                ", list=" + list +
                '}';
    }
}
