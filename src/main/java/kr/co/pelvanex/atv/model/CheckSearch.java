package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Every field is a String, flags included, so compare text values. toString quotes each value, so
 * a null prints as 'null'.
 */
public class CheckSearch {
    @JsonField
    @JsonName("ret")
    public String ret;
    @JsonField
    @JsonName("isstop")
    public String isstop;
    @JsonField
    @JsonName("use_cache")
    public String use_cache;
    @JsonField
    @JsonName("stopword")
    public String stopword;
    @JsonField
    @JsonName("origin")
    public String origin;
    @JsonField
    @JsonName("charset")
    public String charset;
    @JsonField
    @JsonName("from")
    public String from;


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
