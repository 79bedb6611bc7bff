/*
 * Gson model for one titled group of Video items inside a category page, with content_type and
 * align_type kept as raw strings.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryVodDataGroup {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("content_type")
    @Expose
    public String content_type;

    @SerializedName("align_type")
    @Expose
    public String align_type;

    /**
     * False when the key is absent, so a missing flag reads the same as an explicit false.
     */
    @SerializedName("is_show_title")
    @Expose
    public boolean is_show_title;

    /**
     * Null when the contents key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("contents")
    @Expose
    public ArrayList<Video> contents;

    @Override
    public String toString() {
        return "CategoryVodDataGroup{" +
                "title='" + title + '\'' +
                ", content_type='" + content_type + '\'' +
                ", align_type='" + align_type + '\'' +
                ", is_show_title=" + is_show_title +
                ", contents=" + contents +
                '}';
    }
}
