/*
 * Fetches gift lists and subscription data through GiftManager, starts gift downloads, and sends a
 * check request through AtvApi. Each outcome goes to the activity, which must implement PmView, or
 * the constructor cast throws. Request lambdas hold the caller's isMobile flag and effect data and
 * return them with the result. Every stream ends when resultCallback emits. Each failure only logs
 * a tag, and no view callback follows.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.api.AtvApi;
import app.api.GiftManager;
import io.reactivex.Observable;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.model.CheckPM;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;

public class PmPresenter extends BasePresenter implements PmContract {

    private PmView view;

    public PmPresenter(BaseBindingActivity view, Observable<Boolean> resultCallback) {
        super(view, resultCallback);
        this.view = (PmView) view;
    }

    @Override
    public void requestGiftEffectImg(Activity context, Boolean isMobile) {
        // The gift list comes back through onGiftSender along with the isMobile value passed to
        // this call.
        GiftManager.getInstance().getGiftList()
                .takeUntil(resultCallback)
                .subscribe(
                        giftSenderThumbData -> handleGiftSender(isMobile, giftSenderThumbData),
                        throwable -> handleGiftSenderError(throwable)
                );
    }
    private void handleGiftSender(Boolean isMobile, GiftSenderThumbData giftSenderThumbData) {
        view.onGiftSender(giftSenderThumbData, isMobile);
    }

    private void handleGiftSenderError(Throwable e) {
        logError("requestGiftEffectImgDownload");
    }
    @Override
    public void requestGiftEffectSubscribe(Activity context, Boolean isMobile, GiftSenderThumbData.GiftEffectData data) {
        // The result reaches onSubscribeGift together with this call's isMobile and data, so the
        // view gets back the context of its own request.
        GiftManager.getInstance().getSubscribe()
                .takeUntil(resultCallback)
                .subscribe(
                        itemDataSubscribe -> handleSubscribeGift(isMobile, data, itemDataSubscribe),
                        throwable -> handleSubscribeGiftError(throwable)
                );
    }

    private void handleSubscribeGift(Boolean isMobile, GiftSenderThumbData.GiftEffectData data, ItemDataSubscribe itemDataSubscribe) {
        view.onSubscribeGift(itemDataSubscribe, isMobile, data);
    }

    private void handleSubscribeGiftError(Throwable e) {
        logError("requestGiftEffectImgDownload");
    }
    @Override
    public void sendGift(Activity context, ItemDataSubscribe item, Boolean isMobile, GiftSenderThumbData.GiftEffectData data) {
        // onGiftDone runs as soon as download returns. It is outside any stream, so resultCallback
        // cannot stop it.
        GiftManager.getInstance().download(context, item, isMobile, data);
        view.onGiftDone();
    }

    @Override
    public void requestCheckPm(Context context, String szVod) {
        // Sends the fixed key PM_FULL_MAIN to getCheckPm and passes the CheckPM result to
        // onCheckPm.
        AtvApi.getInstance().getCheckPm("PM_FULL_MAIN" )
                .takeUntil(resultCallback)
                .subscribe(
                        checkPM -> handleCheckPm(checkPM),
                        throwable -> handleCheckPmError(throwable)
                );
    }

    private void handleCheckPm(CheckPM checkPM) {
        view.onCheckPm(checkPM);
    }

    private void handleCheckPmError(Throwable e) {
        logError("requestCheckPm");
    }


}
