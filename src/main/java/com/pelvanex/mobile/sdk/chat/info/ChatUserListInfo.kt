/*
 * Wraps a Gson-mapped user list with an integer action and produces copies whose list and items
 * are new objects.
 */
package com.pelvanex.mobile.sdk.chat.info

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

public data class ChatUserListInfo(
    @SerializedName("list")
    val userList: ArrayList<ChatUserListItem>,
    @SerializedName("action")
    val action: Int
) {
    // Copies every list item so the returned list does not share items with this one
    public fun deepCopy(): ChatUserListInfo {

        // map yields a List, so toCollection rebuilds the ArrayList the constructor requires.
        return ChatUserListInfo(
            userList.map { it.copy() }.toCollection(ArrayList()),
            action
        )
    }
}
