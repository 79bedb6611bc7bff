/*
 * Holds the has_more_list flag and the list of result groups; a missing flag reads as false and a
 * missing groups key leaves null.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchData
{
    @SerializedName("has_more_list") @Expose  public boolean                has_more_list;
    @SerializedName("groups") @Expose  public ArrayList<SearchDataGroup> groups;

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
