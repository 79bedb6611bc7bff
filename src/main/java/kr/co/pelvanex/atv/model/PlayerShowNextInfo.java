/*
 * Describes the item under next.info in a player-show reply, using the same JSON keys and field
 * types as PlayerShowInfoList. The keys cover broadcaster and broadcast identity, stream quality,
 * server and chat endpoints, and locale. They also cover VOD data such as number, image, subtitle
 * and duration. Every field is a String except the two ints broad_start and total_view_cnt. A
 * missing key leaves a String null and an int 0.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerShowNextInfo
{
    @SerializedName("broad_type") @Expose
    public String broad_type;

    @SerializedName("user_id") @Expose
    public String user_id;

    @SerializedName("user_nick") @Expose
    public String user_nick;

    @SerializedName("broad_no") @Expose
    public String broad_no;

    @SerializedName("broad_title") @Expose
    public String broad_title;

    /**
     * Parsed as an int: a numeric JSON string like "120" gives 120, while a fractional or text
     * value aborts parsing of the enclosing reply.
     */
    @SerializedName("broad_start") @Expose
    public int broad_start;

    /**
     * An int like broad_start, so a value beyond 2147483647 cannot be stored and makes parsing
     * fail instead of wrapping.
     */
    @SerializedName("total_view_cnt") @Expose
    public int total_view_cnt;

    /**
     * Kept as text; a numeric JSON value such as 2000 is stored as "2000".
     */
    @SerializedName("broad_bps") @Expose
    public String broad_bps;

    @SerializedName("broad_resolution_origin") @Expose
    public String broad_resolution_origin;

    @SerializedName("broad_resolution") @Expose
    public String broad_resolution;

    @SerializedName("user_img") @Expose
    public String user_img;

    @SerializedName("center_ip") @Expose
    public String center_ip;

    /**
     * Port held as a String; any numeric use requires parsing it first, and a missing key leaves
     * null rather than 0.
     */
    @SerializedName("center_port") @Expose
    public String center_port;

    @SerializedName("gate_ip") @Expose
    public String gate_ip;

    @SerializedName("gate_port") @Expose
    public String gate_port;

    @SerializedName("chat_host") @Expose
    public String chat_host;

    @SerializedName("chat_no") @Expose
    public String chat_no;

    @SerializedName("cate_no") @Expose
    public String cate_no;

    @SerializedName("resource_manager") @Expose
    public String resource_manager;

    @SerializedName("ftk") @Expose
    public String ftk;

    @SerializedName("cdn_type") @Expose
    public String cdn_type;

    @SerializedName("geo_cc") @Expose
    public String geo_cc;

    @SerializedName("geo_rc") @Expose
    public String geo_rc;

    @SerializedName("acpt_lang") @Expose
    public String acpt_lang;

    @SerializedName("svc_lang") @Expose
    public String svc_lang;

    @SerializedName("szTicket") @Expose
    public String szTicket;

    @SerializedName("src_type") @Expose
    public String src_type;

    @SerializedName("idx") @Expose
    public String idx;

    @SerializedName("vod_no") @Expose
    public String vod_no;

    @SerializedName("img_url") @Expose
    public String img_url;

    @SerializedName("subtitle_url") @Expose
    public String subtitle_url;

    /**
     * Delivered as text, so values must be converted before they are compared; in string order
     * "90" sorts after "120".
     */
    @SerializedName("duration_second") @Expose
    public String duration_second;

    @SerializedName("duration") @Expose
    public String duration;

    /**
     * Typed as a String, unlike the int "up" in PlayerShowInfo, so a JSON number 3 is read as "3".
     */
    @SerializedName("up") @Expose
    public String up;

    @SerializedName("country") @Expose
    public String country;

    @SerializedName("series_no") @Expose
    public String series_no;

    @SerializedName("season_no") @Expose
    public String season_no;

    @SerializedName("search_tag") @Expose
    public String search_tag;

    @SerializedName("url") @Expose
    public String url;

    /**
     * No-argument constructor used when Gson instantiates the class, after which the fields are
     * assigned by their serialized names.
     */
    public PlayerShowNextInfo()
    {
    }

    /**
     * Joins all fields in declaration order; String fields are wrapped in quotes, so a null one
     * shows as 'null' rather than being left out.
     */
    public String toString()
    {
        return "PlayerShowNextInfo{" +
                "broad_type='" + broad_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", broad_no='" + broad_no + '\'' +
                ", broad_title='" + broad_title + '\'' +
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
                ", geo_cc='" + geo_cc + '\'' +
                ", geo_rc='" + geo_rc + '\'' +
                ", acpt_lang='" + acpt_lang + '\'' +
                ", svc_lang='" + svc_lang + '\'' +
                ", szTicket='" + szTicket + '\'' +
                ", src_type='" + src_type + '\'' +
                ", idx='" + idx + '\'' +
                ", vod_no='" + vod_no + '\'' +
                ", img_url='" + img_url + '\'' +
                ", subtitle_url='" + subtitle_url + '\'' +
                ", duration_second='" + duration_second + '\'' +
                ", duration='" + duration + '\'' +
                ", up='" + up + '\'' +
                ", country='" + country + '\'' +
                ", series_no='" + series_no + '\'' +
                ", season_no='" + season_no + '\'' +
                ", search_tag='" + search_tag + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
