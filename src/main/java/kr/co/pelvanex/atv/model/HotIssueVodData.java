package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * Every field is a String, counts, numbers, durations and dates included, so callers parse
 * view_cnt, title_no or station_no before any arithmetic or numeric comparison. toString quotes
 * each value, so a null field prints as 'null' inside quotes.
 */
public class HotIssueVodData {

    @Exposed
    @SerializedName("user_id")
    public String user_id;

    @Exposed
    @SerializedName("user_nick")
    public String user_nick;

    @Exposed
    @SerializedName("broad_title")
    public String broad_title;

    @Exposed
    @SerializedName("view_cnt")
    public String view_cnt;

    @Exposed
    @SerializedName("thumb")
    public String thumb;

    @Exposed
    @SerializedName("pc_url")
    public String pc_url;

    @Exposed
    @SerializedName("vod_duration")
    public String vod_duration;

    @Exposed
    @SerializedName("category")
    public String category;

    @Exposed
    @SerializedName("vod_type")
    public String vod_type;

    @Exposed
    @SerializedName("title_no")
    public String title_no;

    @Exposed
    @SerializedName("reg_date")
    public String reg_date;

    @Exposed
    @SerializedName("station_no")
    public String station_no;

    @Exposed
    @SerializedName("file_type")
    public String file_type;

    @Override
    public String toString() {
        return "HotIssueVodData{" +
                "user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", broad_title='" + broad_title + '\'' +
                ", view_cnt='" + view_cnt + '\'' +
                ", thumb='" + thumb + '\'' +
                ", pc_url='" + pc_url + '\'' +
                ", vod_duration='" + vod_duration + '\'' +
                ", category='" + category + '\'' +
                ", vod_type='" + vod_type + '\'' +
                ", title_no='" + title_no + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", station_no='" + station_no + '\'' +
                ", file_type='" + file_type + '\'' +
                '}';
    }
}
