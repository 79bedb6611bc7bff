/*
 * Gson model for one video item in a live channel list, with each field read from the lower-case
 * JSON key of the same name. Every field is a String, counts and durations included, so any
 * arithmetic or comparison needs parsing by the caller. Gson also accepts a JSON number for a
 * String field and stores its text, while an absent key leaves the field null.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BjLiveVideo {

    @SerializedName("station_no")
    @Expose
    public String station_no;

    @SerializedName("bbs_no")
    @Expose
    public String bbs_no;

    @SerializedName("title_no")
    @Expose
    public String title_no;

    @SerializedName("ucc_url")
    @Expose
    public String ucc_url;

    @SerializedName("thumb")
    @Expose
    public String thumb;

    @SerializedName("thumb_list")
    @Expose
    public String thumb_list;

    /**
     * memo_cnt, view_cnt and recommend_cnt are text; a null or non-numeric value makes
     * Integer.parseInt throw, so callers must guard before parsing.
     */
    @SerializedName("memo_cnt")
    @Expose
    public String memo_cnt;

    @SerializedName("view_cnt")
    @Expose
    public String view_cnt;

    @SerializedName("recommend_cnt")
    @Expose
    public String recommend_cnt;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("bj_id")
    @Expose
    public String bj_id;

    @SerializedName("bj_nick")
    @Expose
    public String bj_nick;

    @SerializedName("flag")
    @Expose
    public String flag;

    @SerializedName("grade")
    @Expose
    public String grade;

    @SerializedName("category")
    @Expose
    public String category;

    /**
     * Kept as the raw JSON text; no unit or format is applied here.
     */
    @SerializedName("vod_duration")
    @Expose
    public String vod_duration;

    @SerializedName("file_type")
    @Expose
    public String file_type;

    @SerializedName("ucc_type")
    @Expose
    public String ucc_type;

    @SerializedName("diff_time")
    @Expose
    public String diff_time;

    /**
     * Each value is wrapped in single quotes, so an absent field prints as 'null' rather than
     * being left out.
     */
    @Override
    public String toString() {
        return "BjLiveVideo{" +
                "station_no='" + station_no + '\'' +
                ", bbs_no='" + bbs_no + '\'' +
                ", title_no='" + title_no + '\'' +
                ", ucc_url='" + ucc_url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", thumb_list='" + thumb_list + '\'' +
                ", memo_cnt='" + memo_cnt + '\'' +
                ", view_cnt='" + view_cnt + '\'' +
                ", recommend_cnt='" + recommend_cnt + '\'' +
                ", title='" + title + '\'' +
                ", bj_id='" + bj_id + '\'' +
                ", bj_nick='" + bj_nick + '\'' +
                ", flag='" + flag + '\'' +
                ", grade='" + grade + '\'' +
                ", category='" + category + '\'' +
                ", vod_duration='" + vod_duration + '\'' +
                ", file_type='" + file_type + '\'' +
                ", ucc_type='" + ucc_type + '\'' +
                ", diff_time='" + diff_time + '\'' +
                '}';
    }
}
