/*
 * One group of search results: the title, content_type and align_type strings, an is_show_title
 * flag, and the Video items under "contents".
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDataGroup
{
    @SerializedName("title") @Expose public String       title;
    @SerializedName("content_type") @Expose public String       content_type;
    @SerializedName("align_type") @Expose public String       align_type;
    @SerializedName("is_show_title") @Expose public boolean      is_show_title;
    /**
     * The element type Video is shared with the recommendation classes, so a change to Video
     * alters parsing here too; the list is null if the key is absent.
     */
    @SerializedName("contents") @Expose public ArrayList<Video> contents;

    public SearchDataGroup()
    {
    }

    public String toString()
    {
        return "SearchDataGroup{" +
                "title='" + title + '\'' +
                ", content_type='" + content_type + '\'' +
                ", align_type='" + align_type + '\'' +
                ", is_show_title=" + is_show_title +
                ", contents=" + contents +
                '}';
    }
}
