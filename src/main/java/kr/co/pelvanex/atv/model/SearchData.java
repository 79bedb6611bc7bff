package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

public class SearchData
{
    /**
     * has_more_list is a boolean, so an unset value reads the same as an explicit false.
     */
    @c_2("has_more_list") @a_2  public boolean                has_more_list;
    @c_2("groups") @a_2  public ArrayList<SearchDataGroup> groups;

    public SearchData()
    {
    }

    public String toString()
    {
        return "SearchData{" +
                "has_more_list=" + has_more_list +
                ", groups=" + groups +
                '}';
    }
}
