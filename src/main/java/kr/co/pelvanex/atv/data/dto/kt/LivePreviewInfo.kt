/*
 * Decodes a live-broadcast preview response from JSON into one immutable value, covering stream
 * routing (CDN, gateway and relay address and port), broadcast identity, view presets and client
 * or locale fields. Most properties are bound to snake_case keys through SerialName, and several
 * Kotlin names differ from their keys, such as relay_ip mapping to centerIp.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.co.pelvanex.atv.data.dto.AidList

/**
 * Every property has a default, so kotlinx.serialization fills any key absent from the payload
 * with an empty string, zero, false or an empty list instead of failing.
 */
@Serializable
@Keep
data class LivePreviewInfo(
    val cdn: String = "",
    @SerialName("broad_no") val broadNo: Int = 0,
    @SerialName("bj_id") val bjId: String = "",
    @SerialName("broad_cate_no") val broadCateNo: String = "",
    @SerialName("view_cnt") val viewCnt: Int = 0,
    @SerialName("gateway_ip") val gateIp: String = "",
    @SerialName("gateway_port") val gatePort: Int = 0,
    @SerialName("resource_manager_url") val resourceManagerUrl: String = "",
    val aid: AidList = AidList(),
    @SerialName("region_type") val regionType: Int = 0,
    @SerialName("country_code") val countryCode: String = "",
    @SerialName("relay_ip") val centerIp: String = "",
    @SerialName("relay_port") val centerPort: Int = 0,
    @SerialName("viewpreset") val qualityList: List<ViewPresetDto> = emptyList(),
    @SerialName("is_staging_broad") val isSOOPBroad: Boolean = false,
    @SerialName("subscription_only") val subscriptionOnly: Int = 0,
    @SerialName("cli_type") val clientType: Int = 0,
    @SerialName("cc_cli_type") val ccClientType: Int = 0,
    @SerialName("SMARTTV") val smartTv: Int = 0,
    val os: String = "",
    @SerialName("lang") val language: String = "",
    @SerialName("acpt_lang") val acceptLanguage: String = "",
    val message: String = "",
    val code: Int = 0
)
