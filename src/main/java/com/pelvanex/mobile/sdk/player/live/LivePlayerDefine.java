/*
 * Gathers the shared constants of the live player: peer types, broadcast types, player info codes,
 * device and login modes, video quality labels, buffering and non-stop states, error codes, and
 * talk-on and ext mode flags. Enum types carry an explicit integer code read through getCode. The
 * annotation types are source-retained constant groups used only for compile-time checking.
 * peerType is the only logic, turning an integer back into a PEER_TYPE.
 */
package com.pelvanex.mobile.sdk.player.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LivePlayerDefine
{
    /** Peer 방식 */
    public enum PEER_TYPE
    {
        PEER_MIRROR(0),
        PEER_P2P(1),
        PEER_ISS(2),
        PEER_HLS(3);

        ;

        /**
         * Fixed integer code for each peer type; codes 0 to 3 follow declaration order but are
         * read only through getCode.
         */
        private int code;

        PEER_TYPE(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        } // end of getCode
    }

    /**
     * Linear search over all PEER_TYPE values, comparing codes; any unmatched value falls back to
     * PEER_MIRROR instead of failing. So peerType(3) gives PEER_HLS, while peerType(7) or
     * peerType(-1) gives PEER_MIRROR, and a caller cannot tell a real mirror code from an unknown
     * one.
     */
    public static PEER_TYPE peerType(int peer) {
        for (PEER_TYPE peerType : PEER_TYPE.values()) {
            if (peerType.getCode() == peer) {
                return peerType;
            }
        }

        return PEER_TYPE.PEER_MIRROR;
    }

    /**
     * Broad Type Web define
     *  - PC : 0
     *  - IPHONE : 1
     *  - ANDROID : 2
     *  - CAM Corder : 6
     *  - INGAME : 11
     *  - 모바일 라이브 캠 : 12
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BroadType
    {
        /** PC */
        public int PC = 0;
        /** IPHONE */
        public int IPHONE = 1;
        /**  ANDROID */
        public int ANDROID = 2;
        /** CAM Corder : 6 */
        public int CAMCORDER = 6;
        /** INGAME : 11  */
        public int INGAME = 11;
        /** 모바일 라이브 캠 : 12 */
        public int MOBILE_LIVECAM = 12;
        /** (신규) 모바일 Screen 라이브 캠 : 13 */
        public int MOBILE_SCREEN_LIVECAM = 13;
        /** (신규) 스튜디오 30  */
        public int NEW_PC_STUDIO = 30;
        /** VR */
        public int VR = 22;
        /** PPV */
        public int PPV = 40;

    } // end of BroadType

    /**
     * Codes are grouped by range: 1 to 32 are info messages, 1001 and above are events raised
     * inside the player, -1 marks an unknown message and -9999 is kept apart for local testing.
     * The declaration order is not numeric, since 25 to 29 are declared after 30 to 32, so check
     * for clashes by value when adding a code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PLAYER_INFO {
        int UNKOWN = -1;

        int LOGIN  = 1;
        int FOLLOW = 2;
        int CHANGE_MODE = 3;
        int CHANNEL_INFO = 4;
        int CHANGE_INFO = 5;
        int PEER_CONNECT = 6;
        int MEDIA_INFO = 7;
        int STREAM_DATA = 8;

        int USER_COUNT = 9;
        int USER_COUNT_EX = 10;
        int ITEM_INFO = 11;
        int WATERMARK = 12;
        int NONSTOP_STATE = 13;
        int WAIT_BJSESS = 14;
        int STREAMFULL_ORIGIN = 15;
        int BROAD_CLOSE = 16;
        int START_HLS_TRANS = 17;
        int HLS_MID_INFO = 18;
        int VR_HLS_URL = 19;
        int PPV_HLS_URL = 20;
        int IPAD_PIP_HLS_URL = 21;
        int BREAKTIME_MID_AD_INFO = 22;
        int TALK_ON_INFO = 23;
        int REFRESH_CHANNEL_INFO = 24;


        /**
         * Numbers 25 to 29 are taken by the multi-view entries declared further down.
         */
        int RATE_CONTROL = 30;
        int CHANGE_NODE_LOG = 31;

        int SUBSCRIPTION_HLS_URL = 32;


        // 멀티뷰 플레이터에서 인식되는 정보
        int QUALITY_AUTO_CHANGE             = 25;               // 화질 자동 변경
        int REQUEST_PLAYER_STATUS           = 26;               // 리자스트리밍 등을 위한 플레이어 상태 요청
        int TIMELAG                         = 27;
        int LOG                             = 28;               // 로그를 직접 보내야 하는 경우
        int EXT_MODE                        = 29;               // 돋보기 기능

        // 로컬 테스트용으로 사용할 것 (메인 플레이어 코드를 타고 들어오지만 다른 작업의 플레이어 생성하기 위해 사용)
        int MID_AD_INFO = -9999;

        /**
         * Buffering events 1001 to 1003 share their names with the BUFFERING_STATE enum below,
         * which carries no numeric code, so the two are linked only by name.
         */
        int BUFFERING_START = 1001;
        int BUFFERING_END = 1002;
        int BUFFERING_VALUE = 1003;
        int FIRST_BUFFER = 1004;

        /**
         * These three line up by name with the NON_STOP_STATE values.
         */
        int NON_STOP_WAIT = 1005;               // 내부에서만 사용
        int NON_STOP_RESTART = 1006;            // 내부에서만 사용
        int NON_STOP_RESTART_DELAY = 1007;      // 내부에서만 사용

        int ERROR = 1008;
        int CURRENT_PTS = 1009;

        int TALK_ON_ACCEPT_INFO = 1010;
        int TALK_ON_INVITE = 1011;
        int TALK_ON_CHANGE_INFO = 1012;
        int TALK_ON_LEAVING = 1013;
        int TALK_ON_INVITE_CANCEL = 1014;

        // 시청 끊김
        int TALK_ON_DISCONNECTED = 1015;

        // 돋보기 active 일 때 라이브 정보 등 정보 전달
        int EXT_MODE_ACTIVE = 1016;
        // 돋보기 업계 상태에 따라 정보 변경 되어 활성화 상태 전달 필요
        int EXT_MODE_STATE = 1017;
        // 스위치 버튼 노출 될 경우 전체 돋보기 리스트 업데이트 요청
        int EXT_MODE_UPDATE = 1018;
        // 돋보기 생상 정족 저하
        int QUALITY_DOWN = 1019;

        // 로컬 테스트 시 런타임 정보 화면 및 파일에 출력
        int PLAYER_LOG = 1020;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DEVICE_TYPE
    {
        int ANDROID_MOBILE = 1;
        int ANDROID_TV = 4;

    } // end of DEVICE_TYPE

    @Retention(RetentionPolicy.SOURCE)
    public @interface GATEWAY_LOGIN_MODE
    {
        /** bps 자동 선택 */
        int SELECT = 0;

        /** 유료 로그인 */
        int CHARGED_NORMAL = 1;

        /** 90분 무료 로그인 */
        int FREE_NORMAL = 2;

        /** 무료 멀티 로그인 */
        int FREE_MULTISESSION = 3;

    } // end of GATEWAY_LOGIN_MODE

    /** PLAYER 시작할때 넘기는 Video QUALITY 정보(STREAMER App 에서 어떻게 사용자가 평소에 시청하는지 확인, 데이터 수집 용도 */
    public enum VIDEO_QUALITY_OLD
    {
        // 미설정
        VIDEO_QUALITY_NONE(0),
        // 모바일, SD (Auto or Manual)
        VIDEO_QUALITY_LOW(1),
        // 모바일, HD (Auto or Manual)
        VIDEO_QUALITY_RTMP_MID(2),
        // PC, FHD (Auto or Manual)
        VIDEO_QUALITY_HLS_MID(3),
        // PC, UHD (Auto)
        VIDEO_QUALITY_HIGH(4),
        // PC, UHD (Manual)
        VIDEO_QUALITY_ORIGINAL(5),
        // 저화질
        VIDEO_QUALITY_AUDIO_ONLY(6);

        /**
         * Integer code 0 to 6 in declaration order; the same numbers appear as
         * STREAMER_VIDEO_QUALITY constants. There, codes 2, 3 and 4 are named NORMAL, HIGH and
         * HIGH_8000K instead of RTMP_MID, HLS_MID and HIGH.
         */
        private int code;

        VIDEO_QUALITY_OLD(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        } // end of getCode
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface STREAMER_VIDEO_QUALITY
    {
        /** 미설정 */
        int NONE = 0;

        /** 406 : 모바일, SD (Auto or Manual) */
        int LOW = 1;

        /** 405 : 모바일(WIFI), HD (Auto or Manual) */
        int NORMAL = 2;

        /** 401 : PC, FHD(4M) */
        int HIGH = 3;

        /** 401 : PC, FHD(8M) */
        int HIGH_8000K = 4;

        /** 404 : PC, UHD (Manual) */
        int ORIGINAL = 5;

        /** 저화질 */
        int AUDIO_ONLY = 6;

    } // end of STREAMER_VIDEO_QUALITY

    /** 현재 설정된 PLAYER 의 Video QUALITY 정보 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VIDEO_QUALITY {

        /** 미설정 */
        String NONE = "none";

        /** 저화질 */
        String LOW = "sd";

        /** 자동 */
        String AUTO = "auto";

        /** 원본 */
        String ORIGINAL = "original";

        /** 화질 */
        String NORMAL = "hd";

        /** 초화질 */
        String HIGH = "hd4k";

        /**
         * Label for the 8000K high quality level, sharing its name with
         * STREAMER_VIDEO_QUALITY.HIGH_8000K.
         */
        String HIGH_8000K = "hd8k";

        /** 음성 */
        String AUDIO_ONLY = "audio";

    } // end of VIDEO_QUALITY

    /** NON STOP STATE */
    public enum NON_STOP_STATE
    {
        /** 브리핑 해제 가능, 뷰 생성 필요 */
        NON_STOP_WAIT,
        /** 브리핑 해제, 뷰 생성 필요 */
        NON_STOP_RESTART,
        /** 브리핑 해제, 딜레이 후 서버 요청 후 뷰 생성 필요 */
        NON_STOP_RESTART_DELAY,

    } // end of NON_STOP_STATE

    /** buffering state */
    public enum BUFFERING_STATE
    {
        /** 시작 */
        BUFFERING_START,
        /** 끝 */
        BUFFERING_END,
        /** 값 알림 */
        BUFFERING_VALUE,

    } // end of BUFFERING_STATE

    /** 오류 TYPE */
    public enum PLAYER_ERROR
    {
        /** center 연결 끊김 */
        ERROR_DISCONNECT_CENTER(-1000),
        /** center 접속 인지 실패 Error */
        ERROR_CONNECT_FAIL_CENTER(-999),
        /** buss 연결 끊김 */
        ERROR_DISCONNECT_BUSS(-998),
        /** mirror 연결 끊김 */
        ERROR_DISCONNECT_MIRROR(-997),
        /** CDN 연결 끊김 */
        ERROR_DISCONNECT_CDN(-996),
        /** audio empty */
        ERROR_EMPTY_AUDIO(-995),
        /** player init */
        ERROR_PLAYER_INIT(-994),

        // 방송 관련
        /** 비밀번호가 다름 */
        ERROR_WRONG_PASSWORD(-993),
        /** 방송정원 초과 */
        ERROR_FULL_USER(-992),
        /** 방송 없음 */
        ERROR_NOTFOUND_BROAD(-991),
        /** 성인방송 */
        ERROR_AGE_LIMIT(-990),
        /** 비정상 플레이 */
        ERROR_PLAYING(-989),

        /** QUALITY LIMIT */
        ERROR_PLAYER_QUALITY_LIMIT(-800),
        /** PPV 현재 Video 만 보는 Broad 임 */
        ERROR_PLAYER_PPV_BROAD(-799),
        /** PPV 현재 Video 인 Broad 동시 JOIN */
        ERROR_PLAYER_PPV_DUAL_JOIN(-798),
        /** PPV 플랫폼 */
        ERROR_PLAYER_PPV_PLATFORM(-797),

        // render
        /** player render */
        ERROR_PLAYER_RENDERING(-2000),
        /** player restart */
        ERROR_PLAYER_TRY_RESTART(-2001);

        /**
         * Error codes are negative and fall in three bands: -1000 to -989 for connection and
         * broadcast failures, -800 to -797 for quality and PPV limits, and -2000 to -2001 for
         * rendering. No method maps a code back to its constant, so finding one means scanning
         * values().
         */
        private int code;

        PLAYER_ERROR(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        } // end of getCode
    }

    /**
     * <pre>
     * 결합 게더링 등 추천결과
     * </pre>
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RECOMMEND_RESULT
    {
        /**
         * ERROR is 0, so an int left at its default value reads as an error result.
         */
        int ERROR = 0;
        int DUPLICATE = 1;
        int SUCCESS = 2;

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TALK_ON_CANCEL
    {
        /** 원인 불명 */
        int NONE = 0;

        /** 유저 취소 */
        int USER = 1;

        /** 가득참 */
        int FULL = 2;

        /** 신청자가 실패 (두번 요청 등) */
        int REQUEST_FULL = 3;

        /** 다른 방송으로 나가는 경우 */
        int ANOTHER_ROOM = 4;

        /** broad success 이용제한 */
        int BLIND = 5;

        /**
         * ERROR is the highest code, 6, coming after the specific cancel reasons 0 to 5.
         */
        int ERROR = 6;

    } // end of TALK_ON_CANCEL

    /**
     * Three states, with DISABLE as -1 and HIDE as 0, so only ENABLE is positive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SUPPORT_1440 {
        int DISABLE = -1;
        int HIDE = 0;
        int ENABLE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXT_STATE {
        /**
         * String values are compared by content, so use equals rather than == when checking a
         * received state.
         */
        String INACTIVE = "inactive";
        String DELETE = "delete";
        String LOCAL_TEST_EXIT = "local_exit";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXT_MODE {
        String SWITH = "swith";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EXT_ACTIVE_FLAG {
        String ON = "on";
        String OFF = "off";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VIDEO_CODEC_TYPE
    {
        /**
         * HLS 에서 동영상 코덱 없다는 것을 이용. (ABR 모드 시 Video Not Supported 처리) 임의의 값 정의 (HLS 스펙에 정의되지
         * 않은 값 이어야 함. CODECS 없음 : 주석이나 임의값으로 처리
         */
        int VIDEO_CODEC_H264 = 20;
        /**
         * Only H264 and AV1 are defined, as 20 and 40.
         */
        int VIDEO_CODEC_AV1 = 40;
    } // end of VIDEO_CODEC_TYPE
}
