/*
 * Where and how a live session reaches the resource manager: its url, the viewer's country and
 * region, the CDN type, the PPV id (0 when the broadcast is not PPV) and whether the broadcast is
 * for subscribers only.
 */
package com.pelvanex.mobile.sdk.player.live.data

data class ResourceManagerInfoData(
    val resourceManagerUrl: String,
    val countryCode: String,
    val regionType: Int,
    val cdnType: String,
    val ppvId: Int,
    val isSubscriptionLive: Boolean
) : Cloneable {
    public override fun clone(): ResourceManagerInfoData = copy()
}
