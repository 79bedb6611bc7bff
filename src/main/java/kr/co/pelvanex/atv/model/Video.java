/*
 * Holds one list item for a video or broadcast, flattened into a single class with a public field
 * for each key a listing may send. A given reply fills only the keys it carries and leaves the
 * rest null, 0 or false. Gson maps each field by its @SerializedName key. The isFocused field has
 * no @Expose, so under a Gson instance that reads only exposed fields it never comes from JSON and
 * holds only what code sets. toString prints nearly every field.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    /**
     * The value = form names the same key as the plain form used elsewhere, so the key is simply
     * title.
     */
    @Expose @SerializedName(value = "title")
    public String title;

    @Expose @SerializedName("user_id")
    public String user_id;

    @Expose @SerializedName("user_nick")
    public String user_nick;

    @Expose @SerializedName("user_img")
    public String user_img;

    /**
     * thumbnail, thumb and thumbnail_large are three separate keys in three separate fields;
     * nothing here copies one into another, so a reader must use whichever one its reply fills.
     */
    @Expose @SerializedName("thumbnail")
    public String thumbnail;

    @Expose @SerializedName("thumb")
    public String thumb;

    @Expose @SerializedName("bbs_no")
    public String bbs_no;

    @Expose @SerializedName("title_name")
    public String title_name;

    @Expose @SerializedName("country")
    public String country;

    /**
     * This is a long, while view_cnt and viewer are ints, so only this field holds a count beyond
     * the int range.
     */
    @Expose @SerializedName("total_view_cnt")
    public long total_view_cnt;

    /**
     * Counts kept as String accept JSON numbers too, because Gson's string reading takes number
     * tokens; a value of 12 arrives as "12" and must be parsed before any arithmetic.
     */
    @Expose @SerializedName("comment_cnt")
    public String comment_cnt;

    @Expose @SerializedName("read_cnt")
    public String read_cnt;

    @Expose @SerializedName("like_cnt")
    public String like_cnt;

    /**
     * subs_flag and fan_flag are ints, while is_subscribe and is_fanclub are booleans; a missing
     * key leaves a flag at 0 and a boolean at false, so absence reads the same as an explicit zero
     * or false.
     */
    @Expose @SerializedName("subs_flag")
    public int subs_flag;

    @Expose @SerializedName("is_subscribe")
    public boolean is_subscribe;

    @Expose @SerializedName("fan_flag")
    public int fan_flag;

    @Expose @SerializedName("file_type")
    public String file_type;

    @Expose @SerializedName("idx")
    public String idx;

    @Expose @SerializedName("thumb_move")
    public String thumb_move;

    @Expose @SerializedName("type")
    public String type;

    @Expose @SerializedName("timestamp")
    public String timestamp;

    @Expose @SerializedName("category")
    public String category;

    @Expose @SerializedName("reg_date")
    public String reg_date;

    @Expose @SerializedName("url")
    public String url;

    /**
     * The connection fields center_ip, center_port, gate_ip, gate_port, chat_host and chat_no are
     * all text, so the ports must be parsed into numbers before any numeric use.
     */
    @Expose @SerializedName("center_ip")
    public String center_ip;

    @Expose @SerializedName("center_port")
    public String center_port;

    @Expose @SerializedName("gate_port")
    public String gate_port;

    @Expose @SerializedName("cate_no")
    public String cate_no;

    @Expose @SerializedName("gate_ip")
    public String gate_ip;

    @Expose @SerializedName("chat_host")
    public String chat_host;

    @Expose @SerializedName("chat_no")
    public String chat_no;

    @Expose @SerializedName("resource_manager")
    public String resource_manager;

    @Expose @SerializedName("ftk")
    public String ftk;

    @Expose @SerializedName("src_type")
    public String src_type;

    @Expose @SerializedName("cdn_type")
    public String cdn_type;

    /**
     * Unlike the String counts above, view_cnt is read as an int and is 0 when absent.
     */
    @Expose @SerializedName("view_cnt")
    public int view_cnt;

    @Expose @SerializedName("grade")
    public int grade;

    @Expose @SerializedName("auth")
    public String auth;

    @Expose @SerializedName("scheme")
    public String scheme;

    /**
     * total_duration and last_view_duration are ints, whereas duration and duration_second further
     * down are separate String keys; this class does not link the two pairs.
     */
    @Expose @SerializedName("total_duration")
    public int total_duration;

    @Expose @SerializedName("last_view_duration")
    public int last_view_duration;
    
    /**
     * This is an int, not a boolean, so callers compare it as a number, and it is 0 when the key
     * is missing.
     */
    @Expose @SerializedName("is_password")
    public int is_password;

    @Expose @SerializedName("memo_cnt")
    public int memo_cnt;

    @Expose @SerializedName("recommend_cnt")
    public int recommend_cnt;

    @Expose @SerializedName("ucc_type")
    public String ucc_type;

    @Expose @SerializedName("thumbnail_large")
    public String thumbnail_large;

    @Expose @SerializedName("vod_no")
    public String vod_no;

    @Expose @SerializedName("season_no")
    public String season_no;

    @Expose @SerializedName("title_no")
    public String title_no;

    @Expose @SerializedName("hashtags")
    public String hashtags;
    
    /**
     * reg_timestamp is a long, while timestamp and reg_date are Strings under their own keys, so
     * the three can differ and none is derived from another.
     */
    @Expose @SerializedName("reg_timestamp")
    public long reg_timestamp;
    
    @Expose @SerializedName("itemlogic")
    public String itemlogic;

    @Expose @SerializedName("broad_cate_no")
    public String broad_cate_no;

    @Expose @SerializedName("content")
    public String content;

    /**
     * board_idx and board_title_no are ints, while the similar idx and title_no are Strings, so
     * comparing across them needs a conversion.
     */
    @Expose @SerializedName("board_idx")
    public int board_idx;

    @Expose @SerializedName("board_title_no")
    public int board_title_no;

    @Expose @SerializedName("board_user_id")
    public String board_user_id;

    @Expose @SerializedName("img_url")
    public String img_url;

    @Expose @SerializedName("bj_id")
    public String bj_id;

    @Expose @SerializedName("bj_nick")
    public String bj_nick;

    @Expose @SerializedName("viewer")
    public int viewer;

    @Expose @SerializedName("broad_bps")
    public String broad_bps;

    @Expose @SerializedName("broad_resolution_origin")
    public String broad_resolution_origin;

    @Expose @SerializedName("broad_resolution")
    public String broad_resolution;

    /**
     * This uses the value = form but names the same key, broad_no, as the plain form would.
     */
    @Expose @SerializedName(value = "broad_no")
    public String broad_no;

    @Expose @SerializedName("broad_type")
    public String broad_type;

    @Expose @SerializedName("broad_start")
    public String broad_start;

    @Expose @SerializedName("up")
    public String up;

    @Expose @SerializedName("broad_title")
    public String broad_title;

    @Expose @SerializedName("subtitle_url")
    public String subtitle_url;

    @Expose @SerializedName("duration_second")
    public String duration_second;

    @Expose @SerializedName("duration")
    public String duration;

    @Expose @SerializedName("series_no")
    public String series_no;

    @Expose @SerializedName("search_tag")
    public String search_tag;

    @Expose @SerializedName("station_no")
    public String station_no;

    public boolean isFocused;



    /**
     * Prints almost every field, including is_fanclub, which is declared below; Java allows a
     * method to use a field declared after it. VodData's toString embeds this output once per
     * item.
     */
    @Override
    public String toString() {
        return "Video{" +
                "title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", thumbnail_large='" + thumbnail_large + '\'' +
                ", grade=" + grade +
                ", auth='" + auth + '\'' +
                ", is_password=" + is_password +
                ", view_cnt=" + view_cnt +
                ", memo_cnt=" + memo_cnt +
                ", recommend_cnt=" + recommend_cnt +
                ", scheme='" + scheme + '\'' +
                ", broad_type='" + broad_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", img_url='" + img_url + '\'' +
                ", broad_no='" + broad_no + '\'' +
                ", broad_cate_no='" + broad_cate_no + '\'' +
                ", broad_start=" + broad_start +
                ", total_view_cnt=" + total_view_cnt +
                ", broad_bps='" + broad_bps + '\'' +
                ", broad_resolution_origin='" + broad_resolution_origin + '\'' +
                ", broad_resolution='" + broad_resolution + '\'' +
                ", user_img='" + user_img + '\'' +
                ", center_ip='" + center_ip + '\'' +
                ", center_port='" + center_port + '\'' +
                ", gate_ip='" + gate_ip + '\'' +
                ", gate_port='" + gate_port + '\'' +
                ", chat_host='" + chat_host + '\'' +
                ", chat_no='" + chat_no + '\'' +
                ", cate_no='" + cate_no + '\'' +
                ", resource_manager='" + resource_manager + '\'' +
                ", ftk='" + ftk + '\'' +
                ", cdn_type='" + cdn_type + '\'' +
                ", src_type='" + src_type + '\'' +
                ", idx='" + idx + '\'' +
                ", vod_no='" + vod_no + '\'' +
                ", broad_title='" + broad_title + '\'' +
                ", subtitle_url='" + subtitle_url + '\'' +
                ", duration_second='" + duration_second + '\'' +
                ", duration='" + duration + '\'' +
                ", up='" + up + '\'' +
                ", country='" + country + '\'' +
                ", series_no='" + series_no + '\'' +
                ", season_no='" + season_no + '\'' +
                ", search_tag='" + search_tag + '\'' +
                ", url='" + url + '\'' +
                ", title_no='" + title_no + '\'' +
                ", station_no='" + station_no + '\'' +
                ", bbs_no='" + bbs_no + '\'' +
                ", file_type='" + file_type + '\'' +
                ", ucc_type='" + ucc_type + '\'' +
                ", reg_date='" + reg_date + '\'' +
                ", category='" + category + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", type='" + type + '\'' +
                ", fan_flag=" + fan_flag +
                ", subs_flag=" + subs_flag +
                ", title_name='" + title_name + '\'' +
                ", thumb='" + thumb + '\'' +
                ", read_cnt='" + read_cnt + '\'' +
                ", like_cnt='" + like_cnt + '\'' +
                ", comment_cnt='" + comment_cnt + '\'' +
                ", reg_timestamp=" + reg_timestamp +
                ", last_view_duration=" + last_view_duration +
                ", total_duration=" + total_duration +
                ", thumb_move='" + thumb_move + '\'' +
                ", is_subscribe=" + is_subscribe +
                ", is_fanclub=" + is_fanclub +
                ", hashtags='" + hashtags + '\'' +
                ", content='" + content + '\'' +
                ", board_idx=" + board_idx +
                ", board_title_no=" + board_title_no +
                ", board_user_id='" + board_user_id + '\'' +
                ", bj_id='" + bj_id + '\'' +
                ", bj_nick='" + bj_nick + '\'' +
                ", viewer=" + viewer +
                ", isFocused=" + isFocused +
                '}';
    }

    /**
     * Even though it is declared after toString, this is an ordinary instance field, and Gson maps
     * it from is_fanclub like the others.
     */
    @Expose @SerializedName("is_fanclub")
    public boolean is_fanclub;
}
