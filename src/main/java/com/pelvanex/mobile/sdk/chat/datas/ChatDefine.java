/*
 * Groups the chat codes into source-retention annotation types, each exposing the same values
 * twice: as its own implicit constant fields, and through a nested Companion holder reached by a
 * singleton companion field. Info holds packet kinds. The other types classify ice mode, spam
 * blocking, items, quick view, payment, notices, user actions, accounts, translation, messages,
 * kicks, gifts and subtitles. Nothing here holds state or runs logic; callers compare codes
 * against these constants, so both copies of every value must stay equal whenever one changes.
 */
package com.pelvanex.mobile.sdk.chat.datas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/// <summary>
/// 채팅 정의 상수 값
/// </summary>
public final class ChatDefine {

    /**
     * SOURCE retention under both Java and Kotlin drops the annotation after compilation, so it
     * only marks intent and nothing at runtime checks that an int belongs to this set.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface Info {
        /**
         * These fields omit final, yet interface and annotation fields are implicitly public
         * static final, so each one is still a compile-time constant usable as a switch case
         * label.
         */
        public static int UNKOWN = -1;

        /**
         * Codes 1 through 61 run without gaps, and each must also appear with the same value in
         * Companion below.
         */
        public static int LOGIN = 1;			// 로그인 요청
        public static int JOIN = 2;				// 채널 접속
        public static int MSG = 3;				// 일반 채팅
        public static int MANAGER_MSG = 4;		// 매니저 띄움 채팅
        public static int ADMIN_USER_LIST = 5;	// 방장 로그인시 받는 시청유저 패킷
        public static int USER_LIST = 6;		// 일반 시청유저 패킷(공개설정값에 따라 노출여부 달라짐)
        public static int USER_STATE = 7;		// 유저상태 패킷(Set 1-3, Manager 1-1,2,3, Spam filter 1-4, Manager mark)
        public static int SET_BJ_STATE = 8;

        /**
         * Info.DUMB is 9 while SpamType.DUMB is 7, so a value from one set never matches the
         * same-named constant of the other.
         */
        public static int DUMB = 9;			// 채팅 차단 명령(1-4)
        public static int DIRECT_MSG = 10;		// 쪽지

        public static int NOTICE = 11;			// 공지 설정
        public static int KICK_AND_CANCEL = 12;	// 명령 취소
        public static int KICK_USER_LIST = 13;	// 명령어 리스트
        public static int SET_USER_FLAG = 14;	// 사용자 설정
        public static int TRANSLATION = 15;		// 번역 채팅
        public static int DETECT_LANGUAGE = 16;	// 언어 설정

        public static int BLOCK_MODE = 17;		// 아이스 모드시 사용
        public static int SET_NICKNAME = 18;
        public static int SET_SUB_BJ = 19;

        public static int ICE_MODE = 20;		// 아이스 모드 변경
        public static int QUIT = 21;			// 채널 접속 해제

        public static int STATION_ADCON = 22;

        public static int ITEM_DROPS = 23;		// 슈퍼쁠용
        public static int OGQ_EMOTICON = 24;	// 이모티콘

        public static int SEND_SUBSCRIPTION = 25;
        /**
         * Info.KICK is 26 and KickType.KICK is 0; the two names live in separate scopes and cannot
         * be swapped.
         */
        public static int KICK = 26;				// 강퇴 명령(1-3)
        public static int SEND_BALLOON = 27;
        public static int SEND_BALLOON_SUB = 28;
        public static int FAN_LETRTRER = 29;		// 팬레터
        public static int FAN_LETRTRER_SUB = 30;	// 팬레터 응답
        public static int USE_ITEM = 31;
        public static int SEND_QUICKVIEW = 32;	// 퀵뷰

        public static int NOTI_POLL = 33;			// 투표 상태변경

        public static int BAN_WORD = 34;
        public static int ADMIN_NOTICE = 35;	// 쪽지 표시 안됨

        public static int BUY_GOODS = 36;
        public static int BUY_GOODS_SUB = 37;

        public static int PROMOTION = 38;		// 팬클럽 임명
        public static int SETRE_MAINTIME = 39;

