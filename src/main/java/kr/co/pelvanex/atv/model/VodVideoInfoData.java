package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodVideoInfoData {
    /**
     * is_public is an int while is_ppv and is_paid are booleans, and Gson needs the JSON token to
     * match the field type, so a true/false sent for an int field, or a number for a boolean
     * field, fails the whole parse rather than just this field.
     */
    @SerializedName("is_public")
    @Expose
    public int is_public;

    @SerializedName("is_ppv")
    @Expose
    public boolean is_ppv;

    @SerializedName("is_paid")
    @Expose
    public boolean is_paid;

    @SerializedName("code")
    @Expose
    public int code;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("station_no")
    @Expose
    public int station_no;

    @SerializedName("bbs_no")
    @Expose
    public int bbs_no;

    @SerializedName("writer_id")
    @Expose
    public String writer_id;

    @SerializedName("writer_nick")
    @Expose
    public String writer_nick;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("title_no")
    @Expose
    public int title_no;

    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("thumb")
    @Expose
    public String thumb;

    @SerializedName("file_resolution")
    @Expose
    public String file_resolution;

    @SerializedName("auth_no")
    @Expose
    public int auth_no;

    /**
     * comment_yn, share_yn and notice_yn are ints, so a yes/no value must arrive as a JSON number
     * or a numeric string such as "1"; a letter such as "Y" makes Gson throw a number format
     * error.
     */
    @SerializedName("comment_yn")
    @Expose
    public int comment_yn;

    @SerializedName("recommend_cnt")
    @Expose
    public int recommend_cnt;

    @SerializedName("write_tm")
    @Expose
    public String write_tm;

    @SerializedName("flag")
    @Expose
    public String flag;

    @SerializedName("view_cnt")
    @Expose
    public int view_cnt;

    @SerializedName("memo_cnt")
    @Expose
    public int memo_cnt;

    @SerializedName("auto_delete_date")
    @Expose
    public String auto_delete_date;

    @SerializedName("broad_idx")
    @Expose
    public int broad_idx;

    @SerializedName("bj_id")
    @Expose
    public String bj_id;

    @SerializedName("grade")
    @Expose
    public int grade;

    @SerializedName("enable_gift")
    @Expose
    public int enable_gift;

    @SerializedName("share_yn")
    @Expose
    public int share_yn;

    @SerializedName("ucc_type")
    @Expose
    public String ucc_type;

    /**
     * Parsed on its own and never recomputed from or checked against the duration of each entry in
     * files.
     */
    @SerializedName("total_file_duration")
    @Expose
    public int total_file_duration;

    @SerializedName("permanence")
    @Expose
    public String permanence;

    @SerializedName("board_type")
    @Expose
    public int board_type;

    @SerializedName("bbs_title")
    @Expose
    public String bbs_title;

    @SerializedName("notice_yn")
    @Expose
    public int notice_yn;

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("category_name")
    @Expose
    public String category_name;

    @SerializedName("videoballoon_cnt")
    @Expose
    public int videoballoon_cnt;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList that keeps the JSON array order. It stays
     * null when the key is missing, so callers must check before iterating, and nothing here
     * reorders the entries by their file_order.
     */
    @SerializedName("files")
    @Expose
    public ArrayList<VodVideoInfoDataFile> files;

    @SerializedName("copyright")
    @Expose
    public Copyright copyright;

    @SerializedName("original_vod")
    @Expose
    public String original_vod;

    /**
     * show_chat and show_starballoon are Strings while gift_starballoon is a boolean; Gson's
     * String handling also accepts a JSON number or boolean and keeps its text, so true arrives as
     * "true".
     */
    @SerializedName("show_chat")
    @Expose
    public String show_chat;

    @SerializedName("show_starballoon")
    @Expose
    public String show_starballoon;

    @SerializedName("gift_starballoon")
    @Expose
    public boolean gift_starballoon;

    @SerializedName("subscribed")
    @Expose
    public boolean subscribed;

    @SerializedName("active_subscription")
    @Expose
    public boolean active_subscription;

    /**
     * Held as a long, unlike the int counters, so values above 2,147,483,647 parse without
     * overflow; write_tm keeps a separate text value and the two are never compared here.
     */
    @SerializedName("write_timestamp")
    @Expose
    public long write_timestamp;

    @SerializedName("is_later_view")
    @Expose
    public boolean is_later_view;

    @SerializedName("file_type")
    @Expose
    public String file_type;

    @SerializedName("station_logo")
    @Expose
    public String station_logo;

    @SerializedName("is_manager")
    @Expose
    public boolean is_manager;

    @SerializedName("lang")
    @Expose
    public String lang;

    @SerializedName("is_recommend")
    @Expose
    public boolean is_recommend;

    @SerializedName("is_best_partner_review")
    @Expose
    public String is_best_partner_review;

    @SerializedName("is_deletable")
    @Expose
    public String is_deletable;

    @SerializedName("is_modify")
    @Expose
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
     * These three fields sit after toString, which changes neither their Gson mapping nor their
     * defaults: 0, 0 and false when the keys are missing.
     */
    @SerializedName("region_type")
    @Expose
    public int region_type;

    @SerializedName("water_mark")
    @Expose
    public int water_mark;

    @SerializedName("preroll_showyn")
    @Expose
    public boolean preroll_showyn;


}
