/*
 * Payload mapped by Gson that carries only a name, read from the JSON key "name".
 */
package com.pelvanex.mobile.sdk.player.live.data

import com.google.gson.annotations.SerializedName

data class QualityAutoChangeInfo(
    @SerializedName("name")
    val name: String
)
