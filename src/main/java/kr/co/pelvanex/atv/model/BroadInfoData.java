/*
 * Gson model of the data object in a broadcast-info response. Unlike BjLiveVideo, counts, grade
 * and station number are int and the total file duration is long, so Gson parses JSON numbers
 * directly and throws JsonSyntaxException on text it cannot convert. Absent numeric keys leave 0,
 * and absent string keys leave null. Times such as write_tm and broad_start stay raw strings with
 * no parsing.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BroadInfoData {
    @SerializedName("station_no")
    @Expose
    public int station_no;

    @SerializedName("writer_id")
    @Expose
    public String writer_id;

    @SerializedName("writer_nick")
    @Expose
    public String writer_nick;

    @SerializedName("write_tm")
    @Expose
    public String write_tm;

    /**
     * Read as an int here, while BjLiveVideo and Video keep their own grade fields separately.
     */
    @SerializedName("grade")
    @Expose
    public int grade;

    /**
     * A long so that large totals fit; the value is stored as received, with no unit conversion.
     */
    @SerializedName("total_file_duration")
    @Expose
    public long total_file_duration;

    @SerializedName("file_resolution")
    @Expose
    public String file_resolution;

    @SerializedName("file_type")
    @Expose
    public String file_type;

    @SerializedName("view_cnt")
    @Expose
    public int view_cnt;

    @SerializedName("recommend_cnt")
    @Expose
    public int recommend_cnt;

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("category_name")
    @Expose
    public String category_name;

    /**
     * Raw text from the JSON; nothing here turns it into a date or time.
     */
    @SerializedName("broad_start")
    @Expose
    public String broad_start;

    @SerializedName("live_view_cnt")
    @Expose
    public int live_view_cnt;

    @SerializedName("fan_cnt")
    @Expose
    public int fan_cnt;

    @SerializedName("today_fav_cnt")
    @Expose
    public int today_fav_cnt;

    @SerializedName("total_view_cnt")
    @Expose
    public int total_view_cnt;

    /**
     * This field and origin_bj_nick stay null when their keys are absent, so callers should check
     * before using them.
     */
    @SerializedName("origin_bj_id")
    @Expose
    public String origin_bj_id;

    @SerializedName("origin_bj_nick")
    @Expose
    public String origin_bj_nick;

    /**
     * Strings are quoted and numbers are printed bare, so 0 from an absent numeric key cannot be
     * told apart from a real 0.
     */
    @Override
    public String toString() {
        return "BroadInfoData{" +
                "station_no=" + station_no +
                ", writer_id='" + writer_id + '\'' +
                ", writer_nick='" + writer_nick + '\'' +
                ", write_tm='" + write_tm + '\'' +
                ", grade=" + grade +
                ", total_file_duration=" + total_file_duration +
                ", file_resolution='" + file_resolution + '\'' +
                ", file_type='" + file_type + '\'' +
                ", view_cnt=" + view_cnt +
                ", recommend_cnt=" + recommend_cnt +
                ", category='" + category + '\'' +
                ", category_name='" + category_name + '\'' +
                ", broad_start='" + broad_start + '\'' +
                ", live_view_cnt=" + live_view_cnt +
                ", fan_cnt=" + fan_cnt +
                ", today_fav_cnt=" + today_fav_cnt +
                ", total_view_cnt=" + total_view_cnt +
                ", origin_bj_id='" + origin_bj_id + '\'' +
                ", origin_bj_nick='" + origin_bj_nick + '\'' +
                '}';
    }
}
