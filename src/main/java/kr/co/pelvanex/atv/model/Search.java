package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class Search
{
    /**
     * result and processTm are ints that stay 0 when unset. The other scalar fields are Strings.
     */
    @c_2("result") @a_2 public int                  result;
    @c_2("logic") @a_2 public String                logic;
    @c_2("charset") @a_2 public String            charset;
    @c_2("t") @a_2 public String                  t;
    @c_2("processTm") @a_2 public int               processTm;
    @c_2("from") @a_2 public String               from;
    /**
     * data prints through SearchData's toString, or as data=null when unset.
     */
    @c_2("data") @a_2 public SearchData                 data;

    public Search()
    {
    }

    public String toString()
    {
        return "Search{" +
                "result=" + result +
                ", logic='" + logic + '\'' +
                ", charset='" + charset + '\'' +
                ", t='" + t + '\'' +
                ", processTm=" + processTm +
                ", from='" + from + '\'' +
                ", data=" + data +
                '}';
    }
}
