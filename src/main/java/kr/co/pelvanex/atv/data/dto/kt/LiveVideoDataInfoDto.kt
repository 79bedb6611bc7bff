/*
 * Holds the details of one live broadcast as decoded from JSON. These include its numbers, the bj
 * id and nickname, category, title, view and fan counts, relay and gateway addresses and ports,
 * many feature flags, authentication keys, and region and language fields, along with nested aid,
 * personalcon tier and view-preset objects. The class only carries data and has no behaviour of
 * its own. A kotlinx.serialization decoder builds an instance, and callers then read its
 * properties directly. Nested types are decoded through their own serializers, so any change to
 * their shape affects this class too.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.co.pelvanex.atv.data.dto.AidList

@Keep
@Serializable
data class LiveVideoDataInfoDto(
    @SerialName("broad_no")
    val broadNo: Int = 0,
    @SerialName("parent_broad_no")
    val parentBroadNo: Int = 0,
    @SerialName("origianl_broad_no")
    val originalBroadNo: Int = 0,
    @SerialName("bj_id")
    val bjId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",
    @SerialName("station_no")
    val stationNo: Int = 0,
    @SerialName("broad_type")
    val broadType: String = "",
    @SerialName("broad_cate_no")
    val broadCategoryNo: String = "",
    @SerialName("broad_cate_name")
    val broadCategoryName: String = "",
    @SerialName("broad_bps")
    val broadBps: Int = 0,
    @SerialName("broad_title")
    val broadTitle: String = "",
    @SerialName("broad_start")
    val broadStart: String = "",
    @SerialName("thumbnail")
    val thumbnail: String = "",
    @SerialName("view_cnt")
    val viewCount: Int = 0,
    @SerialName("allowed_view_cnt")
    val allowedViewCount: Int = 0,
    @SerialName("total_broad_time")
    val totalBroadTime: Int = 0,
    @SerialName("fan_cnt")
    val fanCount: Int = 0,
    @SerialName("total_view_cnt")
    val totalViewCount: Int = 0,
    @SerialName("relay_ip")
    val relayIp: String = "",
    @SerialName("relay_port")
    val relayPort: Int = 0,
    @SerialName("channel_info")
    val channelInfo: String = "",
    @SerialName("chat_no")
    val chatNo: Int = 0,
    @SerialName("view_flag")
    val viewFlag: Int = 0,
    @SerialName("aid")
    val aid: AidList = AidList(),
    @SerialName("is_p2p")
    val isPeerToPeer: Boolean = false,
    @SerialName("gateway_ip")
    val gatewayIp: String = "",
    @SerialName("gateway_port")
    val gatewayPort: Int = 0,
    @SerialName("is_mobilegame_bj")
    val isMobileGameBj: Boolean = false,
    @SerialName("is_shopping")
    val isShopping: Boolean = false,
    @SerialName("is_password_check")
    val isPasswordCheck: Boolean = false,
    @SerialName("is_adult")
    val isAdult: Boolean = false,
    @SerialName("relay_count")
    val relayCount: Int = 0,
    @SerialName("profile_thumbnail")
    val profileThumbnail: String = "",
    @SerialName("is_starballoon")
    val isStarballoon: Boolean = false,
    @SerialName("is_sticker")
    val isSticker: Boolean = false,
    @SerialName("is_recommend")
    val isRecommend: Boolean = false,
    @SerialName("active_subscription")
    val isActiveSubscription: Boolean = false,
    @SerialName("resource_manager_url")
    val resourceManagerUrl: String = "",
    @SerialName("region_type")
    val regionType: Int = 0,
    @SerialName("country_code")
    val countryCode: String = "",
    @SerialName("region_code")
    val regionCode: String = "",
    @SerialName("join_cc")
    val joinCc: Int = 0,
    @SerialName("is_peroll")
    val isPreRoll: Boolean = false,
    @SerialName("is_preroll_sponsorship")
    val isPreRollSponsorShip: Boolean = false,
    @SerialName("is_chromecast")
    val isChromecast: String = "",
    @SerialName("hls_authentication_key")
    val hlsAuthenticationKey: String = "",
    @SerialName("chromecast_authentication_key")
    val chromecastAuthenticationKey: String = "",
    @SerialName("is_1000k")
    val isOneMillion: Boolean = false,
    @SerialName("traffic_grade")
    val trafficGrade: Int = 0,
    @SerialName("cdn")
    val cdn: String = "",
    @SerialName("is_later_view")
    val isLaterView: Boolean = false,
    @SerialName("is_paid")
    val isPaid: Boolean = false,
    @SerialName("ppv_id")
    val ppvId: Int = 0,
    @SerialName("aftvcatid")
    val aftvCatId: String = "",
    @SerialName("force_quality-")
    val forceQuality: Int = 0,
    @SerialName("ts")
    val ts: String = "",
    @SerialName("lang")
    val lang: String = "",
    @SerialName("acpt_lang")
    val acptLang: String = "",
    @SerialName("TK")
    val tk: String = "",
    @SerialName("FTK")
    val ftkBig: String = "",
    @SerialName("cli_type")
    val cliType: String = "",
    @SerialName("SMARTTV")
    val smartTv: String = "",
    @SerialName("cc_cli_type")
    val ccCliType: String = "",
    @SerialName("today_ok_cnt")
    val todayOkCount: Int = 0,
    @SerialName("adultCode")
    val adultCode: Int = 0,
    @SerialName("personalcon_object")
    val personalconObjects: PersonalconTierDataDto = PersonalconTierDataDto(),
    @SerialName("support_1440p")
    val support1440p: Int = 0,
    @SerialName("viewpreset")
    val viewPresets: List<LiveViewPresetDto> = emptyList()
)
