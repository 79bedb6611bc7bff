/*
 * Gson target for the detail object nested in LiveVideoInfoData, spreading many keys over public
 * fields of three kinds: int counters and identifiers, boolean flags, and strings. Gson fills each
 * field from the key named in its @SerializedName, and any absent key leaves 0, false or null.
 * subscription_personalcon is the only list, holding Personalcon entries. toString joins the
 * scalar fields into one line.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideoInfoDataInfo {

    /**
     * Read as int, so a JSON number beyond the int range or a non-numeric string makes Gson throw,
     * which fails the parse of the whole response, not just this field.
     */
    @Expose
    @SerializedName("broad_no")
    public int broad_no;

    @Expose
    @SerializedName("parent_broad_no")
    public int parent_broad_no;

    /**
     * Gson matches this key string exactly; if it is changed to another spelling and the JSON
     * keeps the old one, the field stays 0.
     */
    @Expose
    @SerializedName("origianl_broad_no")
    public int origianl_broad_no;

    @Expose
    @SerializedName("bj_id")
    public String bj_id;

    @Expose
    @SerializedName("user_nick")
    public String user_nick;

    /**
     * int here, while HotIssueVodData keeps station_no as a String; values moving between the two
     * need conversion.
     */
    @Expose
    @SerializedName("station_no")
    public int station_no;

    @Expose
    @SerializedName("broad_type")
    public String broad_type;

    /**
     * A String, like cate_no in LiveCategoryGroup, so the two can be compared as text without
     * conversion.
     */
    @Expose
    @SerializedName("broad_cate_no")
    public String broad_cate_no;

    @Expose
    @SerializedName("broad_cate_name")
    public String broad_cate_name;

    /**
     * A fractional JSON number such as 1.5 fails to parse here, because Gson's int reading rejects
     * values that are not whole numbers.
     */
    @Expose
    @SerializedName("broad_bps")
    public int broad_bps;

    @Expose
    @SerializedName("broad_title")
    public String broad_title;

    /**
     * Kept as the raw string from the JSON; this class does no date parsing.
     */
    @Expose
    @SerializedName("broad_start")
    public String broad_start;

    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * int here but a String in HotIssueVodData.
     */
    @Expose
    @SerializedName("view_cnt")
    public int view_cnt;

    @Expose
    @SerializedName("allowed_view_cnt")
    public int allowed_view_cnt;

    @Expose
    @SerializedName("total_broad_time")
    public int total_broad_time;

    @Expose
    @SerializedName("fan_cnt")
    public int fan_cnt;

    @Expose
    @SerializedName("total_view_cnt")
    public int total_view_cnt;

    @Expose
    @SerializedName("relay_ip")
    public String relay_ip;

    /**
     * Port values are read as int; a missing key also yields 0.
     */
    @Expose
    @SerializedName("relay_port")
    public int relay_port;

    @Expose
    @SerializedName("channel_info")
    public String channel_info;

    @Expose
    @SerializedName("chat_no")
    public int chat_no;

    @Expose
    @SerializedName("view_flag")
    public int view_flag;

    /**
     * Gson matches keys case-sensitively, so ftk here and FTK further down come from two different
     * JSON keys and are filled independently.
     */
    @Expose
    @SerializedName("ftk")
    public String ftk;

    /**
     * A missing key leaves false, like every boolean flag here, so absence and an explicit false
     * look the same.
     */
    @Expose
    @SerializedName("is_p2p")
    public boolean is_p2p;

    @Expose
    @SerializedName("gateway_ip")
    public String gateway_ip;

    @Expose
    @SerializedName("gateway_port")
    public int gateway_port;

    @Expose
    @SerializedName("is_mobilegame_bj")
    public boolean is_mobilegame_bj;

    @Expose
    @SerializedName("is_shopping")
    public boolean is_shopping;

    @Expose
    @SerializedName("is_password_check")
    public boolean is_password_check;

    @Expose
    @SerializedName("is_adult")
    public boolean is_adult;

    @Expose
    @SerializedName("relay_count")
    public int relay_count;

    @Expose
    @SerializedName("profile_thumbnail")
    public String profile_thumbnail;

    @Expose
    @SerializedName("is_starballoon")
    public boolean is_starballoon;

    @Expose
    @SerializedName("is_sticker")
    public boolean is_sticker;

    @Expose
    @SerializedName("is_recommend")
    public boolean is_recommend;

    /**
     * Has no is_ prefix but follows the same rule that a missing key means false.
     */
    @Expose
    @SerializedName("active_subscription")
    public boolean active_subscription;

    @Expose
    @SerializedName("resource_manager_url")
    public String resource_manager_url;

    @Expose
    @SerializedName("region_type")
    public int region_type;

    @Expose
    @SerializedName("country_code")
    public String country_code;

    @Expose
    @SerializedName("region_code")
    public String region_code;

    /**
     * int here but a String in LoginData and LoginInfo, so the same key is parsed to different
     * types across these models.
     */
    @Expose
    @SerializedName("join_cc")
    public int join_cc;

    @Expose
    @SerializedName("is_preroll")
    public boolean is_preroll;

    @Expose
    @SerializedName("is_preroll_sponsorship")
    public boolean is_preroll_sponsorship;

    @Expose
    @SerializedName("chromecast_authentication_key")
    public String chromecast_authentication_key;

    @Expose
    @SerializedName("hls_authentication_key")
    public String hls_authentication_key;

    @Expose
    @SerializedName("is_1000k")
    public boolean is_1000k;

    @Expose
    @SerializedName("traffic_grade")
    public int traffic_grade;

    @Expose
    @SerializedName("cdn")
    public String cdn;

    @Expose
    @SerializedName("is_later_view")
    public boolean is_later_view;

    @Expose
    @SerializedName("is_paid")
    public boolean is_paid;

    @Expose
    @SerializedName("ppv_id")
    public int ppv_id;

    @Expose
    @SerializedName("aftvcatid")
    public String aftvcatid;

    @Expose
    @SerializedName("force_quality")
    public int force_quality;

    @Expose
    @SerializedName("ts")
    public String ts;

    @Expose
    @SerializedName("lang")
    public String lang;

    @Expose
    @SerializedName("acpt_lang")
    public String acpt_lang;

    @Expose
    @SerializedName("TK")
    public String TK;

    @Expose
    @SerializedName("FTK")
    public String FTK;

    @Expose
    @SerializedName("cli_type")
    public String cli_type;

    /**
     * Upper-case key matched exactly; a lower-case smarttv in the JSON would not fill it.
     */
    @Expose
    @SerializedName("SMARTTV")
    public String SMARTTV;

    @Expose
    @SerializedName("cc_cli_type")
    public String cc_cli_type;

    /**
     * Typed as String, not boolean like the is_ flags around it, so its value is kept as text and
     * any test on it has to be a string comparison.
     */
    @Expose
    @SerializedName("is_chromecast")
    public String is_chromecast;

    @Expose
    @SerializedName("today_ok_cnt")
    public int today_ok_cnt;

    /**
     * The only camelCase key in this class; Gson still matches it by the literal string adultCode.
     */
    @Expose
    @SerializedName("adultCode")
    public int adultCode;

    /**
     * Null when the key is absent; each element is parsed as a Personalcon.
     */
    @Expose
    @SerializedName("subscription_personalcon")
    public ArrayList<Personalcon> subscription_personalcon;

    /**
     * Builds one line by string concatenation; strings are single-quoted and null ones print as
     * null. Around the authentication keys the printed order departs from the declaration order.
     */
    @Override
    public String toString() {
        return "LiveVideoInfoDataInfo{" +
                "broad_no=" + broad_no +
                ", parent_broad_no=" + parent_broad_no +
                ", origianl_broad_no=" + origianl_broad_no +
                ", bj_id='" + bj_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", station_no=" + station_no +
                ", broad_type='" + broad_type + '\'' +
                ", broad_cate_no='" + broad_cate_no + '\'' +
                ", broad_cate_name='" + broad_cate_name + '\'' +
                ", broad_bps=" + broad_bps +
                ", broad_title='" + broad_title + '\'' +
                ", broad_start='" + broad_start + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", view_cnt=" + view_cnt +
                ", allowed_view_cnt=" + allowed_view_cnt +
                ", total_broad_time=" + total_broad_time +
                ", fan_cnt=" + fan_cnt +
                ", total_view_cnt=" + total_view_cnt +
                ", relay_ip='" + relay_ip + '\'' +
                ", relay_port=" + relay_port +
                ", channel_info='" + channel_info + '\'' +
                ", chat_no=" + chat_no +
                ", view_flag=" + view_flag +
                ", ftk='" + ftk + '\'' +
                ", is_p2p=" + is_p2p +
                ", gateway_ip='" + gateway_ip + '\'' +
                ", gateway_port=" + gateway_port +
                ", is_mobilegame_bj=" + is_mobilegame_bj +
                ", is_shopping=" + is_shopping +
                ", is_password_check=" + is_password_check +
                ", is_adult=" + is_adult +
                ", relay_count=" + relay_count +
                ", profile_thumbnail='" + profile_thumbnail + '\'' +
                ", is_starballoon=" + is_starballoon +
                ", is_sticker=" + is_sticker +
                ", is_recommend=" + is_recommend +
                ", active_subscription=" + active_subscription +
                ", resource_manager_url='" + resource_manager_url + '\'' +
                ", region_type=" + region_type +
                ", country_code='" + country_code + '\'' +
                ", region_code='" + region_code + '\'' +
                ", join_cc=" + join_cc +
                ", is_preroll=" + is_preroll +
                ", is_preroll_sponsorship=" + is_preroll_sponsorship +
                ", is_chromecast='" + is_chromecast + '\'' +
                ", hls_authentication_key='" + hls_authentication_key + '\'' +
                ", chromecast_authentication_key='" + chromecast_authentication_key + '\'' +
                ", is_1000k=" + is_1000k +
                ", traffic_grade=" + traffic_grade +
                ", cdn='" + cdn + '\'' +
                ", is_later_view=" + is_later_view +
                ", is_paid=" + is_paid +
                ", ppv_id=" + ppv_id +
                ", aftvcatid='" + aftvcatid + '\'' +
                ", force_quality=" + force_quality +
                ", ts='" + ts + '\'' +
                ", lang='" + lang + '\'' +
                ", acpt_lang='" + acpt_lang + '\'' +
                ", TK='" + TK + '\'' +
                ", FTK='" + FTK + '\'' +
                ", cli_type='" + cli_type + '\'' +
                ", SMARTTV='" + SMARTTV + '\'' +
                ", cc_cli_type='" + cc_cli_type + '\'' +
                ", today_ok_cnt='" + today_ok_cnt + '\'' +
                ", adultCode='" + adultCode + '\'' +
                '}';
    }
}
