/*
 * Maps the JSON ch_no and boolean state onto iChNo and isMsgOn via Gson.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

data class ChatKickMsgStateInfo(
    @SerializedName("ch_no")
    val iChNo: Int,
    @SerializedName("state")
    val isMsgOn: Boolean
)