        public static int MOBBROAD_PAUSE = 40;

        public static int VOD_BALLOON = 41;
        public static int ADCON_EFFECT = 42;

        public static int KICKMSG_STATE = 43;

        public static int FOLLOW_ITEM = 44;		//[K]장착아이템정보공지
        public static int ITEM_SELL_EFFECT = 45;//[s]특정아이템판매효과

        public static int FOLLOW_ITEM_EFFECT = 46;//[+]아이템판매효과

        public static int VOD_ADCON = 47;

        public static int BJ_NOTICE = 48;
        public static int TRANSLATION_STATE = 49;
        public static int VIDEO_BALLOON = 50;
        public static int OGQ_EMOTICON_GIFT = 51;

        public static int MID_ROLL = 52;

        public static int GEM_ITEM_SEND = 53;
        public static int MISSION = 54;
        public static int SUBTITLE = 55;

        public static int CHAT_SLOW_MODE = 56;

        public static int MISSION_SETTLE_USER = 57;
        /**
         * USER_LIST_EXTEND (58) and ADMIN_USER_LIST_EXTEND (59) are codes separate from USER_LIST
         * (6) and ADMIN_USER_LIST (5), so a match on the older codes does not catch them.
         */
        public static int USER_LIST_EXTEND = 58;
        public static int ADMIN_USER_LIST_EXTEND = 59;

        public static int SUB_CEREMONY_BTN = 60;
        /**
         * SAVVY_NOTICE at 61 is the highest value in the contiguous range.
         */
        public static int SAVVY_NOTICE = 61;

        /**
         * The 10000 block is declared before the 1000 block, so source order is not numeric order;
         * MISSION_GIFT, MISSION_SETTLE and MISSION_NOTICE are distinct from MISSION (54) and
         * MISSION_SETTLE_USER (57).
         */
        public static int BATTLE_MISSION_GIFT = 10000;
        public static int BATTLE_MISSION_SETTLE = 10001;
        public static int BATTLE_MISSION_NOTICE = 10002;
        public static int MISSION_GIFT = 10003;
        public static int MISSION_SETTLE = 10004;
        public static int MISSION_NOTICE = 10005;

        /**
         * Values 1000 to 1002 lie outside both the 1..61 and the 10000..10005 ranges, so none
         * collides with a packet kind.
         */
        public static int ERROR = 1000;
        public static int DISCONNECTED = 1001;
        public static int ORIGINAL_DATA = 1002;// 패킷 원본 데이터 공지

        /**
         * Companion repeats every Info value as public static final, and both copies are public,
         * so any drift between them gives one name two numbers depending on the access path.
         */
        final public class Companion {

            public static final int UNKOWN = -1;

            public static final int LOGIN = 1;
            public static final int JOIN = 2;
            public static final int MSG = 3;
            public static final int MANAGER_MSG = 4;
            public static final int ADMIN_USER_LIST = 5;
            public static final int USER_LIST = 6;
            public static final int USER_STATE = 7;
            public static final int SET_BJ_STATE = 8;

            public static final int DUMB = 9;
            public static final int DIRECT_MSG = 10;

            public static final int NOTICE = 11;
            public static final int KICK_AND_CANCEL = 12;
            public static final int KICK_USER_LIST = 13;
            public static final int SET_USER_FLAG = 14;
            public static final int TRANSLATION = 15;
            public static final int DETECT_LANGUAGE = 16;

            public static final int BLOCK_MODE = 17;
            public static final int SET_NICKNAME = 18;
            public static final int SET_SUB_BJ = 19;

            public static final int ICE_MODE = 20;
            public static final int QUIT = 21;

            public static final int STATION_ADCON = 22;

            public static final int ITEM_DROPS = 23;
            public static final int OGQ_EMOTICON = 24;

            public static final int SEND_SUBSCRIPTION = 25;
            public static final int KICK = 26;
            public static final int SEND_BALLOON = 27;
            public static final int SEND_BALLOON_SUB = 28;
            public static final int FAN_LETRTRER = 29;
            public static final int FAN_LETRTRER_SUB = 30;
            public static final int USE_ITEM = 31;
            public static final int SEND_QUICKVIEW = 32;

