/*
 * Wraps the "next" object of a player-show reply; its single "info" key is parsed into a
 * PlayerShowNextInfo, which stays null if the key is absent.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerShowNext
{

    @SerializedName("info") @Expose
    public PlayerShowNextInfo info;

    public PlayerShowNext()
    {
    }

    public String toString()
    {
        return "PlayerShowNext{" +
                "info=" + info +
                '}';
    }
}
