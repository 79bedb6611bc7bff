/*
 * Holds the string keys used to name JSON fields for view control, background and overlay images,
 * landmark coordinates and types, and blendshape scores. Each nested object groups its keys as
 * compile-time constants, referenced as JsonKey.GROUP.KEY.
 */
package com.pelvanex.mobile.sdk.studio.virtual.model

sealed class JsonKey {

    object VIEW_CONTROL {
        const val ENABLE = "enable"
        const val IS_CANCLE = "isCancle"
    }

    object BACKGROUND_IMAGE {
        /**
         * "bitmap" and "enable" recur across groups, so a key string alone does not tell which
         * group a field belongs to.
         */
        const val BITMAP = "bitmap"
        const val ENABLE = "enable"
        const val IS_PORTRAIT = "isPortrait"
    }

    object ADD_IMAGE {
        const val BITMAP = "bitmap"
        const val IS_FRONT = "isFront"
    }

    /**
     * landmark data 키
     */
    object LANDMARK_DATA {
        const val X = "x"
        const val Y = "y"
        const val Z = "z"
        const val VISIBILITY = "visibility"
    }

    /**
     * landmark type
     */
    object LANDMARK_TYPE {
        const val FACE = "facelandmark"
        const val POSE = "poseworldlandmark"
        const val LEFT_HAND = "lefthandlandmark"
        const val RIGHT_HAND = "righthandlandmark"
        const val BLANDSHAPE = "faceblendshape"
    }

    object BLENDSHAPES_DATA {
        const val SCORE = "score"
        const val CATEGORY = "category"
    }
}
