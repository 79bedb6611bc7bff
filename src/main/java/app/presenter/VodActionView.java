/*
 * Declares the VOD screen's actions: favorite, watch-later and up requests, playback position get
 * and set, video info, login and suspension checks, gift and signature dialogs, and several log
 * sends. The nested listener has seventeen callbacks carrying the results as model types.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.Logout;
import kr.co.pelvanex.atv.model.RecommendationVod;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultUp;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.VodGetPosition;
import kr.co.pelvanex.atv.model.VodSetPosition;
import kr.co.pelvanex.atv.model.VodVideoInfo;

import app.emoticon.CountChangeListener;

public interface VodActionView {

    /**
     * Every one of these callbacks must be defined by an implementing class, so adding one breaks
     * each implementer until it is added.
     */
    interface VodActionListener {
        void onRecommendationVod(RecommendationVod dataRecoVOD);

        /**
         * Position reads and writes use separate types: VodGetPosition here and VodSetPosition in
         * onVodPositionSet.
         */
        void onVodPosition(VodGetPosition vodGetPosition);

        void onVodVideoInfo(VodVideoInfo vodVideoInfo);

        void onVodPositionSet(VodSetPosition vodSetPosition);

        void onVodUp(ResultUp resultUp);

        /**
         * giftEffectAni is the same nested effect type used by showGiftEffect and
         * showSubscribeGift below.
         */
        void onVodSubscribeGift(ItemDataSubscribe itemDataSubscribe, Boolean dataGift, GiftSenderThumbData.GiftEffectData giftEffectAni);

        void onVodGiftDone();

        void onVodGiftSender(GiftSenderThumbData giftSenderThumbData, Boolean dataGift);

        void onVodLogout(Logout logout);

        void onVodWatchLaterResult(ResultWatchLater resultWatchLater);

        void onVodFavoriteCheck(ResultFavoriteCheck resultFavoriteCheck);

        void onVodSignature(SignatureBalloonData signatureBalloonData);

        void onVodFavoriteResult(ResultFavorite resultFavorite);

        void onVodWatchLaterChanged(ResultWatchLater resultWatchLater);

        void onVodFavoriteChanged(ResultFavorite resultFavorite);

        void onVodUpChanged(ResultUp resultUp);

        void onVodResult(Result result);
    }

    void requestFavoriteCheck(String vid);

    void requestWatchLaterWatched(int vodNo);

    void requestVodStatus(String title, String channelId);

    void requestESportsVideoInfo(String vid);

    void requestSuspensionCheck(Context aCon);

    /**
     * The position is a long, while the VOD id stays a String as in the other requests.
     */
    void requestSetVodPosition(long position, String vid);
    void requestVodPosition(String vid);

    void requestFavoriteDelete(String vid);

    /**
     * Nine String parameters in a fixed order, so arguments passed in the wrong order still
     * compile.
     */
    void sendInflowLog(String aidVodID, String podItemTitle, String theme8SexContentItemContent, String theme7InsultContentItemContent, String theme6OferContentItemContent, String theme5Attack, String theme4CsItemContent, String theme3ShopContent, String theme2SwearContentItemContent);

    void requestFavoriteAdd(String vid);

    void requestWatchLaterDelete(String id, String sg, String vg);

    /**
     * Eight String parameters; numeric-looking values such as the emoticon id are passed as text.
     */
    void sendPageViewLog(String sl, String stBalloon, String vBalloon, String aid, String user_id, String vodId, String giftEmoticonId, String title);

    void requestVodUpCancel(String text);

    void requestSignatureBalloon(Activity aCon, CountChangeListener userProfile, String aid);

    void requestGiftSenderThumb(Activity aCon, String filepath);

    /**
     * Boolean flags in this interface are boxed, so null is accepted by the compiler and fails
     * only if an implementation unboxes it.
     */
    void requestGiftItems(Activity aCon, Boolean isLogin);

    void showGiftEffect(Activity aCon, Boolean isLogin, GiftSenderThumbData.GiftEffectData giftEffectAni);

    void showSubscribeGift(Activity aCon, ItemDataSubscribe subscribe, Boolean isLogin, GiftSenderThumbData.GiftEffectData giftEffectAni);

    /**
     * Fifteen String parameters; keep callers and implementations in the same order, as types give
     * no check.
     */
    void sendVodLog(String url, String streamer, String themePath, String streamerCode, String mMyId, String sendItemEmoticonItemTitle, String sendItemGiftTicketTypeBallon, String signatureNo, String videoNo, String type, String uno, String sSubscribeIndex, String BBundleText, String ePaymentItemCode, String sAuthStatus);

    void requestVodVideoInfo(String url, String channelId, String userId, String url_nick, String url_title, String userName);

    void requestWatchLaterAdd(String channelId, String vodNo, String userId);
    void requestLoginCheck(Activity aCon);
    void requestVodUp(String contentType, String favoriteId, String language);
}
