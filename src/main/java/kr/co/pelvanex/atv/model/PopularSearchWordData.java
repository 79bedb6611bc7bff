/*
 * One entry of the popular-search list: the keyword, an updown value and a display text, all kept
 * as strings exactly as they were sent.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularSearchWordData
{
    @SerializedName("keyword") @Expose public String      keyword;
    @SerializedName("updown") @Expose public String        updown;
    @SerializedName("show_text") @Expose public String      show_text;



    public PopularSearchWordData()
    {
    }

    /**
     * Prints all three fields, each quoted, with a null field shown as 'null'.
     */
    @Override public String toString()
    {
        return "PopularSearchWordData{" +
                "keyword='" + keyword + '\'' +
                ", updown='" + updown + '\'' +
                ", show_text='" + show_text + '\'' +
                '}';
    }
}
