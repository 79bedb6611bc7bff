package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

public class RecommendationVodDataRecommend
{
    @c_2("more_yn") @a_2
    public String more_yn;

    /**
     * total_cnt is an int here but a String in RecommendationVodDataBj. more_yn is a String in
     * both.
     */
    @c_2("total_cnt") @a_2
    public int total_cnt;

    @c_2("list_cnt") @a_2
    public int                      list_cnt;

    @c_2("list") @a_2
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
