package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class PlayerShowInfo
{
    /**
     * up and follow are ints here, but the list entry holds up as a String.
     */
    @c_2("up") @a_2
    public int up; //추천
    @c_2("follow") @a_2
    public int follow; //구독

    @c_2("list") @a_2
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
