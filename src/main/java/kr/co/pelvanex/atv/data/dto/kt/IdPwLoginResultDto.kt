/*
 * Models a decoded ID/password login reply; absent message, code and suspension fields take empty
 * defaults.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class IdPwLoginResultDto(
    @SerialName("result")
    val resultCode: Int,
    @SerialName("msg")
    val message: String = "",
    val code: String = "",
    @SerialName("blackInfo")
    val blackInfos: List<DetailsSuspendedUser> = emptyList()

){
    /**
     * Only a result of exactly 1 counts as success.
     */
    fun isSuccess() : Boolean{
        return resultCode == 1
    }
}
