package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

// 모바일 실험실
@Keep
@Serializable
data class MobileLabDto(
    @SerialName("exp2")
    val expDto: ExpDto = ExpDto(),
    // SDK 관련 실험실 데이터
    @SerialName("exp_1222")
    val expSDKJsonObj: JsonObject? = null
)
