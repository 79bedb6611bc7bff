/*
 * Top level of a player-show reply: an int result code, a bridge host string, and two nested
 * objects, info and next, each parsed by its own class. toString calls into their toString methods
 * and prints "null" for any part that is missing.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerShow
{
    @SerializedName("result") @Expose
    public int result;

    @SerializedName("bridge_host") @Expose
    public String bridge_host;

    @SerializedName("info") @Expose
    public PlayerShowInfo info;


    @SerializedName("next") @Expose
    public PlayerShowNext next;

    public PlayerShow()
    {
    }

    public String toString()
    {
        return "PlayerShow{" +
                "result=" + result +
                ", bridge_host='" + bridge_host + '\'' +
                ", info=" + info +
                ", next=" + next +
                '}';
    }
}
