/*
 * What a VirtualEventState reports: the virtual view's first load, or a change of its display.
 */
package com.pelvanex.mobile.sdk.studio.virtual.model

enum class VirtualEvent {
    FIRST_LOAD, DISPLAY_CHANGED
}
