/*
 * One recommended live broadcast, read from ten JSON keys that are all held as Strings, including
 * currentviewcnt and allowed_view_cnt. Keys are mapped through @SerializedName, so a field can be
 * renamed safely, but changing an annotation value breaks parsing of that key.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationLiveList
{
    @SerializedName("bj") @Expose
    public String    bj;

    /**
     * A count kept as text: a JSON number 250 is stored as "250", and comparing two such strings
     * puts "90" above "250".
     */
    @SerializedName("currentviewcnt") @Expose
    public String    currentviewcnt;

    /**
     * Handled as text in the same way as currentviewcnt; parse both before doing any arithmetic
     * between them.
     */
    @SerializedName("allowed_view_cnt") @Expose
    public String                                   allowed_view_cnt;

    @SerializedName("broad_type") @Expose
    public String                                   broad_type;

    @SerializedName("broadno") @Expose
    public String                                   broadno;

    @SerializedName("broadtitle") @Expose
    public String                                   broadtitle;

    @SerializedName("usernick") @Expose
    public String                                   usernick;

    @SerializedName("itemlogic") @Expose
    public String                                   itemlogic;

    @SerializedName("visit_broad_type") @Expose
    public String                                   visit_broad_type;

    @SerializedName("tag") @Expose
    public String                                   tag;


    public RecommendationLiveList()
    {
    }

    /**
     * Prints all ten fields in declaration order, quoting each, so a missing one appears as
     * 'null'.
     */
    public String toString()
    {
        return "RecommendationLiveList{" +
                "bj='" + bj + '\'' +
                ", currentviewcnt='" + currentviewcnt + '\'' +
                ", allowed_view_cnt='" + allowed_view_cnt + '\'' +
                ", broad_type='" + broad_type + '\'' +
                ", broadno='" + broadno + '\'' +
                ", broadtitle='" + broadtitle + '\'' +
                ", usernick='" + usernick + '\'' +
                ", itemlogic='" + itemlogic + '\'' +
                ", visit_broad_type='" + visit_broad_type + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
