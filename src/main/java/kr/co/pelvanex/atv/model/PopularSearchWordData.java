package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class PopularSearchWordData
{
    @c_2("keyword") @a_2 public String      keyword;
    /**
     * updown is kept as a String, and no set of values is enforced here.
     */
    @c_2("updown") @a_2 public String        updown;
    @c_2("show_text") @a_2 public String      show_text;



    public PopularSearchWordData()
    {
    }

    @Override public String toString()
    {
        return "PopularSearchWordData{" +
                "keyword='" + keyword + '\'' +
                ", updown='" + updown + '\'' +
                ", show_text='" + show_text + '\'' +
                '}';
    }
}
