/*
 * Holds integer constant sets for cast media playback states and for the kinds of cast events
 * reported to the caller. Each set is a source-retained annotation, so it exists only for
 * compile-time checking. Each also has a nested singleton Companion whose static fields repeat the
 * same values for Kotlin-style access.
 */
package com.pelvanex.mobile.sdk.player.chromecast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

final public class CastPlayerDefine
{
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface MediaState
    {
        /**
         * States run from 0 to 5. The Companion copies below must keep the same numbers, since
         * nothing links the two declarations.
         */
        int PLAYER_STATE_UNKNOWN = 0;
        int PLAYER_STATE_IDLE = 1;
        int PLAYER_STATE_PLAYING = 2;
        int PLAYER_STATE_PAUSED = 3;
        int PLAYER_STATE_BUFFERING = 4;
        int PLAYER_STATE_LOADING = 5;

        @NotNull
        Companion Companion = MediaState.Companion.INSTANCE;

        /**
         * Fields here are listed alphabetically rather than by value, so compare them with the
         * list above by number, not by position.
         */
        final class Companion {
            public static final int PLAYER_STATE_BUFFERING = 4;
            public static final int PLAYER_STATE_IDLE = 1;
            public static final int PLAYER_STATE_LOADING = 5;
            public static final int PLAYER_STATE_PAUSED = 3;
            public static final int PLAYER_STATE_PLAYING = 2;
            public static final int PLAYER_STATE_UNKNOWN = 0;

            static final Companion INSTANCE = new Companion();
            private Companion() {}
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface INFO
    {
        /**
         * Event kinds run from 0 to 4 and are repeated in the same way in the Companion below.
         */
        int MEDIA_STATE = 0;
        int DISCONNECTED = 1;
        int CONNECTED = 2;
        int RECV_MESSAGE = 3;
        int USABLE = 4;

        @NotNull
        Companion Companion = INFO.Companion.INSTANCE;

        final class Companion {
            public static final int CONNECTED = 2;
            public static final int DISCONNECTED = 1;
            public static final int MEDIA_STATE = 0;
            public static final int RECV_MESSAGE = 3;
            public static final int USABLE = 4;

            static final Companion INSTANCE = new Companion();
            private Companion() {}
        }
    }
}
