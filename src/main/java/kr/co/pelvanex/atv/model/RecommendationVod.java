package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class RecommendationVod
{
    @c_2("result") @a_2
    public int result;

    @c_2("message") @a_2
    public String message;

    /**
     * When data is unset it stays null and prints as data=null.
     */
    @c_2("data") @a_2
    public RecommendationVodData data;

    public RecommendationVod()
    {
    }

    public String toString()
    {
        return "RecommendationVod{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
