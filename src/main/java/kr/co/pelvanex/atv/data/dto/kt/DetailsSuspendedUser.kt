/*
 * Holds one suspension record decoded with kotlinx.serialization from snake_case JSON keys. Every
 * field is a String that defaults to empty, so a missing key decodes without error and reads as
 * blank.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DetailsSuspendedUser (
    @SerialName("id_or_ip")
    val idOrIp: String="",
    @SerialName("regist_date")
    val registDates: String="",
    @SerialName("regist_term")
    val registTerm: String="",
    @SerialName("regist_term_date")
    val registTermDate: String="",
    @SerialName("regist_reason")
    val registReason: String="",
    @SerialName("regist_detail_reason_for_user")
    val registDetailReasonForUser: String="",
    @SerialName("regist_where")
    val registWhere: String="",
    @SerialName("is_stop")
    val isStop: String="",
    @SerialName("regist_original_text")
    val registOriginalText: String="",
    @SerialName("reason_code")
    val reasonCode: String="",

    ){

    /**
     * True only when both idOrIp and registDates are non-empty, so a record missing either key
     * returns false.
     */
    fun isAvailableInfos():Boolean = (idOrIp.length > 0 && registDates.length > 0)
}
