package com.pelvanex.mobile.sdk.chat.info

import java.util.ArrayList

/**
 * 정산정보 (미션 참여자 정산)
 */
data class ChatMissionSettleUserInfo(
    val chno: Int,
    val fanOrder: Int,
    val list: ArrayList<ChatMissionSettleUserItem>,
)
