/*
 * Gson target for one section of Live2Data: a title, a flag for showing that title, string content
 * and align types, and the Video items it holds. toString prints every field, quoting the strings.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Live2DataGroup {

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("is_show_title")
    public boolean is_show_title;

    @Expose
    @SerializedName("content_type")
    public String content_type;

    @Expose
    @SerializedName("align_type")
    public String align_type;

    /**
     * Null when the contents key is absent, so code that iterates it needs a null check.
     */
    @Expose
    @SerializedName("contents")
    public ArrayList<Video> contents;

    @Override
    public String toString() {
        return "Live2DataGroup{" +
                "title='" + title + '\'' +
                ", is_show_title=" + is_show_title +
                ", content_type='" + content_type + '\'' +
                ", align_type='" + align_type + '\'' +
                ", contents=" + contents +
                '}';
    }
}
