/*
 * Top of a search reply: status and metadata fields sit at this level, and the results under
 * "data" are parsed into SearchData, whose groups each hold Video contents.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Search
{
    @SerializedName("result") @Expose public int                  result;
    @SerializedName("logic") @Expose public String                logic;
    @SerializedName("charset") @Expose public String            charset;
    @SerializedName("t") @Expose public String                  t;
    /**
     * An int, so a fractional time such as 12.5 makes parsing of the whole reply fail rather than
     * being rounded.
     */
    @SerializedName("processTm") @Expose public int               processTm;
    @SerializedName("from") @Expose public String               from;
    @SerializedName("data") @Expose public SearchData                 data;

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
