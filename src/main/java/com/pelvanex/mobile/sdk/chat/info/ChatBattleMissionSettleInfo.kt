/*
 * Carries a battle mission settlement count with its image, key and title, as Gson reads them from
 * JSON.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * JSON key settle_count maps to count, and image maps to imageName.
 */
data class ChatBattleMissionSettleInfo(@SerializedName("settle_count") val count: Int,
                                       @SerializedName("image") val imageName: String = "",
                                       @SerializedName("key") val key: Int,
                                       @SerializedName("title") val title: String = "")
