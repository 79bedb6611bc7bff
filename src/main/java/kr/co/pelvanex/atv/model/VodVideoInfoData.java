package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.a_2;
import t5.c_2;

/**
 * Plain holder for one VOD's details, with every field public and mutable. Until something assigns
 * them, number fields stay 0, booleans false, and strings and objects null, so a 0 or false cannot
 * be told apart from an unset value.
 */
public class VodVideoInfoData {
    @c_2("is_public")
    @a_2
    public int is_public;

    @c_2("is_ppv")
    @a_2
    public boolean is_ppv;

    @c_2("is_paid")
    @a_2
    public boolean is_paid;

    @c_2("code")
    @a_2
    public int code;

    @c_2("message")
    @a_2
    public String message;

    @c_2("station_no")
    @a_2
    public int station_no;

    @c_2("bbs_no")
    @a_2
    public int bbs_no;

    @c_2("writer_id")
    @a_2
    public String writer_id;

    @c_2("writer_nick")
    @a_2
    public String writer_nick;

    @c_2("title")
    @a_2
    public String title;

    @c_2("title_no")
    @a_2
    public int title_no;

    @c_2("content")
    @a_2
    public String content;

    @c_2("thumb")
    @a_2
    public String thumb;

    @c_2("file_resolution")
    @a_2
    public String file_resolution;

    @c_2("auth_no")
    @a_2
    public int auth_no;

    @c_2("comment_yn")
    @a_2
    public int comment_yn;

    @c_2("recommend_cnt")
    @a_2
    public int recommend_cnt;

    @c_2("write_tm")
    @a_2
    public String write_tm;

    @c_2("flag")
    @a_2
    public String flag;

    @c_2("view_cnt")
    @a_2
    public int view_cnt;

    @c_2("memo_cnt")
    @a_2
    public int memo_cnt;

    @c_2("auto_delete_date")
    @a_2
    public String auto_delete_date;

    @c_2("broad_idx")
    @a_2
    public int broad_idx;

    @c_2("bj_id")
    @a_2
    public String bj_id;

    @c_2("grade")
    @a_2
    public int grade;

    @c_2("enable_gift")
    @a_2
    public int enable_gift;

    @c_2("share_yn")
    @a_2
    public int share_yn;

    @c_2("ucc_type")
    @a_2
    public String ucc_type;

    @c_2("total_file_duration")
    @a_2
    public int total_file_duration;

    @c_2("permanence")
    @a_2
    public String permanence;

    @c_2("board_type")
    @a_2
    public int board_type;

    @c_2("bbs_title")
    @a_2
    public String bbs_title;

    @c_2("notice_yn")
    @a_2
    public int notice_yn;

    @c_2("category")
    @a_2
    public String category;

    @c_2("category_name")
    @a_2
    public String category_name;

    @c_2("videoballoon_cnt")
    @a_2
    public int videoballoon_cnt;

    /**
     * May be null when unset. Callers must check before iterating, because toString is the only
     * code shown here that reads it, and it tolerates null.
     */
    @c_2("files")
    @a_2
    public ArrayList<VodVideoInfoDataFile> files;

    @c_2("copyright")
    @a_2
    public Copyright copyright;

    @c_2("original_vod")
    @a_2
    public String original_vod;

    @c_2("show_chat")
    @a_2
    public String show_chat;

    @c_2("show_starballoon")
    @a_2
    public String show_starballoon;

    @c_2("gift_starballoon")
    @a_2
    public boolean gift_starballoon;

    @c_2("subscribed")
    @a_2
    public boolean subscribed;

    @c_2("active_subscription")
    @a_2
    public boolean active_subscription;

    /**
     * Kept alongside the string write_tm. Nothing here keeps the two in step, so each is only what
     * was last assigned.
     */
    @c_2("write_timestamp")
    @a_2
    public long write_timestamp;

    @c_2("is_later_view")
    @a_2
    public boolean is_later_view;

    @c_2("file_type")
    @a_2
    public String file_type;

    @c_2("station_logo")
    @a_2
    public String station_logo;

    @c_2("is_manager")
    @a_2
    public boolean is_manager;

    @c_2("lang")
    @a_2
    public String lang;

    @c_2("is_recommend")
    @a_2
    public boolean is_recommend;

    @c_2("is_best_partner_review")
    @a_2
    public String is_best_partner_review;

    @c_2("is_deletable")
    @a_2
    public String is_deletable;

    @c_2("is_modify")
    @a_2
    public String is_modify;

    @Override
    public String toString() {
        return "VodVideoInfoData{" +
                "station_no=" + station_no +
                ", bbs_no=" + bbs_no +
                ", writer_id='" + writer_id + '\'' +
                ", board_type=" + board_type +
                ", notice_yn=" + notice_yn +
                ", share_yn=" + share_yn +
                ", comment_yn=" + comment_yn +
                ", auth_no=" + auth_no +
                ", title='" + title + '\'' +
                ", bj_id='" + bj_id + '\'' +
                ", bbs_title='" + bbs_title + '\'' +
                ", title_no=" + title_no +
                ", writer_nick='" + writer_nick + '\'' +
                ", content='" + content + '\'' +
                ", grade=" + grade +
                ", thumb='" + thumb + '\'' +
                ", flag='" + flag + '\'' +
                ", ucc_type='" + ucc_type + '\'' +
                ", total_file_duration=" + total_file_duration +
                ", file_resolution='" + file_resolution + '\'' +
                ", file_type='" + file_type + '\'' +
                ", show_starballoon='" + show_starballoon + '\'' +
                ", show_chat='" + show_chat + '\'' +
                ", permanence='" + permanence + '\'' +
                ", enable_gift=" + enable_gift +
                ", broad_idx=" + broad_idx +
                ", region_type=" + region_type +
                ", water_mark=" + water_mark +
                ", memo_cnt=" + memo_cnt +
                ", view_cnt=" + view_cnt +
                ", recommend_cnt=" + recommend_cnt +
                ", write_tm='" + write_tm + '\'' +
                ", write_timestamp=" + write_timestamp +
                ", auto_delete_date='" + auto_delete_date + '\'' +
                ", category='" + category + '\'' +
                ", is_public=" + is_public +
                ", is_ppv=" + is_ppv +
                ", is_paid=" + is_paid +
                ", is_deletable='" + is_deletable + '\'' +
                ", is_best_partner_review='" + is_best_partner_review + '\'' +
                ", is_modify='" + is_modify + '\'' +
                ", videoballoon_cnt=" + videoballoon_cnt +
                ", original_vod='" + original_vod + '\'' +
                ", preroll_showyn=" + preroll_showyn +
                ", gift_starballoon=" + gift_starballoon +
                ", category_name='" + category_name + '\'' +
                ", subscribed=" + subscribed +
                ", active_subscription=" + active_subscription +
                ", is_later_view=" + is_later_view +
                ", station_logo='" + station_logo + '\'' +
                ", is_manager=" + is_manager +
                ", lang='" + lang + '\'' +
                ", is_recommend=" + is_recommend +
                ", copyright=" + copyright +
                ", files=" + files +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * These three are declared after toString, but Java resolves fields by name, not position, so
     * toString still prints them. Keep them in toString when moving or renaming.
     */
    @c_2("region_type")
    @a_2
    public int region_type;

    @c_2("water_mark")
    @a_2
    public int water_mark;

    @c_2("preroll_showyn")
    @a_2
    public boolean preroll_showyn;


}
