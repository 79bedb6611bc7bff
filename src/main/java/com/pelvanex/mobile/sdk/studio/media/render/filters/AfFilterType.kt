/*
 * The studio's basic camera filters, named as FILTER_TYPE in LiveStudioDefine names them.
 */
package com.pelvanex.mobile.sdk.studio.media.render.filters

enum class AfFilterType {
    NONE, BEAUTY, WHITENING, MAGICBLUE, SKETCH, GOLDEN, GRAY, LUCY, IRINA, LEENA, HUE, HAZE
}
