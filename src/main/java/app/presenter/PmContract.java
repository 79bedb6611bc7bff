/*
 * Declares the gift and check requests for an activity: the gift list, gift-effect subscription
 * data, sending a gift, and a check by id. PmView receives the gift list, subscription item data,
 * a done signal and the CheckPM result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import kr.co.pelvanex.atv.model.CheckPM;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;

public interface PmContract {
    interface PmView {
        void onGiftSender(GiftSenderThumbData data, Boolean isMobile);
        void onSubscribeGift(ItemDataSubscribe item,  Boolean isMobile,GiftSenderThumbData.GiftEffectData data);
        void onGiftDone();
        void onCheckPm(CheckPM checkPM);
    }

    void requestGiftEffectImg( Activity context, Boolean isMobile);
    void requestGiftEffectSubscribe(Activity context, Boolean isMobile, GiftSenderThumbData.GiftEffectData data);
    void sendGift(Activity context, ItemDataSubscribe item,  Boolean isMobile,GiftSenderThumbData.GiftEffectData data);
    void requestCheckPm(Context context, String id);
}
