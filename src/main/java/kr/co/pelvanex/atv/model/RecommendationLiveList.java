package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * All fields are Strings, including currentviewcnt and allowed_view_cnt, so counts must be parsed
 * before comparing. As strings, "9" sorts after "10".
 */
public class RecommendationLiveList
{
    @c_2("bj") @a_2
    public String    bj;

    @c_2("currentviewcnt") @a_2
    public String    currentviewcnt;

    @c_2("allowed_view_cnt") @a_2
    public String                                   allowed_view_cnt;

    @c_2("broad_type") @a_2
    public String                                   broad_type;

    /**
     * These keys drop underscores (broadno, broadtitle, usernick), while allowed_view_cnt and
     * visit_broad_type keep them.
     */
    @c_2("broadno") @a_2
    public String                                   broadno;

    @c_2("broadtitle") @a_2
    public String                                   broadtitle;

    @c_2("usernick") @a_2
    public String                                   usernick;

    @c_2("itemlogic") @a_2
    public String                                   itemlogic;

    @c_2("visit_broad_type") @a_2
    public String                                   visit_broad_type;

    @c_2("tag") @a_2
    public String                                   tag;


    public RecommendationLiveList()
    {
    }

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
