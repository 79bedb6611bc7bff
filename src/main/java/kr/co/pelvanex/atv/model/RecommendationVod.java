/*
 * Envelope of a VOD-recommendation reply: an int result and a message text, with the payload under
 * "data" parsed into RecommendationVodData, which in turn splits into two groups of videos.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecommendationVod
{
    @SerializedName("result") @Expose
    public int result;

    @SerializedName("message") @Expose
    public String message;

    @SerializedName("data") @Expose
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