            public static final int NOTI_POLL = 33;

            public static final int BAN_WORD = 34;
            public static final int ADMIN_NOTICE = 35;

            public static final int BUY_GOODS = 36;
            public static final int BUY_GOODS_SUB = 37;

            public static final int PROMOTION = 38;
            public static final int SETRE_MAINTIME = 39;

            public static final int MOBBROAD_PAUSE = 40;

            public static final int VOD_BALLOON = 41;
            public static final int ADCON_EFFECT = 42;

            public static final int KICKMSG_STATE = 43;

            public static final int FOLLOW_ITEM = 44;
            public static final int ITEM_SELL_EFFECT = 45;

            public static final int FOLLOW_ITEM_EFFECT = 46;

            public static final int VOD_ADCON = 47;

            public static final int BJ_NOTICE = 48;
            public static final int TRANSLATION_STATE = 49;
            public static final int VIDEO_BALLOON = 50;
            public static final int OGQ_EMOTICON_GIFT = 51;

            public static final int MID_ROLL = 52;

            public static final int GEM_ITEM_SEND = 53;
            public static final int MISSION = 54;
            public static final int SUBTITLE = 55;

            public static final int CHAT_SLOW_MODE = 56;

            public static final int MISSION_SETTLE_USER = 57;
            public static final int USER_LIST_EXTEND = 58;
            public static final int ADMIN_USER_LIST_EXTEND = 59;

            public static final int SUB_CEREMONY_BTN = 60;
            public static final int SAVVY_NOTICE = 61;

            public static final int BATTLE_MISSION_GIFT = 10000;
            public static final int BATTLE_MISSION_SETTLE = 10001;
            public static final int BATTLE_MISSION_NOTICE = 10002;
            public static final int MISSION_GIFT = 10003;
            public static final int MISSION_SETTLE = 10004;
            public static final int MISSION_NOTICE = 10005;

            public static final int ERROR = 1000;
            public static final int DISCONNECTED = 1001;
            public static final int ORIGINAL_DATA = 1002;

            /**
             * A single instance is created when Companion is first initialized, and the private
             * constructor below keeps it the only one.
             */
            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * companion holds that singleton, so Info.companion and Info.Companion reach the same
         * holder; reading a constant through the instance still resolves to the static value.
         */
        @NotNull
        Info.Companion companion = Companion.$$INSTANCE;
    }

    /**
     * Chat-permission levels coded 0 to 4, with SAY_ALL at 0, so an int left at Java's default of
     * 0 already means everyone may chat.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface IceMode {

        /**
         * Unlike Info, the Companion here comes before the interface fields, but both lists must
         * carry the same five values.
         */
        final public class Companion {

            /// <summary>
            /// 모두 채팅가능
            /// </summary>
            public static final int SAY_ALL = 0;
            /// <summary>
            /// 영영 채팅가능
            /// </summary>
            public static final int SAY_BJ_MANAGER = 1;
            /// <summary>
            /// 영스 채팅가능
            /// </summary>
            public static final int SAY_BJ_MANAGER_FAN = 2;
            /// <summary>
            /// 영관 채팅가능
            /// </summary>
            public static final int SAY_BJ_MANAGER_SPT = 3;
            /// <summary>
            /// 영스관 채팅가능
            /// </summary>
            public static final int SAY_BJ_MANAGER_FAN_SPT  = 4;

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * Because annotation fields are implicitly static final, IceMode.SAY_ALL and
         * IceMode.Companion.SAY_ALL are both the compile-time constant 0.
         */
        int SAY_ALL = 0;
        int SAY_BJ_MANAGER = 1;
        int SAY_BJ_MANAGER_FAN = 2;
        int SAY_BJ_MANAGER_SPT = 3;
        int SAY_BJ_MANAGER_FAN_SPT = 4;

