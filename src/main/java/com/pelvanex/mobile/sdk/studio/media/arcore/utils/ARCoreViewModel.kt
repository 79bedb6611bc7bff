/*
 * Process-wide singleton that passes AR events between callers and collectors through SharedFlows:
 * button clicks, captured bitmaps with a rotation degree, and floor-detected and measure-done
 * flags. Callers use the set or send methods, which call tryEmit on a private mutable flow;
 * collectors subscribe to the matching read-only flow.
 */
package com.pelvanex.mobile.sdk.studio.media.arcore.utils

import android.graphics.Bitmap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ARCoreViewModel {
    /**
     * Replay is zero and the one extra slot drops the oldest value, so tryEmit never suspends.
     * With no collector an event is lost, and a slow collector sees only the newest.
     */
    private val _btnFlowEvent =
        MutableSharedFlow<BtnEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val btnFlowEvent = _btnFlowEvent.asSharedFlow()

    private val _imageFlowEvent =
        MutableSharedFlow<Pair<Bitmap, Float>>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val imageFlowEvent = _imageFlowEvent.asSharedFlow()

    fun sendImageBitmap(bitmap: Bitmap, degree: Float) {
        _imageFlowEvent.tryEmit(bitmap to degree)
    }

    fun setAddPointBtnClick() {
        _btnFlowEvent.tryEmit(BtnEvent.AddPoint)
    }

    fun setCaptureBtnClick() {
        _btnFlowEvent.tryEmit(BtnEvent.Capture)
    }

    fun setResetPointBtnClick() {
        _btnFlowEvent.tryEmit(BtnEvent.ResetPoint)
    }

    private val _isFloorDetected =
        MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val isFloorDetected = _isFloorDetected.asSharedFlow()

    /**
     * Starts false, so an initial setIsFloorDetected(false) emits nothing.
     */
    private var prevIsFloorDetected: Boolean = false
    fun setIsFloorDetected(isFloorDetected: Boolean) {
        if (isFloorDetected != prevIsFloorDetected) {
            _isFloorDetected.tryEmit(isFloorDetected)
            prevIsFloorDetected = isFloorDetected
        }
    }

    private val _isMeasureDone =
        MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val isMeasureDone = _isMeasureDone.asSharedFlow()

    private var prevIsMeasureDone: Boolean = false
    /**
     * Emits only on change: calls true, true, false emit true, then false.
     */
    fun setIsMeasureDone(isMeasureDone: Boolean) {
        if (isMeasureDone != prevIsMeasureDone) {
            _isMeasureDone.tryEmit(isMeasureDone)
            prevIsMeasureDone = isMeasureDone
        }
    }
}
