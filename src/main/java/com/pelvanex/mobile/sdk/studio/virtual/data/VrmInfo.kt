package com.pelvanex.mobile.sdk.studio.virtual.data

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * vrm 파일 정보
 */
data class VrmInfo(
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("author")
    val author: String? = null,
    @field:SerializedName("commercialUssageName")
    val commercialUssageName: String? = null,
    @field:SerializedName("contactInformation")
    val contactInformation: String? = null,
    @field:SerializedName("licenseName")
    val licenseName: String? = null,
    @field:SerializedName("otherLicenseUrl")
    val otherLicenseUrl: String? = null,
    @field:SerializedName("otherPermissionUrl")
    val otherPermissionUrl: String? = null,
    @field:SerializedName("sexualUssageName")
    val sexualUssageName: String? = null,
    @field:SerializedName("texture")
    val texture: Int = -1,
    @field:SerializedName("version")
    val version: String? = null,
    @field:SerializedName("violentUssageName")
    val violentUssageName: String? = null,
    @field:SerializedName("allowedUserName")
    val allowedUserName: String? = null,
    @field:SerializedName("thumbnailImage")
    var thumbnailImage: Bitmap? = null
)
