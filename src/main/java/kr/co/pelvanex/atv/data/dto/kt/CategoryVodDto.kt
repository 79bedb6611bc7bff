/*
 * Wraps a decoded category video response; isSuccess treats only result code 1 as success.
 */
package kr.co.pelvanex.atv.data.dto.kt

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CategoryVodDto(
    val result: Int,
    val data: CategoryVodDataDto,
) {
    fun isSuccess(): Boolean = this.result == 1
}
