/*
 * Gson target for a search check response. Every field, including flag-like ones such as isstop
 * and use_cache, is a String, so callers compare text rather than booleans. The Java field names
 * match the JSON keys exactly.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckSearch {
    @Expose
    @SerializedName("ret")
    public String ret;
    @Expose
    @SerializedName("isstop")
    public String isstop;
    @Expose
    @SerializedName("use_cache")
    public String use_cache;
    @Expose
    @SerializedName("stopword")
    public String stopword;
    @Expose
    @SerializedName("origin")
    public String origin;
    @Expose
    @SerializedName("charset")
    public String charset;
    @Expose
    @SerializedName("from")
    public String from;


    /**
     * Each value is wrapped in single quotes, so a missing field shows as 'null' and an empty one
     * as ''.
     */
    @Override
    public String toString() {
        return "CheckSearch{" +
                "ret='" + ret + '\'' +
                ", isstop='" + isstop + '\'' +
                ", use_cache='" + use_cache + '\'' +
                ", stopword='" + stopword + '\'' +
                ", origin='" + origin + '\'' +
                ", charset='" + charset + '\'' +
                ", from='" + from + '\'' +
                '}';
    }
}
