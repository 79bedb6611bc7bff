package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * Mirrors PlayerShowNextInfo field for field, with the same types.
 */
public class PlayerShowInfoList
{
    @c_2("broad_type") @a_2
    public String broad_type;

    @c_2("user_id") @a_2
    public String user_id;

    @c_2("user_nick") @a_2
    public String user_nick;

    @c_2("broad_no") @a_2
    public String broad_no;

    @c_2("broad_title") @a_2
    public String broad_title;

    /**
     * broad_start and total_view_cnt are ints and stay 0 when unset. Every other field is a String
     * and stays null.
     */
    @c_2("broad_start") @a_2
    public int broad_start;

    @c_2("total_view_cnt") @a_2
    public int total_view_cnt;

    @c_2("broad_bps") @a_2
    public String broad_bps;

    @c_2("broad_resolution_origin") @a_2
    public String broad_resolution_origin;

    @c_2("broad_resolution") @a_2
    public String broad_resolution;

    @c_2("user_img") @a_2
    public String user_img;

    @c_2("center_ip") @a_2
    public String center_ip;

    /**
     * Ports are kept as Strings, so any numeric use has to parse them first.
     */
    @c_2("center_port") @a_2
    public String center_port;

    @c_2("gate_ip") @a_2
    public String gate_ip;

    @c_2("gate_port") @a_2
    public String gate_port;

    @c_2("chat_host") @a_2
    public String chat_host;

    @c_2("chat_no") @a_2
    public String chat_no;

    @c_2("cate_no") @a_2
    public String cate_no;

    @c_2("resource_manager") @a_2
    public String resource_manager;

    @c_2("ftk") @a_2
    public String ftk;

    @c_2("cdn_type") @a_2
    public String cdn_type;

    @c_2("geo_cc") @a_2
    public String geo_cc;

    @c_2("geo_rc") @a_2
    public String geo_rc;

    @c_2("acpt_lang") @a_2
    public String acpt_lang;

    @c_2("svc_lang") @a_2
    public String svc_lang;

    @c_2("szTicket") @a_2
    public String szTicket;

    @c_2("src_type") @a_2
    public String src_type;

    @c_2("idx") @a_2
    public String idx;

    @c_2("vod_no") @a_2
    public String vod_no;

    @c_2("img_url") @a_2
    public String img_url;

    @c_2("subtitle_url") @a_2
    public String subtitle_url;

    /**
     * duration_second is a String too and is not converted to a number here.
     */
    @c_2("duration_second") @a_2
    public String duration_second;

    @c_2("duration") @a_2
    public String duration;

    /**
     * up is a String here but an int in PlayerShowInfo, so the two cannot be assigned directly.
     */
    @c_2("up") @a_2
    public String up;

    @c_2("country") @a_2
    public String country;

    @c_2("series_no") @a_2
    public String series_no;

    @c_2("season_no") @a_2
    public String season_no;

    @c_2("search_tag") @a_2
    public String search_tag;

    @c_2("url") @a_2
    public String url;


    public PlayerShowInfoList()
    {
    }

    /**
     * String fields print quoted and ints print bare, so an unset pair shows as broad_no='null',
     * total_view_cnt=0.
     */
    public String toString()
    {
        return "PlayerShowInfoList{" +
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
                ", cate_no='" + cate_no + '\'' +
                ", country='" + country + '\'' +
                ", series_no='" + series_no + '\'' +
                ", season_no='" + season_no + '\'' +
                ", search_tag='" + search_tag + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
