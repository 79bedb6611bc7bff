/*
 * Carries a battle mission result read by Gson from JSON, naming the winner and loser alongside
 * rank and my_team_name.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

/**
 * JSON key draw maps to isDraw, and image maps to imageName; every field except isDraw and key
 * defaults to an empty string.
 */
data class ChatBattleMissionNoticeInfo(@SerializedName("winner") val winner: String = "",
                                       @SerializedName("loser") val loser: String = "",
                                       @SerializedName("draw") val isDraw: Boolean,
                                       @SerializedName("image") val imageName: String = "",
                                       @SerializedName("key") val key: Int,
                                       @SerializedName("title") val title: String = "",
                                       @SerializedName("rank") val rank: String = "",
                                       @SerializedName("my_team_name") val myTeamName: String = "")
