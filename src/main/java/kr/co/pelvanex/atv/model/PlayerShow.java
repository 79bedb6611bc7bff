package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class PlayerShow
{
    @c_2("result") @a_2
    public int result;

    @c_2("bridge_host") @a_2
    public String bridge_host;

    @c_2("info") @a_2
    public PlayerShowInfo info;


    @c_2("next") @a_2
    public PlayerShowNext next;

    public PlayerShow()
    {
    }

    /**
     * Nested info and next print through their own toString, or as "null" when unset.
     */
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
