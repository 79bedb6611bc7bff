/*
 * Splash screen that makes sure the app has a single launch flow, gives the device an id once, and
 * waits for the Lottie animation to end. It then asks the presenter for the server maintenance
 * state. With no maintenance, the local cache state decides whether the gift-effect download chain
 * runs first. That chain goes requestGiftEffectImg, then onGiftSender, then
 * requestGiftEffectSubscribe, then onSubscribeGift, then sendGift, and ends in onGiftDone, which
 * opens the main screen. A scheduled maintenance window is shown as a message instead. A QUIT_APP
 * event on the bus closes the screen.
 */
package kr.co.pelvanex.atv.activity;

import app.presenter.PmContract;
import app.presenter.PmPresenter;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.databinding.LottieBinding;

import io.reactivex.disposables.Disposable;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.CheckPM;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.GiftSenderThumbData.GiftEffectData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;

import app.common.DeviceInfo;
import common.FileCleaner;
import app.common.AppUtils;
import app.common.Md5Util;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import app.preferences.AppPreferences;

public class IntroActivity extends BaseBindingActivity<LottieBinding> implements PmContract.PmView {

    private PmContract presenter;
    private Disposable disposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app is re-entered into a task it already runs in, this copy closes at once. The
        // return skips creating the presenter and listeners, so the flow is not started a second
        // time.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        presenter = new PmPresenter(this, getDestroyObservable());
        // The device id is made only when none is stored: the MD5 of the device identifier,
        // written once and reused on later launches.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getDeviceId(getBaseContext()))) {
            AppPreferences.getInstance().setDeviceId(getBaseContext(), Md5Util.md5(DeviceInfo.getIdentifier(getBaseContext())));
        }

        binding.animation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The network is checked only after the animation has finished. When offline, the
                // user gets a message and no request is sent, so the flow stops here.
                if (AppUtils.isNetworkConnected(getApplicationContext())) {
                    presenter.requestCheckPm(getBaseContext(), "PM_FULL_MAIN");
                } else {
                    showMessage(getString(R.string.quit_app_network_disconnect_please_check_network_status));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // takeUntil ends this subscription when the activity is destroyed, so it does not outlive
        // the screen.
        EventBus.getInstance().getStream()
                .takeUntil(getDestroyObservable())
                .filter(EventType.QUIT_APP.toFilter())
                .subscribe(this::onQuitRequested);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();

    }

    private void onQuitRequested(EventMessage event) {
        finish();
    }

    @Override
    public void onCheckPm(CheckPM checkPm) {
        // A result of -1 means no maintenance. checkPmState is read again in the else-if, but
        // state 1 clears its own flag and is handled by the first branch, so the second read
        // repeats the first answer.
        if (checkPm.checkPmResult == -1) {
            if (checkPmState() == 1) {
                presenter.requestGiftEffectImg(this, true);
                // After a reset, the cache is marked as reloaded while the images are fetched
                // again.
                AppPreferences.getInstance().setCacheReloaded(this, true);
            } else if (checkPmState() == 2) {
                presenter.requestGiftEffectImg(this, true);
            } else {
                goToMain();
            }
        } else {
            // Both bounds arrive as twelve-digit yyyyMMddHHmm strings and are shown as yyyy.MM.dd
            // HH:mm, joined by " ~ " under the maintenance text.
            String startTime = AppUtils.convertDateFormat(checkPm.checkPmData.startTime, "yyyyMMddHHmm", "yyyy.MM.dd HH:mm");
            String endTime = AppUtils.convertDateFormat(checkPm.checkPmData.endTime, "yyyyMMddHHmm", "yyyy.MM.dd HH:mm");
            String msg = getString(R.string.server_check_pm) + "\n" + startTime + " ~ " + endTime;
            showMessageWithCode(msg, 3);
        }
    }

    // 1: cache was reset, 2: download not finished, 0: ready
    private int checkPmState() {
        // Reset takes precedence over an unfinished download. It deletes the cache directory,
        // zeroes the cache count and clears the flag, so the reset happens on one launch only and
        // the next launch goes on to check the download state.
        if (AppPreferences.getInstance().isCacheResetNeeded(this)) {
            FileCleaner.deleteDirectory(AppPreferences.getInstance().getCacheDirPath(this));
            AppPreferences.getInstance().setCacheCount(this, 0);
            AppPreferences.getInstance().setCacheResetNeeded(this, false);
            return 1;
        } else if (!AppPreferences.getInstance().isDownloadFinished(this)) {
            return 2;
        } else {
            return 0;
        }
    }

    private void goToMain() {
        // The intro is finished after starting MainActivity, so Back from the main screen does not
        // return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSubscribeGift(ItemDataSubscribe item, Boolean isWhere, GiftEffectData GiftData) {
        // A null item stops the chain here, so sendGift is not called and onGiftDone is not
        // reached from this path.
        if (item == null) {
            return;
        }
        presenter.sendGift(this, item, isWhere, GiftData);
    }

    @Override
    public void onGiftSender(GiftSenderThumbData GiftSenderThumbData, Boolean isWhere) {
        if (GiftSenderThumbData == null) {
            return;
        }

        // A sender entry without effect data ends the chain in the same way as a null sender.
        final GiftEffectData GiftData = GiftSenderThumbData.getGiftEffectData();
        if (GiftData == null) {
            return;
        }
        presenter.requestGiftEffectSubscribe(this, isWhere, GiftData);
    }

    @Override
    public void onGiftDone() {
        // The last step of the gift-effect chain, and the only path in this class from a finished
        // download to the main screen.
        goToMain();
    }
}
