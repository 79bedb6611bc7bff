package com.pelvanex.mobile.sdk.chat.info

/**
 * 복수 미션의 단일 미션 결과 수신
 */
data class ChatMissionNoticeInfo(
    val title: String = "",
    val isSuccess: Boolean,
)
