/*
 * Gathers chat server connection settings through chained setters into one mutable BuilderData,
 * then gives a copy of it to a ChatClientImpl: a new client from build(), or the app-wide client
 * from getInstance(). Each setter returns the same builder, so calls can be chained in any order
 * before either method.
 */
package com.pelvanex.mobile.sdk.chat

import holder.ChatClientHolder
import com.pelvanex.mobile.sdk.chat.datas.BuilderData
import util.SessionIdProvider

/**
 * ChatClient 생성자
 *
 * @property builderData 채팅 서버 접속 정보
 */
class ChatClientBuilderImpl : ChatClientBuilder {

    private val builderData = BuilderData()

    private var tag: String = ""

    override fun setUserId(userId: String): ChatClientBuilder {
        builderData.userId = userId
        return this
    }

    override fun setCookie(cookie: String): ChatClientBuilder {
        builderData.cookie = cookie
        return this
    }

    override fun setFanTicket(fanTicket: String): ChatClientBuilder {
        builderData.fanTicket = fanTicket
        return this
    }

    override fun setFlag(flag: Int): ChatClientBuilder {
        builderData.flag = flag
        return this
    }

    /**
     * ChatClient 인스턴스 생성
     *
     * @return ChatClient
     */
    override fun build(): ChatClient {
        val impl = ChatClientImpl(SessionIdProvider.sessionId().toString())
        // A clone is passed so later setter calls on this builder do not change settings a client
        // already holds.
        impl.init(builderData.clone())
        return impl
    }

    /**
     * 앱에서 공유되는 ChatClient 인스턴스를 가져와 현재 설정을 적용한다.
     *
     * @return ChatClient
     */
    override fun getInstance(): ChatClient {
        // The cast throws if the holder returns another ChatClient type; calling init here
        // replaces the shared client's settings for every user of it.
        val impl = ChatClientHolder.client() as ChatClientImpl
        impl.init(builderData.clone())
        return impl
    }
}
