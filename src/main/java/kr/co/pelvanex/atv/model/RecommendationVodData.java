/*
 * Splits the data payload into two nested objects; the JSON key "title_recommend" is mapped onto
 * the field recommend, so the Java name differs from the key.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationVodData
{
    //bj
    @SerializedName("bj") @Expose
    public RecommendationVodDataBj bj;

    //title_recommend
    @SerializedName("title_recommend") @Expose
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
