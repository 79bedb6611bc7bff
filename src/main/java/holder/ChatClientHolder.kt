/*
 * Holds the app-wide chat client that ChatClientBuilder.getInstance hands out, made on first use.
 */
package holder

import com.pelvanex.mobile.sdk.chat.ChatClient
import com.pelvanex.mobile.sdk.chat.ChatClientImpl
import util.SessionIdProvider

object ChatClientHolder {

    private val client by lazy { ChatClientImpl(SessionIdProvider.sessionId().toString()) }

    fun client(): ChatClient = client
}
