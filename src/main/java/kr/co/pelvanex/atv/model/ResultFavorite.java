package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class ResultFavorite
{
    @c_2("result") @a_2 public int                  result;
    @c_2("message") @a_2 public String               message;
    /**
     * data is typed Object, so its printed form depends on whatever runtime type it holds.
     */
    @c_2("data") @a_2 public Object              data;

    public ResultFavorite()
    {
    }

    public String toString()
    {
        return "ResultFavorite{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
