/*
 * Commands that drive the studio's virtual mode, sent as StudioCommand subtypes. Each field
 * carries a Gson serialized name equal to its property name. The data classes give their flags and
 * path defaults, but the image commands require a bitmap. The two reset commands are objects
 * because they carry no data.
 */
package com.pelvanex.mobile.sdk.studio.data.input

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

sealed class VirtualCommand : StudioCommand() {

    data class VirtualMode(@SerializedName("enable") val enable: Boolean = false, @SerializedName("context") val context: Context? = null) : VirtualCommand()

    data class VirtualBackGroundImage(@SerializedName("enable") val enable: Boolean = false, @SerializedName("isPortrait") val isPortrait: Boolean = false, @SerializedName("bitmap") val bitmap: Bitmap) : VirtualCommand()

    data class VirtualAddImage(@SerializedName("isFront") val isFront : Boolean = true, @SerializedName("bitmap") val bitmap: Bitmap) : VirtualCommand()

    data class VirtualViewControl(@SerializedName("enable") val enable: Boolean = false, @SerializedName("isCancle") val isCancle: Boolean = false) : VirtualCommand()

    data class VirtualVrmLoad(@SerializedName("filePath") val filePath : String = "") : VirtualCommand()

    object VirtualResetVrmPosition: VirtualCommand()

    object VirtualResetCameraPosition: VirtualCommand()
}
