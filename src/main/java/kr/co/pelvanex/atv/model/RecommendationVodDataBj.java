/*
 * Holds the object under data.bj: the user and nickname strings, an is_broad flag, the values
 * more_yn, list_cnt and total_cnt, and a list of Video entries.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationVodDataBj
{
    @SerializedName("user_id") @Expose
    public String user_id;

    @SerializedName("user_nick") @Expose
    public String            user_nick;

    @SerializedName("bj_id") @Expose
    public String            bj_id;

    @SerializedName("bj_nickname") @Expose
    public String            bj_nickname;

    /**
     * Parsed as a boolean; JSON true or false maps directly, and a missing key leaves false.
     */
    @SerializedName("is_broad") @Expose
    public boolean  is_broad;

    @SerializedName("more_yn") @Expose
    public String            more_yn;

    @SerializedName("list_cnt") @Expose
    public int               list_cnt;

    /**
     * This is a String here, while RecommendationVodDataRecommend reads total_cnt as an int; a
     * JSON number 37 arrives as "37".
     */
    @SerializedName("total_cnt") @Expose
    public String            total_cnt;

    /**
     * Null when the key is absent; each element is parsed with the Video class.
     */
    @SerializedName("list") @Expose
    public ArrayList<Video> list;

    public RecommendationVodDataBj()
    {
    }

    public String toString()
    {
        return "RecommendationVodDataBj{" +
                "user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", bj_id='" + bj_id + '\'' +
                ", bj_nickname='" + bj_nickname + '\'' +
                ", is_broad=" + is_broad +
                ", more_yn='" + more_yn + '\'' +
                ", list_cnt=" + list_cnt +
                ", total_cnt='" + total_cnt + '\'' +
                ", list=" + list +
                '}';
    }
}
