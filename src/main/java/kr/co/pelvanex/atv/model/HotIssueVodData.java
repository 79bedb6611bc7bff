/*
 * Gson target for one entry of the HOTISSUE_VOD_DATA list: thirteen public String fields, each
 * bound to the JSON key of the same name, plus a toString that prints all thirteen.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotIssueVodData {

    @Expose
    @SerializedName("user_id")
    public String user_id;

    @Expose
    @SerializedName("user_nick")
    public String user_nick;

    @Expose
    @SerializedName("broad_title")
    public String broad_title;

    /**
     * Kept as a String, while LiveVideoInfoDataInfo reads view_cnt as int, so sorting or summing
     * needs a parse first; Gson still accepts a numeric JSON value here by turning it into text.
     */
    @Expose
    @SerializedName("view_cnt")
    public String view_cnt;

    @Expose
    @SerializedName("thumb")
    public String thumb;

    @Expose
    @SerializedName("pc_url")
    public String pc_url;

    @Expose
    @SerializedName("vod_duration")
    public String vod_duration;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("vod_type")
    public String vod_type;

    @Expose
    @SerializedName("title_no")
    public String title_no;

    @Expose
    @SerializedName("reg_date")
    public String reg_date;

    /**
     * String here but int in LiveVideoInfoDataInfo, so values moving between the two need
     * conversion.
     */
    @Expose
    @SerializedName("station_no")
    public String station_no;

    @Expose
    @SerializedName("file_type")
    public String file_type;

    /**
     * Wraps each value in single quotes; a null field prints as 'null', the same as the text null
     * would.
     */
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
