package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/***
 * Live Video List Data Model
 * JSON keys:
 *  {
 *      "CHANNEL": {
 *          "RESULT",
 *          "TOTAL_CNT",
 *          "GET_VIEW_TYPE",
 *          "DATA_LIST_CNT",
 *          "DATA_LIST": [
 *              {
 *                  "LIST": []
 *              }
 *          ]
 *      }
 *  }
 */
@Keep
@Serializable
data class BjLiveDto(
    @SerialName("CHANNEL")
    val channel: BjLiveChannelDto? = null,
)
