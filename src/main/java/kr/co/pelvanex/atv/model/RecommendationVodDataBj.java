package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

public class RecommendationVodDataBj
{
    @c_2("user_id") @a_2
    public String user_id;

    @c_2("user_nick") @a_2
    public String            user_nick;

    @c_2("bj_id") @a_2
    public String            bj_id;

    @c_2("bj_nickname") @a_2
    public String            bj_nickname;

    /**
     * is_broad is a boolean, so an unset value reads as false.
     */
    @c_2("is_broad") @a_2
    public boolean  is_broad;

    @c_2("more_yn") @a_2
    public String            more_yn;

    /**
     * list_cnt is an int but total_cnt is a String here. RecommendationVodDataRecommend has both
     * as ints.
     */
    @c_2("list_cnt") @a_2
    public int               list_cnt;

    @c_2("total_cnt") @a_2
    public String            total_cnt;

    @c_2("list") @a_2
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
