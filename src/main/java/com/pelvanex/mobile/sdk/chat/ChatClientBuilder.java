/*
 * Fluent contract: setters return the builder to chain user id, cookie, fan ticket and flag, then
 * build or getInstance yields a ChatClient.
 */
package com.pelvanex.mobile.sdk.chat;

import org.jetbrains.annotations.NotNull;

public interface ChatClientBuilder {

    @NotNull
    ChatClientBuilder setUserId(@NotNull String userId);

    @NotNull
    ChatClientBuilder setCookie(@NotNull String cookie);

    @NotNull
    ChatClientBuilder setFanTicket(@NotNull String fanTicket);

    @NotNull
    ChatClientBuilder setFlag(int flag);

    @NotNull
    ChatClient getInstance();

    @NotNull
    ChatClient build();
}