        @NotNull
        IceMode.Companion companion = Companion.$$INSTANCE;
    }
    /**
     * Block-state codes start at 1, so 0 matches no SpamType constant and stays distinguishable
     * from every declared state.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface SpamType 		// 채팅 차단 상태
    {
        final public class Companion {

            public static final int SERVER_1 		= 1; // 관리자가 설정한 차단
            public static final int SERVER_2 		= 2; // 스팸 필터에 의한 차단
            public static final int CLIENT_1  	= 3; // 아이스 모드에 의한 차단
            public static final int CLIENT_2 		= 4; // 스팸 필터에 의한 차단
            public static final int DUMB_BLIND 	= 5;
            public static final int SPAM_BLIND 	= 6;
            public static final int DUMB 			= 7;
            public static final int SPAM_BLIND2 	= 8;

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * SERVER_1 through SPAM_BLIND2 form a gapless 1..8 sequence copied from Companion above.
         */
        int SERVER_1 = 1;
        int SERVER_2 = 2;
        int CLIENT_1 = 3;
        int CLIENT_2 = 4;
        int DUMB_BLIND = 5;
        int SPAM_BLIND = 6;
        int DUMB = 7;
        int SPAM_BLIND2 = 8;

        @NotNull
        SpamType.Companion companion = Companion.$$INSTANCE;
    }

    ///<summary>
    ///퀵뷰 - 수퍼쁠 아이템 밑 문자 (swf)
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface ItemType
    {
        /**
         * Only two item codes exist, 1 and 2, so 0 or any value above 2 matches neither.
         */
        final public class Companion {

            public static final int TEN_MINUTE	= 1;	// 1만 문자램프 10분 썼습니다.
            public static final int PROMOTE		= 2;	// 1만 문자램프 승격 썼습니다.

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        int TEN_MINUTE = 1;
        int PROMOTE = 2;

        @NotNull
        ItemType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 퀵뷰 타입값
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface QuickViewType
    {
        /**
         * Durations are coded 1 to 3 rather than as day counts, so DAY_365 is the number 3, and a
         * value of 365 matches no constant here.
         */
        final public class Companion {

            public static final int DAY_30		= 1;	// 30일 퀵뷰
            public static final int DAY_90		= 2;	// 90일 퀵뷰
            public static final int DAY_365		= 3;	// 365일 퀵뷰

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * QuickViewType.DAY_30 and GiftType.DAY_30 are both 1, but DAY_365 here and
         * GiftType.DAY_180 share 3, so a code means something only together with its set.
         */
        int DAY_30 = 1;
        int DAY_90 = 2;
        int DAY_365 = 3;

        @NotNull
        QuickViewType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 풍선 구독시 항목코드
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface PayType
    {
        /**
         * Product codes run 0 to 12, and VIDEO is 0, so a zero code is a real product here rather
         * than an absent one.
         */
        final public class Companion {

            public static final int VIDEO			= 0;	// 동영상 풍선
            public static final int STATED_3		= 1;	// 3개월 구독권
            public static final int STATED_6		= 2;	// 6개월 구독권
            public static final int STATED_12		= 3;	// 12개월 구독권
            public static final int VIDEO_3		= 4;	// 3개월 동영상 구독권
            public static final int VIDEO_6		= 5;	// 6개월 동영상 구독권
            public static final int VIDEO_12		= 6;	// 12개월 동영상 구독권
            public static final int GIFT_30		= 7;	// 30일 선물이용권
            public static final int GIFT_90		= 8;	// 90일 선물이용권
            public static final int GIFT_180		= 9;	// 180일 선물이용권

            public static final int VIDEO_GIFT_30	= 10;	// 30일 동영상 선물이용권
            public static final int VIDEO_GIFT_90	= 11;	// 90일 동영상 선물이용권
            public static final int VIDEO_GIFT_180	= 12;	// 180일 동영상 선물이용권

            /**
             * NORMAL is -1, the only negative PayType value, below every product code so it cannot
             * be mistaken for one.
             */
            public static final int NORMAL		= -1;

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * Same set as Companion: subscription groups 1-3 and 4-6, then gift groups 7-9 and 10-12,
         * plus -1.
         */
        int VIDEO = 0;
        int STATED_3 = 1;
        int STATED_6 = 2;
        int STATED_12 = 3;
        int VIDEO_3 = 4;
        int VIDEO_6 = 5;
        int VIDEO_12 = 6;
        int GIFT_30 = 7;
        int GIFT_90 = 8;
        int GIFT_180 = 9;

        int VIDEO_GIFT_30 = 10;
        int VIDEO_GIFT_90 = 11;
        int VIDEO_GIFT_180 = 12;

        int NORMAL = -1;

        @NotNull
        PayType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 전역쪽지 구분값
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface NoticeType
    {
        /**
         * Page-scope codes 0 to 2, with ALL at 0, so an int left at Java's default already selects
         * every page.
         */
        final public class Companion {

            public static final int ALL			= 0;	// 모든 페이지
            public static final int ONLY_BJ		= 1;	// 유명BJ페이지(NO)
            public static final int HONEY_JAM		= 2;	// 허니잼 유명BJ페이지(NO)

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        int ALL = 0;
        int ONLY_BJ = 1;
        int HONEY_JAM = 2;

        @NotNull
        NoticeType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 사용자 Action 값
    /// (1: 리스트 추가, -1: 리스트 삭제)
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface UserAction
    {
        /**
         * Signed codes whose value equals the change in list size: a list of 5 entries plus ADD
         * gives 6, and plus DEL gives 4.
         */
        final public class Companion {

            public static final int ADD			= 1;	// 추가
            public static final int DEL			= -1;	// 삭제

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * 0 matches neither ADD nor DEL.
         */
        int ADD = 1;
        int DEL = -1;

        @NotNull
        UserAction.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 리스너 이용자 계장 유형
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface AccountType
    {
        /**
         * Account codes 0 to 6, with NORMAL at 0; the numbers are plain labels, and no ordering of
         * privileges is defined by comparing them.
         */
        final public class Companion {

            public static final int NORMAL		= 0;	// 일반
            public static final int BJ			= 1;	// 유명 BJ
            public static final int MANAGER		= 2;	// 매니저
            public static final int ADMIN			= 3;	// 관리자
            public static final int STAFF			= 4;	// 스테프
            public static final int CLEAN_ATI		= 5;	// 아티
            public static final int ADMIN_PAGE	= 6;	// 어드민 페이지 BJ

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * Must mirror Companion value for value, including CLEAN_ATI at 5 and ADMIN_PAGE at 6.
         */
        int NORMAL = 0;
        int BJ = 1;
        int MANAGER = 2;
        int ADMIN = 3;
        int STAFF = 4;
        int CLEAN_ATI = 5;
        int ADMIN_PAGE = 6;

        @NotNull
        AccountType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 채팅 번역 기능 상태값
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface TranslationState {
        /**
         * BLOCKED is separate from OFF, so a test for "not ON" covers both values 0 and 2, while a
         * test for OFF alone misses BLOCKED.
         */
        final public class Companion {

            public static final int OFF			= 0;		// 번역기능 OFF [채팅 번역 setting]
            public static final int ON			= 1;		// 번역기능 ON
            public static final int BLOCKED		= 2;		// 번역기능 BLOCKED

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        int OFF = 0;
        int ON = 1;
        int BLOCKED = 2;

        @NotNull
        TranslationState.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 메시지 전용 타입값
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface MsgType {
        /**
         * MsgType.ADMIN is 1 while AccountType.ADMIN is 3, although both NORMAL constants are 0,
         * so same-named constants across sets are not interchangeable.
         */
        final public class Companion {

            public static final int NORMAL		= 0;		// 일반 채팅
            public static final int ADMIN			= 1;		// 관리자 전용 채팅
            public static final int WARRING		= 2;
            public static final int TRANSLATION_SHARE		= 3;		// 번역 채팅 기여자 (채팅 공유)

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * WARRING keeps its spelling as declared; it is the value 2 in both copies.
         */
        int NORMAL = 0;
        int ADMIN = 1;
        int WARRING = 2;
        int TRANSLATION_SHARE = 3;

        @NotNull
        MsgType.Companion companion = Companion.$$INSTANCE;
    }
    ///<summary>
    /// 강퇴 명령 타입값 (강퇴 / 취소)
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface KickType
    {
        /**
         * KICK is 0 and CANCEL is 1, so an int left at Java's default reads as KICK rather than
         * CANCEL.
         */
        final public class Companion {

            public static final int KICK				= 0;
            public static final int CANCEL 			= 1;
            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * Mirrors Companion; any third action would need the same value in both places.
         */
        int KICK = 0;
        int CANCEL = 1;

        @NotNull
        KickType.Companion companion = Companion.$$INSTANCE;
    }

    ///<summary>
    /// 선물
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface GiftType
    {
        /**
         * Gift durations are coded 1 to 3, numerically unlike the PayType gift codes for the same
         * periods, where GIFT_30 is 7.
         */
        final public class Companion {

            public static final int DAY_30	= 1; 		// 30days
            public static final int DAY_90 	= 2; 		// 90days
            public static final int DAY_180 	= 3; 		// 180days
            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * DAY_180 is 3 here, while QuickViewType uses 3 for DAY_365.
         */
        int DAY_30 = 1;
        int DAY_90 = 2;
        int DAY_180 = 3;

        @NotNull
        GiftType.Companion companion = Companion.$$INSTANCE;
    }


    ///<summary>
    /// 자막 명령어
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface SubtitleAction {
        /**
         * String codes must be compared with equals rather than ==; SHOW holds "send" and HIDE
         * holds "remove", so the names do not match their values.
         */
        final public class Companion {

            /**
             * NONE is the literal "NONE", unlike SubTitleDisplayType.NONE, which is "N";
             * String.equals is case-sensitive, so "none" matches neither.
             */
            @NotNull
            public static final String NONE = "NONE"; 		// 없음
            @NotNull
            public static final String SHOW = "send";		// 보여주기
            @NotNull
            public static final String HIDE = "remove"; 		// 감추기

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        /**
         * These must be the same literals as in Companion; equal compile-time string constants are
         * interned, so both names refer to one String object.
         */
        @NotNull
        String NONE = "NONE";
        @NotNull
        String SHOW = "send";
        @NotNull
        String HIDE = "remove";

        @NotNull
        SubtitleAction.Companion companion = Companion.$$INSTANCE;
    }

    ///<summary>
    /// 자막 타입
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface SubtitleType {
        /**
         * Lowercase codes with an underscore, so "BJ_AWARD" in upper case would not equal BJ_AWARD
         * under equals.
         */
        final public class Companion {

            @NotNull
            public static final String DEFAULT = "default";
            @NotNull
            public static final String BJ_AWARD = "bj_award";	//bj수상기록

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        @NotNull
        String DEFAULT = "default";
        @NotNull
        String BJ_AWARD = "bj_award";	//bj수상기록

        @NotNull
        SubtitleType.Companion companion = Companion.$$INSTANCE;
    }

    ///<summary>
    /// 자막에 보이는 닉네임 버튼 보여줄지 여부 타입
    ///</summary>
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface SubTitleDisplayType {
        /**
         * Three codes are lowercase words, while NONE is an uppercase "N", so a lowercase "n"
         * matches no constant in a case-sensitive comparison.
         */
        final public class Companion {

            @NotNull
            public static final String NORMAL        = "normal";
            @NotNull
            public static final String AWARDED_ALL  = "awarded_all";	// 아프리카 어워드 닉네임버튼 노출
            @NotNull
            public static final String AWARDED_BJ    = "awarded_bj";		// bj 어워드 닉네임버튼 노출
            /**
             * An empty string is not NONE here; only the exact single letter matches.
             */
            @NotNull
            public static final String NONE            = "N";

            static final Companion $$INSTANCE = new Companion();

            private Companion() {}
        }

        @NotNull
        String NORMAL        = "normal";
        @NotNull
        String AWARDED_ALL  = "awarded_all";	// 아프리카티비 어워드 닉네임버튼 노출
        @NotNull
        String AWARDED_BJ    = "awarded_bj";		// bj 어워드 닉네임버튼 노출
        /**
         * The interface copy of NONE must stay "N", matching the Companion value above.
         */
        @NotNull
        String NONE            = "N";

        /**
         * Like every other type in ChatDefine, this field holds the nested singleton, so both
         * access paths reach one holder.
         */
        @NotNull
        SubTitleDisplayType.Companion companion = Companion.$$INSTANCE;
    }
}
