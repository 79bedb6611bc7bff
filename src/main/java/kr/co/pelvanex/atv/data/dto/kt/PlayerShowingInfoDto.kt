/*
 * Holds the player information for one broadcast or VOD item as decoded from JSON by
 * kotlinx.serialization. Each snake_case JSON key is mapped to a camelCase property through
 * @SerialName. Properties without that annotation, such as ftk, szTicket, idx, duration, up,
 * country and url, are read from a key spelled exactly like the property. Every property has a
 * default: an empty string, or 0 for broadStart and totalViewCount. So a JSON object that omits
 * any key still decodes, and callers must treat empty or zero as "not supplied".
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PlayerShowingInfoDto(
    @SerialName("broad_type")
    val broadType: String = "",
    @SerialName("user_id")
    val userId: String = "",
    @SerialName("user_nick")
    val userNick: String = "",
    @SerialName("broad_no")
    val broadNo: String = "",
    @SerialName("broad_title")
    val broadTitle: String = "",
    @SerialName("broad_start")
    val broadStart: Int = 0,
    @SerialName("total_view_cnt")
    val totalViewCount: Int = 0,
    @SerialName("broad_bps")
    val broadBps: String = "",
    @SerialName("broad_resolution_origin")
    val broadResolutionOrigin: String = "",
    @SerialName("broad_resolution")
    val broadResolution: String = "",
    @SerialName("user_img")
    val userImage: String = "",
    @SerialName("center_ip")
    val centerIp: String = "",
    @SerialName("center_port")
    val centerPort: String = "",
    @SerialName("gate_ip")
    val gateIp: String = "",
    @SerialName("gate_port")
    val gatePort: String = "",
    @SerialName("chat_host")
    val chatHost: String = "",
    @SerialName("chat_no")
    val chatNo: String = "",
    @SerialName("cate_no")
    val categoryNo: String = "",
    @SerialName("resource_manager")
    val resourceManager: String = "",
    val ftk: String = "",
    @SerialName("cdn_type")
    val cdnType: String = "",
    @SerialName("geo_cc")
    val geoCc: String = "",
    @SerialName("geo_rc")
    val geoRc: String = "",
    @SerialName("acpt_lang")
    val acptLang: String = "",
    @SerialName("svc_lang")
    val svcLang: String = "",
    val szTicket: String = "",
    @SerialName("src_type")
    val srcType: String = "",
    val idx: String = "",
    @SerialName("vod_no")
    val vodNo: String = "",
    @SerialName("img_url")
    val imageUrl: String = "",
    @SerialName("subtitle_url")
    val subtitleUrl: String = "",
    @SerialName("duration_second")
    val durationSecond: String = "",
    val duration: String = "",
    val up: String = "",
    val country: String = "",
    @SerialName("series_no")
    val seriesNo: String = "",
    @SerialName("season_no")
    val seasonNo: String = "",
    @SerialName("search_tag")
    val searchTag: String = "",
    val url: String = ""
)
