package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * bj and recommend are separate nested objects, and either can be null on its own.
 */
public class RecommendationVodData
{
    //bj
    @c_2("bj") @a_2
    public RecommendationVodDataBj bj;

    //title_recommend
    @c_2("title_recommend") @a_2
    public RecommendationVodDataRecommend recommend;

    public RecommendationVodData()
    {
    }

    public String toString()
    {
        return "RecommendationVodData{" +
                "bj=" + bj +
                ", recommend=" + recommend +
                '}';
    }
}
