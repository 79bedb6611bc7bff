/*
 * Declares the broadcast screen's actions: request methods that send reports, signatures, balloons
 * and subscriptions or fetch channel, stream and playback data, methods that open dialogs, and a
 * nested listener whose callbacks deliver each model result.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import kr.co.pelvanex.atv.model.BjLive;
import kr.co.pelvanex.atv.model.BroadStreamAssign;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.LiveUpCode;
import kr.co.pelvanex.atv.model.LiveVideoInfo;
import kr.co.pelvanex.atv.model.Logout;
import kr.co.pelvanex.atv.model.RecommendationLive;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;

import app.emoticon.CountChangeListener;

public interface BroadcastView {

    /**
     * Takes the channel id followed by eight report fields, all Strings, so swapped arguments are
     * not caught by the compiler.
     */
    void sendBroadcastReport(String bnoChannelId, String reportTitle, String reportSex, String reportAttackbj, String reportSpam, String reportOferBj, String reportInsult, String reportShop, String reportSwear);

    /**
     * Signature, balloon, channel, user and session ids are all Strings in this fixed order.
     */
    void sendSignatureRequest(String signatureId, String signatureText, String balloonId, String channelId, String userId, String sessionId);

    /**
     * starCount is the only int here; balloonCount is passed as a String.
     */
    void sendBalloonRequest(int starCount, String balloonCount, String channelId, String userId, String sessionId, String androidId);

    void sendSubscribeRequest(String channelId, String paymentType, String qualificationStatus, String methodType);

    void requestChannelInfo(String channelId);


    void showWatchLaterDialog(String channelIndex, String channelId, String vodIndex);

    void showReportDialog(String channelIndex, String channelId, String vodIndex, String username, String title);

    void showBroadcastNotice(String broadNotice, int cmd, String content);

    void showQualityMenu(String src, String type, String label);

    void requestBroadcastData(String bjId, String broadNo, String category);

    void showShareDialog(String title, String shareUrl);

    /**
     * The Boolean login flags in this interface are boxed, so a null can be passed and an
     * implementation that unboxes it throws NullPointerException.
     */
    void showGiftEffect(Activity activity, Boolean isLogin, GiftSenderThumbData.GiftEffectData giftEffectAni);

    void showProfileDialog(Activity activity, CountChangeListener userProfile, String memo);

    void showGiftDialog(Activity activity, Boolean isLogin);

    void showSubscribeDialog(Activity activity, ItemDataSubscribe subscribe, Boolean isLogin, GiftSenderThumbData.GiftEffectData giftEffectAni);

    void showLoginPrompt(Activity activity);

    void showShareLink(Activity activity, String text);

    void requestStreamInfo(String containerCode);

    void requestPlayUrl(String containerCode);

    void startBroadcast(Context aCon);


    /**
     * Sixteen callbacks; a class implementing it must define all of them, so adding one here
     * breaks every implementer until it does.
     */
    interface BroadcastListener {
        void onLiveVideoInfo(LiveVideoInfo liveVideoInfo);
        /**
         * Delivers the stream assignment together with a separate String id.
         */
        void onStreamAssigned(BroadStreamAssign broadStreamAssign, String aid);
        void onBjLive(BjLive bjLive);
        /**
         * Several results come in pairs taking the same type, such as onFavoriteResult and
         * onFavoriteChanged, onWatchLaterResult and onWatchLaterChanged, and onLiveUpCode and
         * onLiveUpCodeChanged.
         */
        void onFavoriteResult(ResultFavorite resultFavorite);
        void onWatchLaterResult(ResultWatchLater watchLater);
        void onFavoriteCheck(ResultFavoriteCheck resultFavoriteCheck);
        void onLogout(Logout logout);
        void onLiveUpCode(LiveUpCode liveUpCode);
        void onSignatureBalloon(SignatureBalloonData balloonData);
        void onGiftSender(GiftSenderThumbData giftSender, Boolean isGift);
        void onSubscribeGift(ItemDataSubscribe subscribeOption, Boolean isOn, GiftSenderThumbData.GiftEffectData giftSenderThumbData);
        void onGiftDone();
        void onRecommendationLive(RecommendationLive recommendationLive);
        void onLiveUpCodeChanged(LiveUpCode liveUpCode);
        void onFavoriteChanged(ResultFavorite resultFavorite);
        void onWatchLaterChanged(ResultWatchLater watchLater);
    }
}
