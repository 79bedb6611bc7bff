/*
 * Holds the tracking URLs for an ad's playback points (start, the quartiles, complete, skip and
 * two progress marks), each defaulting to an empty string.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

@Keep
data class AdTrackingEvents(
    val startUrl: String = "",
    val firstQuartileUrl: String = "",
    val midPointUrl: String = "",
    val thirdQuartileUrl: String = "",
    val completeUrl: String = "",
    val skipUrl: String = "",
    val progress15Url: String = "",
    val progress20Url: String = ""
)
