/*
 * Holds the int "up" and "follow" counts and the nested "list" object of a player-show reply;
 * despite its name, list is a single PlayerShowInfoList, not an array.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerShowInfo
{
    @SerializedName("up") @Expose
    public int up; //추천
    @SerializedName("follow") @Expose
    public int follow; //구독

    @SerializedName("list") @Expose
    public PlayerShowInfoList list;

    public PlayerShowInfo()
    {
    }

    public String toString()
    {
        return "PlayerShowInfo{" +
                "up=" + up +
                ", follow=" + follow +
                ", list=" + list +
                '}';
    }
}
