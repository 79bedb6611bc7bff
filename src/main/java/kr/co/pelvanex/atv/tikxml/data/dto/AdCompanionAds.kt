/*
 * Holds the text shown for a companion ad; every field defaults to an empty string.
 */
package kr.co.pelvanex.atv.tikxml.data.dto

import androidx.annotation.Keep

@Keep
data class AdCompanionAds(
    val thumbnailUrl: String = "",
    val title: String = "",
    val advertiser: String = ""
)
