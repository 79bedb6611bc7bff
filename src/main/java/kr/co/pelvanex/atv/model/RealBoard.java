package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * Every field is a String, including broad_start, total_view_cnt and is_password. All of them stay
 * null when unset, never 0 or false.
 */
public class RealBoard
{
    @c_2("broad_cate_no") @a_2
    public String                                broad_cate_no;

    @c_2("broad_grade") @a_2
    public String                                broad_grade;

    @c_2("broad_img") @a_2
    public String                                broad_img;

    @c_2("broad_no") @a_2
    public String                                broad_no;

    @c_2("broad_start") @a_2
    public String                                broad_start;

    @c_2("broad_title") @a_2
    public String                                broad_title;

    @c_2("is_password") @a_2
    public String                                is_password;

    /**
     * total_view_cnt is a String here but an int in PlayerShowInfoList, so comparing or summing
     * needs parsing.
     */
    @c_2("total_view_cnt") @a_2
    public String                                total_view_cnt;

    @c_2("url") @a_2
    public String                                url;

    @c_2("user_id") @a_2
    public String                                user_id;

    @c_2("user_nick") @a_2
    public String                                user_nick;


    public RealBoard()
    {
    }

    /**
     * Fields print in a different order from their declarations, starting with broad_title.
     */
    public String toString()
    {
        return "RealBoard{" +
                "broad_title='" + broad_title + '\'' +
                ", total_view_cnt='" + total_view_cnt + '\'' +
                ", broad_cate_no='" + broad_cate_no + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", broad_start='" + broad_start + '\'' +
                ", broad_grade='" + broad_grade + '\'' +
                ", user_id='" + user_id + '\'' +
                ", broad_no='" + broad_no + '\'' +
                ", is_password='" + is_password + '\'' +
                ", broad_img='" + broad_img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
