/*
 * Wraps a UnityPlayer in a plain View so one process-wide instance renders the Unity scene into a
 * Surface given by the caller. It reports display and first-load changes through a single
 * listener. Calls run in this order: CreateInstance, start with a surface, changeSurface or
 * releaseSurface while running, then stop, and release at the end. Touches reach the player only
 * while view control is on. An overlay can be added to the parent one elevation step above this
 * view.
 */
package com.pelvanex.mobile.sdk.studio.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.pelvanex.mobile.sdk.studio.virtual.VirtualHelper
import com.pelvanex.mobile.sdk.studio.virtual.model.VirtualEvent
import com.pelvanex.mobile.sdk.studio.virtual.model.VirtualEventState
import com.unity3d.player.IUnityPlayerLifecycleEvents
import com.unity3d.player.UnityPlayer
import util.AppLog

class VirtualView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle), IUnityPlayerLifecycleEvents {

    /**
     * Drops attrs and uses the default style, so XML attributes are ignored.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context)

    private val TAG = "SDK_VirtualView"

    /**
     * 최초 로딩 여부
     */
    private var _isFirstLoad = true

    /**
     * 가상 배경 레이어 제어 여부
     * - 제어 중이면 가상 배경 레이어 터치 가능
     */
    private var _isViewControl = false

    /**
     * 아바타 화면 제어 여부
     */
    private var _isVirtualMode = false


    private var eventListener: ((VirtualEventState) -> Unit)? = null

    /**
     * 오버레이
     */
    private var overlayView: View? = null


    private val mUnityPlayer: UnityPlayer

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: VirtualView? = null


        /**
         * VirtualView를 생성하는 메소드
         */
        fun CreateInstance(context: Context): VirtualView {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two threads from each building a
            // player. Later calls return the first instance and ignore their context.
            return instance ?: synchronized(this) {
                instance ?: VirtualView(
                    context
                ).also {
                    instance = it
                }

            }
        }

    }


    /**
     * 시작하는 메소드
     */
    fun start(surface: Surface) {
        AppLog.debug(TAG, "VirtualView Start ")

        try {
            // Hardware layers are forced on the view and the player only when the view is not
            // already hardware-accelerated.
            if (!this.isHardwareAccelerated) {
                this.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                mUnityPlayer.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            // onUnityStart runs whenever the first-load flag is still true; start never clears it,
            // so callers must call setFirstLoad(false) to keep it from running again.
            if (isFirstLoad()) {
                VirtualHelper.onUnityStart()
            }

            mUnityPlayer.requestFocus()
            mUnityPlayer.K0()

            mUnityPlayer.d1(true)
            mUnityPlayer.W(0, surface)
            // Sent only when every step above succeeded; an exception is logged and swallowed, and
            // the listener hears nothing.
            eventListener?.invoke(VirtualEventState(VirtualEvent.DISPLAY_CHANGED, true))
        } catch (e: Exception) {
            AppLog.error(TAG, "VirtualView Start Error ${e.message}")
        }
    }

    /**
     * 정지하는 메소드
     */
    fun stop() {
        AppLog.debug(TAG, "VirtualView stop ")

        // Passes false and a null surface to the same calls start made with true and the surface.
        mUnityPlayer.u0()
        mUnityPlayer.d1(false)
        mUnityPlayer.W(0, null)
    }


    /**
     * 전부 해제하는 메소드
     */
    fun release() {
        AppLog.debug(TAG, "VirtualView release ")
        mUnityPlayer.Z0()
    }

    /**
     * 리스너 추가하는 메소드
     */
    fun setVirtualEventListener(listener: (VirtualEventState) -> Unit) {
        this.eventListener = listener
    }

    /**
     * 최초 로딩 설정하는 메소드
     */
    fun setFirstLoad(isFirst: Boolean) {
        val old = _isFirstLoad
        _isFirstLoad = isFirst
        // Fires only on a real change: setting true while already true sends nothing, and true
        // then false sends one FIRST_LOAD with false.
        if (old != isFirst) {
            eventListener?.invoke(VirtualEventState(VirtualEvent.FIRST_LOAD, isFirst))
        }
    }

    /**
     * 최초 로딩 여부 받는 메소드
     */
    fun isFirstLoad(): Boolean {
        return _isFirstLoad
    }

    /**
     * Unity 플레이어
     */
    init {
        // The view itself is passed to the player and receives its lifecycle callbacks through
        // IUnityPlayerLifecycleEvents.
        mUnityPlayer = UnityPlayer(context, this)
    }

    /**
     * 현재 화면 모드 설정하는 메소드
     */
    fun setVirtualMode(isVirtualMode: Boolean) {
        // Only stored and read back; nothing in this class acts on it.
        _isVirtualMode = isVirtualMode
    }

    /**
     * Unity 화면을 제어하는 설정하는 메소드
     */
    fun setViewControl(isViewControl: Boolean) {
        _isViewControl = isViewControl
    }

    /**
     * Unity 화면을 제어하는 여부를 받는 메소드
     */
    fun isViewControl(): Boolean {
        return _isViewControl
    }

    /**
     * Unity가 가상모드인지 확인하는 메소드
     */
    fun isVirtualMode(): Boolean {
        return _isVirtualMode
    }

    /**
     * 터치 이벤트를 처리하는 메소드
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // With view control off, touches fall through to View's default handling.
        return if (isViewControl()) {
            mUnityPlayer.h0(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * 화면을 해제하는 메소드
     */
    fun releaseSurface() {
        AppLog.debug(TAG, "VirtualView releaseSurface ")
        mUnityPlayer.W(0, null)
    }

    /**
     * 화면을 교체하는 메소드
     */
    fun changeSurface(surface: Surface) {
        AppLog.debug(TAG, "VirtualView changeSurface ")
        // The old surface is cleared before the new one is passed in; unlike start, nothing here
        // catches exceptions.
        mUnityPlayer.W(0, null)
        mUnityPlayer.W(0, surface)
        eventListener?.invoke(VirtualEventState(VirtualEvent.DISPLAY_CHANGED, true))

    }

    /**
     * 오버레이 생성하는 메소드
     */
    fun createOverlay() {
        // Returns silently when the view has no ViewGroup parent.
        val root = parent as? ViewGroup ?: return

        // 기존 오버레이가 있다면 제거
        removeOverlay()

        val overlay = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.BLUE)
            elevation = this@VirtualView.elevation + 1f // Surface보다 위에 보이도록
        }

        overlayView = overlay
        // Added last to the parent, so it also draws after the view.
        root.addView(overlay)
    }

    /**
     * 오버레이 제거하는 메소드
     */
    fun removeOverlay() {
        // Removes the overlay from its own current parent, not necessarily this view's parent.
        overlayView?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        overlayView = null
    }


    /**
     * Both lifecycle callbacks only log and change no state.
     */
    override fun onUnityPlayerUnloaded() {

        AppLog.debug(TAG, "VirtualView onUnityPlayerUnloaded ")
    }

    override fun onUnityPlayerQuitted() {
        AppLog.debug(TAG, "VirtualView onUnityPlayerQuitted ")
    }
}
