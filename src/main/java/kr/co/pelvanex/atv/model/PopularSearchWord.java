/*
 * Reads the array under the JSON key "HOT" into a list of PopularSearchWordData; the list is null
 * if the key is missing and empty for [].
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearchWord
{
    @SerializedName("HOT") @Expose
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
