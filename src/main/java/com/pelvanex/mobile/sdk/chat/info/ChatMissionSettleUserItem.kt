/*
 * Holds one user's mission settlement entry: identity, gift count and fan status.
 */
package com.pelvanex.mobile.sdk.chat.info

data class ChatMissionSettleUserItem(
    val userId: String = "",
    val userNick: String = "",
    val giftCount: Int,
    val isNewFan: Boolean,
    val isTopFan: Boolean
)
