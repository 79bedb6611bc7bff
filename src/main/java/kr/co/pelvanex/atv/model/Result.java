package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class Result
{
    @c_2("result") @a_2
    public int                    result;

    /**
     * remsg stays null when unset and prints as remsg='null'.
     */
    @c_2("remsg") @a_2
    public String                 remsg;

    public Result()
    {
    }

    public String toString()
    {
        return "Result{result=" + result + ", remsg='" + remsg + '\'' + '}';
    }
}
