/*
 * Declares internal integer codes for live playback: reasons a c-status cut could not be
 * configured, and commands exchanged for a joint broadcast. Both sets are source-retained
 * annotations with a nested singleton Companion that repeats every value as a static field. An
 * interface constant and its Companion twin must therefore be edited together.
 */
package com.pelvanex.mobile.sdk.player.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

final public class LiveInternalDefine
{
    /**
     * Error codes occupy 900 to 904, with 900 as the default before any specific failure is known.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface CSTATUS_ERROR_CODE {
        /** c-status 컷 기본 설정 값 */
        int UNKNOWN = 900;
        /** c-status 컷 Width 로 설정 안됨 */
        int WIDTH = 901;
        /** c-status 컷 Height 로 설정 안됨 */
        int HEIGHT = 902;
        /** c-status 컷 Format 로 설정 안됨 */
        int FORMAT = 903;
        /** c-status 컷 MimeType 로 설정 안됨 */
        int MIME_TYPE = 904;

        @NotNull
        Companion Companion = CSTATUS_ERROR_CODE.Companion.INSTANCE;

        /**
         * Fields here are listed alphabetically rather than by value, so check numbers, not order,
         * when comparing them with the list above.
         */
        final class Companion {
            public static final int FORMAT = 903;
            public static final int HEIGHT = 902;
            public static final int MIME_TYPE = 904;
            public static final int UNKNOWN = 900;
            public static final int WIDTH = 901;

            static final Companion INSTANCE = new Companion();
            private Companion() {}
        }
    }

    /**
     * Commands are numbered 0 to 5 in a row, and each cancel comes directly after the request it
     * cancels.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface TALK_ON_COMMAND {
        /** 상대방 -> BJ 초대를 한다 */
        int INVITE_JOINTBROAD = 0;
        /** 상대방 -> BJ 초대를 취소 한다 */
        int INVITE_JOINTBROAD_CANCEL = 1;
        /** 유저가 BJ 모바일 요청 */
        int REQUEST_JOINTBROAD = 2;
        /** 유저가 BJ 모바일 요청 취소 */
        int REQUEST_JOINTBROAD_CANCEL = 3;
        /** 액션 응답 */
        int RESPONSE_JOINTBROAD_FREECSHOT = 4;
        /** 액션 응답 */
        int RESPONSE_JOINTBROAD_USER = 5;

        @NotNull
        Companion Companion = TALK_ON_COMMAND.Companion.INSTANCE;

        final class Companion {
            public static final int INVITE_JOINTBROAD = 0;
            public static final int INVITE_JOINTBROAD_CANCEL = 1;
            public static final int REQUEST_JOINTBROAD = 2;
            public static final int REQUEST_JOINTBROAD_CANCEL = 3;
            public static final int RESPONSE_JOINTBROAD_FREECSHOT = 4;
            public static final int RESPONSE_JOINTBROAD_USER = 5;

            static final Companion INSTANCE = new Companion();
            private Companion() {}
        }
    }
}
