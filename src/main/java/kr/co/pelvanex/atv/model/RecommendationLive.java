package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

/**
 * result stays 0 when unset. list stays null, so printing shows list=null rather than list=[].
 */
public class RecommendationLive
{
    @c_2("result") @a_2
    public int result;

    @c_2("description") @a_2
    public String description;

    @c_2("logic") @a_2
    public String logic;

    @c_2("list") @a_2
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
