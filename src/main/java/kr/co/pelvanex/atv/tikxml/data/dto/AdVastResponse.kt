/*
 * Top-level ad response that nests tracking events, media info and companion ads; every field has
 * a default, so it can be built with no arguments.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

@Keep
data class AdVastResponse(
    val adTitle: String = "",
    val errorUrl: String = "",
    val impressionUrl: String = "",
    val duration: Int = -1,
    val skipOffset: Int = -1,
    val adTrackingEvents: AdTrackingEvents = AdTrackingEvents(),
    val adMediaInfo: AdMediaInfo = AdMediaInfo(),
    val adCompanionAds: AdCompanionAds = AdCompanionAds()
)
