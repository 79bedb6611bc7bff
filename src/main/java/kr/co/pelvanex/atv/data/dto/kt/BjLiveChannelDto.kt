package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/***
 * Live Video List Data Model
 * JSON keys:
 *   "CHANNEL": {
 *       "RESULT",
 *       "TOTAL_CNT",
 *       "GET_VIEW_TYPE",
 *       "DATA_LIST_CNT",
 *       "DATA_LIST": [
 *           {
 *               "LIST": []
 *           }
 *       ]
 *   }
 */

@Keep
@Serializable
data class BjLiveChannelDto(
    @SerialName("RESULT")
    val result: Int,
    @SerialName("TOTAL_CNT")
    val totalCount: Int = 0,
    @SerialName("GET_VIEW_TYPE")
    val viewType: String = "",
    @SerialName("DATA_LIST_CNT")
    val dataListCount: Int = 0,
    @SerialName("DATA_LIST")
    val dataList: List<BjLiveChannelDataDto> = emptyList(),
)
