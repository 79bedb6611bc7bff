package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

public class SearchDataGroup
{
    @c_2("title") @a_2 public String       title;
    @c_2("content_type") @a_2 public String       content_type;
    @c_2("align_type") @a_2 public String       align_type;
    /**
     * is_show_title defaults to false when unset, and title stays null.
     */
    @c_2("is_show_title") @a_2 public boolean      is_show_title;
    /**
     * contents uses Video, the same element type as both recommendation lists.
     */
    @c_2("contents") @a_2 public ArrayList<Video> contents;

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
