/*
 * The AR measuring screen's button clicks, as ARCoreViewModel passes them on.
 */
package com.pelvanex.mobile.sdk.studio.media.arcore.utils

sealed class BtnEvent {
    object AddPoint : BtnEvent()
    object Capture : BtnEvent()
    object ResetPoint : BtnEvent()
}
