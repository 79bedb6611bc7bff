/*
 * Handles the network work of a live-broadcast activity. Each public method starts one call on
 * AtvApi, ChannelApi or GiftManager, or hands the work to EmoticonManager, and passes a successful
 * result to the matching BroadcastListener callback. Every stream is cut off by
 * takeUntil(resultCallback), so results that come after resultCallback emits are dropped. Methods
 * that show activityView loading hide it in their success handler; only the favorite-check failure
 * handler also hides it here. Stream failures go either to the base handleError or to logError
 * with a tag or the error message, and the listener gets no callback.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.api.AtvApi;
import app.api.ChannelApi;
import app.api.GiftManager;
import io.reactivex.Observable;
import app.emoticon.EmoticonManager;
import app.emoticon.CountChangeListener;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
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
import retrofit2.Response;

public class LiveBroadcastPresenter extends BasePresenter implements BroadcastView  {
    private BroadcastListener view;

    public LiveBroadcastPresenter(BroadcastListener view, Observable<Boolean> resultCallback) {
        // The listener must be a BaseBindingActivity, or this cast throws. The same object is kept
        // as view and receives every callback.
        super((BaseBindingActivity) view, resultCallback);
        this.view = view;
    }

    @Override
    public void showBroadcastNotice(String broadNo, int auth, String sz_ticket) {
        // The lambda holds sz_ticket; it is not sent with the request but goes to onStreamAssigned
        // together with the BroadStreamAssign.
        activityView.showLoading();
        AtvApi.getInstance().getBroadStreamAssign(broadNo, auth)
                .takeUntil(resultCallback)
                .subscribe(
                        broadStreamAssign -> handleStreamAssigned(sz_ticket, broadStreamAssign),
                        throwable -> handleStreamAssignedError(throwable)
                );
    }

    private void handleStreamAssigned(String sz_ticket, BroadStreamAssign broadStreamAssign) {
        activityView.hideLoading();
        view.onStreamAssigned(broadStreamAssign, sz_ticket);
    }

    private void handleStreamAssignedError(Throwable e) {
        handleError(e);
    }

    /**
     * Shows no loading indicator. The BjLive list for broadNo and szVod goes straight to onBjLive,
     * and errors go to the base handler.
     */
    @Override
    public void showShareDialog(String broadNo, String szVod) {
        AtvApi.getInstance().getLiveBjList(broadNo, szVod)
                .takeUntil(resultCallback)
                .subscribe(
                        bjLive -> handleBjLive(bjLive),
                        throwable -> handleBjLiveError(throwable)
                );
    }

    private void handleBjLive(BjLive bjLive) {
        view.onBjLive(bjLive);
    }

    private void handleBjLiveError(Throwable e) {
        handleError(e);
    }
    /**
     * Fetches the gift list from GiftManager and passes it to onGiftSender with the isMobile flag
     * given here. A failure only logs a tag.
     */
    @Override
    public void showGiftDialog(Activity context, Boolean isMobile) {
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
    /**
     * Fetches subscription item data. The lambda holds the isMobile flag and effect data and
     * delivers them with the result through onSubscribeGift.
     */
    @Override
    public void showGiftEffect(Activity context, Boolean isMobile, GiftSenderThumbData.GiftEffectData data) {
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
    /**
     * Asks for recommended lives by bjId, broadNo and category, with no loading indicator, and
     * forwards them to onRecommendationLive.
     */
    @Override
    public void requestBroadcastData(String bjId, String broadNo, String category) {
        AtvApi.getInstance().getRecommendedLives(bjId, broadNo, category)
                .takeUntil(resultCallback)
                .subscribe(
                        recommendationLive -> handleRecommendation(recommendationLive),
                        throwable -> handleRecommendationError(throwable)
                );
    }
    private void handleRecommendation(RecommendationLive recommendationLive) {
        view.onRecommendationLive(recommendationLive);
    }

    private void handleRecommendationError(Throwable e) {
        super.handleError(e);
    }

    /**
     * Submits the detailed report with all nine fields. Success calls no listener method and
     * failure only logs a tag, so the caller gets no result either way.
     */
    @Override
    public void sendBroadcastReport(String broadNo, String user_id, String bj_name, String szVod, String password, String bj_nick, String reason, String reason_detail, String report_customer_name) {
        AtvApi.getInstance().submitDetailRequest(broadNo, user_id, bj_name, szVod, password, bj_nick, reason, reason_detail, report_customer_name)
                .takeUntil(resultCallback)
                .subscribe(
                        m -> handleBroadcastReport(m),
                        throwable -> handleBroadcastReportError(throwable)
                );
    }
    // The response is not used
    private static void handleBroadcastReport(Response response) {
    }

    private void handleBroadcastReportError(Throwable e) {
        logError("logVodInflow");
    }
    /**
     * onGiftDone is called as soon as download returns. It does not come from a stream callback,
     * so takeUntil does not apply to this step.
     */
    @Override
    public void showSubscribeDialog(Activity context, ItemDataSubscribe item,  Boolean isMobile,GiftSenderThumbData.GiftEffectData data) {
        GiftManager.getInstance().download(context, item, isMobile, data);
        view.onGiftDone();
    }

    /**
     * Fetches LiveVideoInfo for the gift id and broadcast details. Loading is shown first and
     * hidden when the info arrives.
     */
    @Override
    public void sendBalloonRequest(int giftId, String broadNo, String password, String bj_name, String user_id, String pool_no) {
        activityView.showLoading();
        AtvApi.getInstance().getLiveVideoInfo(giftId,broadNo, password, bj_name, user_id, pool_no)
                .takeUntil(resultCallback)
                .subscribe(
                        liveVideoInfo -> handleLiveVideoInfo(liveVideoInfo),
                        throwable -> handleLiveVideoInfoError(throwable)
                );
    }
    private void handleLiveVideoInfo(LiveVideoInfo liveVideoInfo) {
        activityView.hideLoading();
        view.onLiveVideoInfo(liveVideoInfo);
    }

    private void handleLiveVideoInfoError(Throwable e) {
        handleError(e);
    }
    /**
     * Sends a logout with the given context and passes the Logout result to onLogout. On failure
     * only the error message is logged.
     */
    @Override
    public void startBroadcast(Context context) {
        AtvApi.getInstance().logout(context)
                .takeUntil(resultCallback)
                .subscribe(
                        logout -> handleLogout(logout),
                        throwable -> handleLogoutError(throwable)
                );
    }
    private void handleLogout(Logout logout) {
        view.onLogout(logout);
    }

    private void handleLogoutError(Throwable e) {
        logError(e.getMessage());
    }
    /**
     * Sends deleteFavorite for bj_id, hides loading on success and reports the ResultFavorite
     * through onFavoriteResult.
     */
    @Override
    public void requestPlayUrl(String bj_id) {
        activityView.showLoading();
        ChannelApi.getInstance().deleteFavorite(bj_id)
                .takeUntil(resultCallback)
                .subscribe(
                        resultFavorite -> handleFavoriteResult(resultFavorite),
                        throwable -> handleFavoriteResultError(throwable)
                );
    }
    private void handleFavoriteResult(ResultFavorite resultFavorite) {
        activityView.hideLoading();
        view.onFavoriteResult(resultFavorite);
    }

    private void handleFavoriteResultError(Throwable e) {
        super.handleError(e);
    }
    @Override
    public void requestStreamInfo(String bj_id) {
        activityView.showLoading();
        // Sends checkFavorite for bj_id. On failure the loading is hidden and a tag is logged; the
        // listener gets no callback.
        ChannelApi.getInstance().checkFavorite(bj_id)
                .takeUntil(resultCallback)
                .subscribe(
                        resultFavoriteCheck -> handleFavoriteCheck(resultFavoriteCheck),
                        throwable -> handleFavoriteCheckError(throwable)
                );
    }
    private void handleFavoriteCheck(ResultFavoriteCheck resultFavoriteCheck) {
        activityView.hideLoading();
        view.onFavoriteCheck(resultFavoriteCheck);
    }

    private void handleFavoriteCheckError(Throwable e) {
        // This path does not call the base handleError, so the loading view is hidden here
        // directly.
        activityView.hideLoading();
        logError("requestFavoriteCheck");
    }
    @Override
    public void requestChannelInfo(String bj_id) {
        activityView.showLoading();
        // Sends addFavorite for bj_id and reports the result through onFavoriteChanged.
        ChannelApi.getInstance().addFavorite(bj_id)
                .takeUntil(resultCallback)
                .subscribe(
                        resultFavorite -> handleFavoriteChanged(resultFavorite),
                        throwable -> handleFavoriteChangedError(throwable)
                );
    }
    private void handleFavoriteChanged(ResultFavorite resultFavorite) {
        activityView.hideLoading();
        view.onFavoriteChanged(resultFavorite);
    }

    private void handleFavoriteChangedError(Throwable e) {
        super.handleError(e);
    }
    /**
     * Sets broadNo as the streamer id on the EmoticonManager for this context, then calls
     * loadSignatureCount. Counts go to obj, not to the listener, and resultCallback is passed
     * along to the manager.
     */
    @Override
    public void showProfileDialog(Activity context, CountChangeListener obj, String broadNo)
    {
        EmoticonManager emoticonManager = EmoticonManager.getInstance(context);
        emoticonManager.setStreamerId(broadNo);
        emoticonManager.loadSignatureCount(obj, resultCallback);
    }

    /**
     * Submits the short report. As with sendBroadcastReport, success reaches no listener and
     * failure only logs a tag.
     */
    @Override
    public void showReportDialog(String broadNo,String user_id, String bj_name, String szVod, String password)
    {
        AtvApi.getInstance().submitShortRequest(broadNo,user_id, bj_name, szVod, password)
                .takeUntil(resultCallback)
                .subscribe(
                        response -> handleReport(response),
                        throwable -> handleReportError(throwable)
                );
    }
    /**
     * Calls initSignatureUpdater before requestUpdateCheck on the EmoticonManager for this
     * context. Nothing here goes through the listener.
     */
    @Override
    public void showLoginPrompt(Activity context)
    {
        EmoticonManager.getInstance(context).initSignatureUpdater();
        EmoticonManager.getInstance(context).requestUpdateCheck(resultCallback);
    }

    /**
     * Fetches signature balloon data for url and forwards it to onSignatureBalloon. A failure only
     * logs a tag.
     */
    @Override
    public void showShareLink(Activity context, String url)
    {
        ChannelApi.getInstance().getSignatureBalloon(url)
                .takeUntil(resultCallback)
                .subscribe(
                        signatureBalloonData -> handleSignatureBalloon(signatureBalloonData),
                        throwable -> handleSignatureBalloonError(throwable)
                );

    }
    private void handleSignatureBalloon(SignatureBalloonData signatureBalloonData) {
        view.onSignatureBalloon(signatureBalloonData);
    }

    private void handleSignatureBalloonError(Throwable e) {
        logError("requestGiftEffectImgDownload");
    }


    // The response is not used
    private static void handleReport(Response response) {
    }

    private void handleReportError(Throwable e) {
        logError("logVodRelation");
    }
    /**
     * Uses getWatchLaterOne and reports through onWatchLaterResult. showWatchLaterDialog takes the
     * same three arguments but calls getWatchLater and reports through onWatchLaterChanged.
     */
    @Override
    public void showQualityMenu(String bj_id, String quality, String auth) {
        activityView.showLoading();
        ChannelApi.getInstance().getWatchLaterOne(bj_id, quality, auth)
                .takeUntil(resultCallback)
                .subscribe(
                        resultWatchLater -> handleWatchLaterResult(resultWatchLater),
                        throwable -> handleWatchLaterResultError(throwable)
                );
    }
    private void handleWatchLaterResult(ResultWatchLater resultWatchLater) {
        activityView.hideLoading();
        view.onWatchLaterResult(resultWatchLater);
    }

    private void handleWatchLaterResultError(Throwable e) {
        super.handleError(e);
    }


    /**
     * Sends the full argument set, including broadcastTime, and reports through onLiveUpCode.
     * sendSubscribeRequest sends four fields and reports through onLiveUpCodeChanged.
     */
    @Override
    public void sendSignatureRequest(String broad_no, String user_id, String bj_name, String szVod, String password, String broadcastTime) {
        activityView.showLoading();
        AtvApi.getInstance().getLiveUpCode(broad_no, user_id, bj_name, szVod, password, broadcastTime)
                .takeUntil(resultCallback)
                .subscribe(
                        liveUpCode -> handleLiveUpCode(liveUpCode),
                        throwable -> handleLiveUpCodeError(throwable)
                );
    }
    private void handleLiveUpCode(LiveUpCode liveUpCode) {
        activityView.hideLoading();
        view.onLiveUpCode(liveUpCode);
    }

    private void handleLiveUpCodeError(Throwable e) {
        super.handleError(e);
    }
    @Override
    public void sendSubscribeRequest(String broad_no,String user_id, String bj_name, String szVod) {
        activityView.showLoading();
        AtvApi.getInstance().getLiveUpCodeShort(broad_no,user_id, bj_name, szVod)
                .takeUntil(resultCallback)
                .subscribe(
                        liveUpCode -> handleLiveUpCodeChanged(liveUpCode),
                        throwable -> handleLiveUpCodeChangedError(throwable)
                );
    }
    private void handleLiveUpCodeChanged(LiveUpCode liveUpCode) {
        activityView.hideLoading();
        view.onLiveUpCodeChanged(liveUpCode);
    }

    private void handleLiveUpCodeChangedError(Throwable e) {
        super.handleError(e);
    }
    @Override
    public void showWatchLaterDialog(String bj_id, String quality, String auth) {
        activityView.showLoading();
        ChannelApi.getInstance().getWatchLater(bj_id, quality, auth)
                .takeUntil(resultCallback)
                .subscribe(
                        resultWatchLater -> handleWatchLaterChanged(resultWatchLater),
                        throwable -> handleWatchLaterChangedError(throwable)
                );
    }
    private void handleWatchLaterChanged(ResultWatchLater resultWatchLater) {
        activityView.hideLoading();
        view.onWatchLaterChanged(resultWatchLater);
    }

    private void handleWatchLaterChangedError(Throwable e) {
        super.handleError(e);
    }
}
