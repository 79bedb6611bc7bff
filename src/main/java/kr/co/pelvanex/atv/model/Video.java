package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

/**
 * Unfilled int, long and boolean fields keep 0 or false, and unfilled String fields stay null, so
 * a zero count can't be told from an absent one.
 */
public class Video {
    /**
     * value = "title" and the bare "title" form mean the same in an annotation. The key is
     * separate from the field name, so renaming the field leaves the key unchanged.
     */
    @Exposed @FieldKey(value = "title")
    public String title;

    @Exposed @FieldKey("user_id")
    public String user_id;

    @Exposed @FieldKey("user_nick")
    public String user_nick;

    @Exposed @FieldKey("user_img")
    public String user_img;

    @Exposed @FieldKey("thumbnail")
    public String thumbnail;

    @Exposed @FieldKey("thumb")
    public String thumb;

    /**
     * bbs_no, title_no, station_no and similar numbers are Strings, so compare them with equals,
     * not ==.
     */
    @Exposed @FieldKey("bbs_no")
    public String bbs_no;

    @Exposed @FieldKey("title_name")
    public String title_name;

    @Exposed @FieldKey("country")
    public String country;

    /**
     * total_view_cnt is a long, view_cnt is an int, and comment_cnt, read_cnt and like_cnt are
     * Strings; parse the String counts before doing arithmetic.
     */
    @Exposed @FieldKey("total_view_cnt")
    public long total_view_cnt;

    @Exposed @FieldKey("comment_cnt")
    public String comment_cnt;

    @Exposed @FieldKey("read_cnt")
    public String read_cnt;

    @Exposed @FieldKey("like_cnt")
    public String like_cnt;

    /**
     * subs_flag and fan_flag are ints, while is_subscribe and is_fanclub are booleans.
     */
    @Exposed @FieldKey("subs_flag")
    public int subs_flag;

    @Exposed @FieldKey("is_subscribe")
    public boolean is_subscribe;

    @Exposed @FieldKey("fan_flag")
    public int fan_flag;

    @Exposed @FieldKey("file_type")
    public String file_type;

    @Exposed @FieldKey("idx")
    public String idx;

    @Exposed @FieldKey("thumb_move")
    public String thumb_move;

    @Exposed @FieldKey("type")
    public String type;

    @Exposed @FieldKey("timestamp")
    public String timestamp;

    @Exposed @FieldKey("category")
    public String category;

    @Exposed @FieldKey("reg_date")
    public String reg_date;

    @Exposed @FieldKey("url")
    public String url;

    /**
     * Addresses and ports are kept as Strings; convert center_port and gate_port before numeric
     * use.
     */
    @Exposed @FieldKey("center_ip")
    public String center_ip;

    @Exposed @FieldKey("center_port")
    public String center_port;

    @Exposed @FieldKey("gate_port")
    public String gate_port;

    @Exposed @FieldKey("cate_no")
    public String cate_no;

    @Exposed @FieldKey("gate_ip")
    public String gate_ip;

    @Exposed @FieldKey("chat_host")
    public String chat_host;

    @Exposed @FieldKey("chat_no")
    public String chat_no;

    @Exposed @FieldKey("resource_manager")
    public String resource_manager;

    @Exposed @FieldKey("ftk")
    public String ftk;

    @Exposed @FieldKey("src_type")
    public String src_type;

    @Exposed @FieldKey("cdn_type")
    public String cdn_type;

    @Exposed @FieldKey("view_cnt")
    public int view_cnt;

    @Exposed @FieldKey("grade")
    public int grade;

    @Exposed @FieldKey("auth")
    public String auth;

    @Exposed @FieldKey("scheme")
    public String scheme;

    /**
     * total_duration and last_view_duration are ints, while duration and duration_second are
     * Strings.
     */
    @Exposed @FieldKey("total_duration")
    public int total_duration;

    @Exposed @FieldKey("last_view_duration")
    public int last_view_duration;
    
    /**
     * is_password is an int, not a boolean, so test it by its value.
     */
    @Exposed @FieldKey("is_password")
    public int is_password;

    @Exposed @FieldKey("memo_cnt")
    public int memo_cnt;

    @Exposed @FieldKey("recommend_cnt")
    public int recommend_cnt;

    @Exposed @FieldKey("ucc_type")
    public String ucc_type;

    @Exposed @FieldKey("thumbnail_large")
    public String thumbnail_large;

    @Exposed @FieldKey("vod_no")
    public String vod_no;

    @Exposed @FieldKey("season_no")
    public String season_no;

    @Exposed @FieldKey("title_no")
    public String title_no;

    @Exposed @FieldKey("hashtags")
    public String hashtags;
    
    /**
     * reg_timestamp is a long; timestamp and reg_date are Strings.
     */
    @Exposed @FieldKey("reg_timestamp")
    public long reg_timestamp;
    
    @Exposed @FieldKey("itemlogic")
    public String itemlogic;

    @Exposed @FieldKey("broad_cate_no")
    public String broad_cate_no;

    @Exposed @FieldKey("content")
    public String content;

    /**
     * board_idx and board_title_no are ints, whereas idx and title_no are Strings.
     */
    @Exposed @FieldKey("board_idx")
    public int board_idx;

    @Exposed @FieldKey("board_title_no")
    public int board_title_no;

    @Exposed @FieldKey("board_user_id")
    public String board_user_id;

    @Exposed @FieldKey("img_url")
    public String img_url;

    @Exposed @FieldKey("bj_id")
    public String bj_id;

    @Exposed @FieldKey("bj_nick")
    public String bj_nick;

    @Exposed @FieldKey("viewer")
    public int viewer;

    @Exposed @FieldKey("broad_bps")
    public String broad_bps;

    @Exposed @FieldKey("broad_resolution_origin")
    public String broad_resolution_origin;

    @Exposed @FieldKey("broad_resolution")
    public String broad_resolution;

    @Exposed @FieldKey(value = "broad_no")
    public String broad_no;

    @Exposed @FieldKey("broad_type")
    public String broad_type;

    @Exposed @FieldKey("broad_start")
    public String broad_start;

    @Exposed @FieldKey("up")
    public String up;

    @Exposed @FieldKey("broad_title")
    public String broad_title;

    @Exposed @FieldKey("subtitle_url")
    public String subtitle_url;

    @Exposed @FieldKey("duration_second")
    public String duration_second;

    @Exposed @FieldKey("duration")
    public String duration;

    @Exposed @FieldKey("series_no")
    public String series_no;

    @Exposed @FieldKey("search_tag")
    public String search_tag;

    @Exposed @FieldKey("station_no")
    public String station_no;

    /**
     * isFocused has no key annotation, so it is local state that starts false; toString still
     * prints it.
     */
    public boolean isFocused;



    /**
     * Written out by hand, so a new field appears here only if added to this method too. Strings
     * are quoted; numbers and broad_start are not.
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
     * Declared after toString, which still reads it, because field order does not matter to a
     * method body.
     */
    @Exposed @FieldKey("is_fanclub")
    public boolean is_fanclub;
}
