package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class ResultFavoriteCheck
{
    @c_2("result") @a_2 public int                  result;
    @c_2("data") @a_2 public String              data;

    public ResultFavoriteCheck()
    {
    }

    /**
     * data is a String but prints without quotes, unlike the String fields in the other models.
     */
    public String toString()
    {
        return "ResultFavoriteCheck{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
