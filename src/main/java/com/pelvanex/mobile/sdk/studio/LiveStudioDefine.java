/*
 * Gathers the studio's shared integer codes and the list of basic filters. The codes cover
 * broadcast status, camera and session states, filter types and layers, camera ids, errors and AR
 * states. Most groups live in SOURCE-retention annotation types, which the compiler drops. Their
 * fields are implicitly public static final, so code reads them as, for example,
 * LiveStudioDefine.FILTER_TYPE.BEAUTY.
 */
package com.pelvanex.mobile.sdk.studio;

import com.pelvanex.mobile.sdk.studio.media.render.filters.AfFilterType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveStudioDefine {

    public static final int BROAD_STATUS_NORMAL = 0;
    public static final int BROAD_STATUS_DUPLICATE = 1;
    public static final int BROAD_STATUS_NONSTOP = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CAMERA_SESSION_STATE {
        int ATTACH = 1;
        int OPENED = 2;
        int CLOSED = 3;
        int DETACH = 4;
        int CANCEL = 5;
        int ERROR = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FILTER_TYPE {
        /**
         * Values run from 0 to 18 and then jump to 101 through 105, so the two ranges never
         * overlap, and a new entry must avoid both.
         */
        int NONE = 0;
        int BEAUTY = 1;
        int WHITENING = 2;
        int MAGICBLUE = 3;
        int SKETCH = 4;
        int GOLDEN = 5;
        int GRAY = 6;
        int LUCY = 7;
        int IRINA = 8;
        int LEENA = 9;
        int HUE = 10;
        int HAZE = 11;
        int DIVISIONS3 = 12;
        int DIVISIONS2 = 13;
        int MOSAIC = 14;
        int BLUR = 15;
        int TONEBLUE = 16;
        int TONEPINK = 17;
        int BLACK = 18;
        int IMAGE = 101;
        int OVERLAY = 102;
        int MULTICAM = 103;
        int USB_CAMERA = 104;
        int EVENT_IMAGE = 105;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FILTER_LAYER {
        int BASE = 0;
        int VIRTUAL = 1;
        int USB_CAMERA = 2;
        int MULTICAM = 3;
        int FILTER = 4;
        int VIEW = 5;
        int WEBVIEW = 6;
        int ARVIEW = 7;
        int PAUSEVIEW = 8;
        int WATERMARK = 9;
        int EVENT_IMAGE = 10;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SESSION_STATE {
        int PREPARE = 1;
        int OPENED = 2;
        int CLOSED = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CAMERA_ID {
        /**
         * NONE is -1 and OFF is 4, two separate codes, so a check for one never matches the other.
         */
        int NONE = -1;
        int BACK = 0;
        int FRONT = 1;
        int BACK_WIDE = 2;
        int FRONT_WIDE = 3;
        int OFF = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface STUDIO_ERROR {
        int CAMERA = 1000;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AR_STATE {
        int SUPPORTED = 0;
        int APK_TOO_OLD = 1;
        int APK_NOT_INSTALLED = 2;
        int UNSUPPORTED_DEVICE = 3;
        int ERROR = 4;
        /**
         * NONE is -1, kept apart from the codes 0 to 4.
         */
        int NONE = -1;
    }

    /**
     * Lists the same names in the same order as FILTER_TYPE NONE through HAZE (0 to 11) and leaves
     * out 12 and above. final fixes only the array reference, so writing to an element changes the
     * list for every reader.
     */
    public static final AfFilterType[] BASIC_FILTERS = new AfFilterType[]{AfFilterType.NONE, AfFilterType.BEAUTY, AfFilterType.WHITENING, AfFilterType.MAGICBLUE, AfFilterType.SKETCH, AfFilterType.GOLDEN, AfFilterType.GRAY, AfFilterType.LUCY, AfFilterType.IRINA, AfFilterType.LEENA, AfFilterType.HUE, AfFilterType.HAZE};

    public LiveStudioDefine() {
    }
}
