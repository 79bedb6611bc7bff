package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

public class PopularSearchWord
{
    /**
     * The annotation key is "HOT" while the field is named list.
     */
    @c_2("HOT") @a_2
    public ArrayList<PopularSearchWordData> list;

    public PopularSearchWord()
    {
    }

    @Override public String toString()
    {
        return "PopularSearchWord{" +
                "list=" + list +
                '}';
    }
}
