package com.pelvanex.mobile.sdk.studio.virtual.model

/**
 * virtual 이벤트 타입과 상태 값
 */
data class VirtualEventState(val eventType: VirtualEvent, val value: Boolean)
