package com.pelvanex.mobile.sdk.player.talkon.info

import java.math.BigInteger

/**
 * @property enableVideo : 비디오 사용 여부
 * @property enableAudio : 오디오 사용 여부
 * @property audioDevice : 오디오 출력 선택
 * @property isFrontCamera : front 카메라 사용유무
 * */
data class TalkOnConfiguration(
    val handleId: BigInteger?,
    val enableVideo: Boolean,
    val enableAudio: Boolean,
    val audioDevice: Boolean,
    val isFrontCamera: Boolean
)
