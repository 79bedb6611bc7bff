/*
 * Shows a full-screen countdown of a wait time given in seconds and dismisses itself when the
 * countdown reaches zero. newInstance stores the seconds as a string. onCreateView starts the
 * countdown, which shows the full time at once; an RxJava interval then updates the text on the
 * main thread each second. The subscription is kept so that reaching zero or pressing back can
 * dispose it. Back also posts FINISH_VIDEO_ACTIVITY instead of closing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;

import app.common.AppUtils;

import app.event.EventBus;
import app.event.EventType;

import app.databinding.TimeBindingBase;

public class LiveBriefPauseDialog extends BaseDialogFragment<TimeBindingBase> {
    /**
     * Set by startCountdown and cleared by cancelCountdown; null means no countdown is running.
     */
    private Disposable countdownDisposable;
    private int remainingMillis;

    private void startCountdown() {
        // Converts seconds to milliseconds: a wait of 5 gives 5000, which is shown before any tick
        // arrives.
        remainingMillis = Integer.valueOf(getArguments().getString("extra_wait_time")) * 1000;
        binding.time.setText(AppUtils.formatDuration(remainingMillis));
        // interval waits 1000 ms before its first emission, so the text set above stays up for one
        // second. takeUntil ends the stream when bindToLifecycle() emits.
        countdownDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .takeUntil(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onCountdownTick(aLong));
    }

    /**
     * Shows the value, then subtracts 1000. From 3000 the ticks show 3000, 2000 and 1000; the
     * fourth tick finds 0, cancels and calls dismiss().
     */
    private void onCountdownTick(Long elapsedMillis) {
        if (remainingMillis <= 0) {
            cancelCountdown();
            dismiss();
        }
        binding.time.setText(AppUtils.formatDuration(remainingMillis));
        remainingMillis -= 1000;
    }

    public static LiveBriefPauseDialog newInstance(int waitTime) {
        Bundle args = new Bundle();
        args.putString("extra_wait_time", String.valueOf(waitTime));
        LiveBriefPauseDialog dialog = new LiveBriefPauseDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The null check lets both the zero tick and the back key call this, in either order, without
     * disposing twice.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // No super call, so back never closes the dialog; it stops the countdown and posts
                // the finish event.
                cancelCountdown();
                EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
            }
        };
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_live_brief_pause;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        setupDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        startCountdown();
        return v;
    }
}
