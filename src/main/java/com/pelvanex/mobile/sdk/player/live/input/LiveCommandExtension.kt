/*
 * Copies a LiveCommand.Start without sharing its server entries or quality-name list with the
 * original.
 */
package com.pelvanex.mobile.sdk.player.live.input

fun LiveCommand.Start.deepCopy(): LiveCommand.Start {
    return this.copy(
        gatewayServer = this.gatewayServer.deepCopy(),
        centerServer = this.centerServer.deepCopy(),
        resourceInfo = this.resourceInfo.clone(),
        qualityNames = ArrayList<String>(this.qualityNames)
    )
}

/**
 * copy() suffices because both ServerInfo fields are immutable values.
 */
private fun ServerInfo.deepCopy(): ServerInfo {
    return copy()
}
