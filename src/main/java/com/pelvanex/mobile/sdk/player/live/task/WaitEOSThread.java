/*
 * Waits on a background thread until the player's buffered-ahead time drops under 700 ms, the
 * player stops running, or a timeout expires, then calls onEndOfStream on this same thread. The
 * timeout is the buffered-ahead time plus 5000 ms, capped at 20000 ms.
 */
package com.pelvanex.mobile.sdk.player.live.task;

import com.pelvanex.mobile.sdk.player.live.renderer.LiveRenderer;

import util.AppLog;

public class WaitEOSThread extends Thread {
    private static final String TAG = "SDK";
    private IWaitEOSThread mListener;
    private LiveRenderer mPlayer;

    public interface IWaitEOSThread {
        void onEndOfStream();
    }
    public WaitEOSThread(IWaitEOSThread listener, LiveRenderer player) {
        this.mListener = listener;
        this.mPlayer = player;
    }

    @Override
    public void run() {
        long waitExpireTime;
        long waitSleepTimeMs;
        long exoDuration;

        // For example, buffered 12000 and current 10000 give 7000 ms, about 35 polls of 200 ms;
        // 30000 ms ahead would be capped to 20000.
        waitExpireTime = mPlayer.getBufferedPosition() - mPlayer.getCurrentPosition() + 5000;
        waitSleepTimeMs = 200;

        if (waitExpireTime > 20000)
            waitExpireTime = 20000;

        AppLog.log(TAG, "waitForEndOfStream waitExpireTime:" + waitExpireTime + " waitSleepTimeMs:" + waitSleepTimeMs);

        while (true) {
            try {
                // An interrupt only cuts the current sleep short: the loop keeps running and still
                // subtracts the full 200 ms.
                Thread.sleep(waitSleepTimeMs);
            } catch (Exception e) {

            }
            waitExpireTime -= waitSleepTimeMs;
            if (waitExpireTime <= 0 || !mPlayer.isRun())
                break;

            exoDuration = mPlayer.getBufferedPosition() - mPlayer.getCurrentPosition();

            AppLog.log(TAG, "waitForEndOfStream waitExpireTime:" + waitExpireTime + " duration:" + exoDuration);

            if (exoDuration < 700) {
                break;
            }
        }

        // Reached on every exit path, including timeout and a stopped player, so the listener
        // cannot tell which condition ended the wait.
        if(mListener != null) {
            mListener.onEndOfStream();
        }
    }
}
