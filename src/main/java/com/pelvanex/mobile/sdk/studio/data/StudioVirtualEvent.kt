/*
 * Events from a virtual studio: start, loaded, and a VRM load result with status and message.
 */
package com.pelvanex.mobile.sdk.studio.data

sealed class StudioVirtualEvent {

    object VirtualStart : StudioVirtualEvent()

    object VirtualLoaded : StudioVirtualEvent()

    data class VrmLoaded(var status: Int, var msg: String) : StudioVirtualEvent()

}
