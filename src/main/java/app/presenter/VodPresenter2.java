/*
 * Backs the VOD player activity: favorites, watch-later, up votes, playback position, video info,
 * gift and signature-balloon data, logout checks and several fire-and-forget logs. Requests go to
 * the AtvApi, ChannelApi and GiftManager singletons or to the shared EmoticonManager, and results
 * go to one VodActionListener. Loading uses activityView.showLoading and hideLoading, not
 * listView. Every subscription except requestSetVodPosition and sendVodLog is cut short by
 * takeUntil(resultCallback), so those two still deliver after resultCallback emits.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.api.AtvApi;
import app.api.ChannelApi;
import app.api.GiftManager;
import app.emoticon.EmoticonManager;
import app.emoticon.CountChangeListener;
import app.event.EventBus;
import app.event.EventType;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.activity.BaseBindingActivity;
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

import retrofit2.Response;

/**
 * Presenter for VOD screen actions. Each public method starts one request and forwards its result
 * to the listener. Methods that show the activity loading view hide it in their success
 * handler.
 */
public class VodPresenter2 extends BasePresenter implements VodActionView {

    private VodActionView.VodActionListener listener;

    public VodPresenter2(VodActionListener listener, Observable<Boolean> observable) {
        // Throws ClassCastException unless the listener is also a BaseBindingActivity; the same
        // object is also kept as listener.
        super((BaseBindingActivity) listener, observable);
        this.listener = listener;
    }

    /**
     * Success path of requestWatchLaterWatched. No loading view was shown, so nothing is hidden.
     */
    private void onResultLoaded(Result result) {
        listener.onVodResult(result);
    }

    private void onResultError(Throwable throwable) {
        super.handleError(throwable);
    }

    /**
     * Success path of requestVodUpCancel (getUp). This hides the loading it showed; the error handler
     * below does not hide it itself.
     */
    private void onVodDownResult(ResultUp result) {
        activityView.hideLoading();
        listener.onVodUp(result);
    }

    private void onVodDownError(Throwable throwable) {
        super.handleError(throwable);
    }

    /**
     * Success path of requestFavoriteDelete, which calls deleteFavorite.
     */
    private void onFavoriteRemoved(ResultFavorite item) {
        activityView.hideLoading();
        listener.onVodFavoriteResult(item);
    }

    /**
     * Leaves loading to handleError. Of the requests here that show loading, only
     * requestFavoriteCheck hides it from its own error handler.
     */
    private void onFavoriteRemoveError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestWatchLaterWatched(int streamerSrl) {
        // Sends only streamerSrl to ChannelApi.getResult, and the result reaches onVodResult
        // without any loading view.
        ChannelApi.getInstance().getResult(streamerSrl)
                .takeUntil(resultCallback)
                .subscribe(this::onResultLoaded, this::onResultError);
    }

    /**
     * Success path of requestVodStatus, which asks AtvApi.getPlaylistVods and hands back a
     * RecommendationVod.
     */
    private void onRecommendationLoaded(RecommendationVod item) {
        listener.onRecommendationVod(item);
    }

    private void onRecommendationError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestVodStatus(String vodId, String userId) {
        // vodId and userId pass through unchanged, and failures go to handleError.
        AtvApi.getInstance().getPlaylistVods(vodId, userId)
                .takeUntil(resultCallback)
                .subscribe(this::onRecommendationLoaded, this::onRecommendationError);
    }

    /**
     * isFullScreen is the flag captured by requestGiftItems and is handed back alongside the gift
     * list.
     */
    private void onGiftSenderLoaded(Boolean isFullScreen, GiftSenderThumbData item) {
        listener.onVodGiftSender(item, isFullScreen);
    }

    private void onGiftImageError(Throwable throwable) {
        // Logs under the tag requestGiftEffectImgDownload, the same tag used by onGiftEffectError
        // and onSignatureBalloonError, so log lines alone do not tell the three failures apart.
        logError("requestGiftEffectImgDownload");
    }

    @Override
    public void requestGiftItems(Activity activity, Boolean isFullScreen) {
        // Loads GiftManager's gift list. isFullScreen is captured in the lambda because the
        // request itself does not carry it.
        GiftManager.getInstance()
                .getGiftList()
                .takeUntil(resultCallback)
                .subscribe(item -> onGiftSenderLoaded(isFullScreen, item), this::onGiftImageError);
    }

    private void onGiftEffectSubscribed(Boolean isFullScreen, GiftSenderThumbData.GiftEffectData giftEffectData, ItemDataSubscribe item) {
        listener.onVodSubscribeGift(item, isFullScreen, giftEffectData);
    }

    private void onGiftEffectError(Throwable item) {
        logError("requestGiftEffectImgDownload");
    }

    @Override
    public void showGiftEffect(Activity activity, Boolean isFullScreen, GiftSenderThumbData.GiftEffectData data) {
        // Fetches subscription data through getSubscribe and returns it, together with the
        // captured isFullScreen and effect data, through onVodSubscribeGift.
        GiftManager.getInstance()
                .getSubscribe()
                .takeUntil(resultCallback)
                .subscribe(item -> onGiftEffectSubscribed(isFullScreen, data, item), this::onGiftEffectError);
    }

    /**
     * Successful log responses are discarded; only failures are logged.
     */
    private static void logVodInflowDone(Response item) {
    }

    private void logVodInflowError(Throwable throwable) {
        logError("logVodInflow");
    }

    @Override
    public void sendInflowLog(String reportTitle, String userNo, String streamerId, String checkTime, String createTime, String title, String tag1, String tag2, String description) {
        // All nine strings pass unchanged to AtvApi.submitDetailRequest, and nothing reaches the
        // listener either way.
        AtvApi.getInstance()
                .submitDetailRequest(reportTitle, userNo, streamerId, checkTime, createTime, title, tag1, tag2, description)
                .takeUntil(resultCallback)
                .subscribe(VodPresenter2::logVodInflowDone, this::logVodInflowError);
    }

    @Override
    public void showSubscribeGift(Activity activity, ItemDataSubscribe item, Boolean isFullScreen, GiftSenderThumbData.GiftEffectData data) {
        // download is called directly, not subscribed to, and onVodGiftDone follows as soon as
        // download returns, within this same call.
        GiftManager.getInstance().download(activity, item, isFullScreen, data);
        listener.onVodGiftDone();
    }

    /**
     * Success path of requestESportsVideoInfo. Unlike onVodInfoLoaded, it does not hide loading,
     * because none was shown.
     */
    private void onVodInfoReady(VodVideoInfo item) {
        listener.onVodVideoInfo(item);
    }

    /**
     * Error path of requestESportsVideoInfo, which delegates to handleError.
     */
    private void onPositionSetError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestESportsVideoInfo(String videoId) {
        // No loading view here. requestVodVideoInfo also ends in onVodVideoInfo, but it shows
        // loading and hides it first.
        AtvApi.getInstance().getVodVideoInfo(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onVodInfoReady, this::onPositionSetError);
    }

    /**
     * Success path of requestSuspensionCheck, which issues an AtvApi logout call.
     */
    private void onLogout(Logout item) {
        listener.onVodLogout(item);
    }

    private void onLogoutError(Throwable throwable) {
        // Logs the throwable's own message rather than a fixed tag, and the listener is not told
        // of the failure.
        logError(throwable.getMessage());
    }

    @Override
    public void requestSuspensionCheck(Context context) {
        // Runs the same AtvApi.logout call as LogoutPresenter, but reports through onVodLogout and
        // shows no loading view.
        AtvApi.getInstance()
                .logout(context)
                .takeUntil(resultCallback)
                .subscribe(this::onLogout, this::onLogoutError);
    }

    private void onVodPositionSet(VodSetPosition item) {
        listener.onVodPositionSet(item);
    }

    private void onVodPositionSetError(Throwable throwable) {
        logError("requestSetVodPosition");
    }

    @Override
    public void requestSetVodPosition(long millis, String url) {
        // There is no takeUntil here, so the result reaches onVodPositionSet even after
        // resultCallback has emitted. millis and url pass through unchanged, and errors are only
        // logged.
        ChannelApi.getInstance()
                .setVodPosition(millis, url)
                .subscribe(this::onVodPositionSet, this::onVodPositionSetError);
    }

    /**
     * Success path of requestFavoriteAdd. It reports through onVodFavoriteChanged, while deletion
     * reports through onVodFavoriteResult.
     */
    private void onFavoriteAdded(ResultFavorite item) {
        activityView.hideLoading();
        listener.onVodFavoriteChanged(item);
    }

    private void onFavoriteAddError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestFavoriteDelete(String videoId) {
        // onFavoriteRemoved hides loading on success; on failure, onFavoriteRemoveError leaves it
        // to handleError.
        activityView.showLoading();

        ChannelApi.getInstance()
                .deleteFavorite(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onFavoriteRemoved, this::onFavoriteRemoveError);
    }

    private void onFavoriteChecked(ResultFavoriteCheck item) {
        activityView.hideLoading();
        listener.onVodFavoriteCheck(item);
    }

    /**
     * Hides the loading shown by requestFavoriteCheck and logs.
     */
    private void onFavoriteCheckError(Throwable throwable) {
        activityView.hideLoading();
        logError("requestFavoriteCheck");
    }

    @Override
    public void requestFavoriteCheck(String videoId) {
        // videoId passes unchanged to ChannelApi.checkFavorite, and the result reaches
        // onVodFavoriteCheck.
        activityView.showLoading();

        ChannelApi.getInstance()
                .checkFavorite(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onFavoriteChecked, this::onFavoriteCheckError);
    }

    @Override
    public void requestFavoriteAdd(String videoId) {
        activityView.showLoading();

        // Calls addFavorite; success reports through onVodFavoriteChanged after hiding loading.
        ChannelApi.getInstance()
                .addFavorite(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onFavoriteAdded, this::onFavoriteAddError);
    }

    /**
     * Success path of requestWatchLaterDelete. It reports through onVodWatchLaterResult, while
     * requestWatchLaterAdd reports through onVodWatchLaterChanged.
     */
    private void onWatchLaterChecked(ResultWatchLater item) {
        activityView.hideLoading();
        listener.onVodWatchLaterResult(item);
    }

    private void onWatchLaterCheckError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestWatchLaterDelete(String viewTm, String videoId, String isFavorite) {
        activityView.showLoading();

        // Uses getWatchLaterOne; requestWatchLaterAdd passes the same arguments to getWatchLater.
        ChannelApi.getInstance()
                .getWatchLaterOne(viewTm, videoId, isFavorite)
                .takeUntil(resultCallback)
                .subscribe(this::onWatchLaterChecked, this::onWatchLaterCheckError);
    }

    /**
     * Discards the response of sendPageViewLog; only failures are logged.
     */
    private static void logVodEntranceDone(Response item) {
    }

    private void logVodEntranceError(Throwable throwable) {
        logError("logVodEntrance");
    }

    @Override
    public void sendPageViewLog(String userNo, String streamerNo, String streamId, String createTime, String title, String balloonType, String giftName, String giftAmount) {
        // All eight strings pass unchanged to AtvApi.submitStreamRequest, and the listener is
        // never called.
        AtvApi.getInstance()
                .submitStreamRequest(userNo, streamerNo, streamId, createTime, title, balloonType, giftName, giftAmount)
                .takeUntil(resultCallback)
                .subscribe(VodPresenter2::logVodEntranceDone, this::logVodEntranceError);
    }

    /**
     * Success path of requestVodPosition. It hides the loading shown there before handing over the
     * position.
     */
    private void onVodPositionLoaded(VodGetPosition item) {
        activityView.hideLoading();
        listener.onVodPosition(item);
    }

    /**
     * A failure does not hide loading here. After logging, RETRY_VOD_PLAYER is posted on the
     * shared EventBus, and the listener is not called.
     */
    private void onVodPositionError(Throwable throwable) {
        logError("requestGetVodPosition");
        EventBus.getInstance().postType(EventType.RETRY_VOD_PLAYER);
    }

    @Override
    public void requestVodPosition(String videoId) {
        activityView.showLoading();

        ChannelApi.getInstance()
                .getVodPosition(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onVodPositionLoaded, this::onVodPositionError);
    }

    @Override
    public void requestVodUpCancel(String videoId) {
        // Calls ChannelApi.getUp; the result goes through onVodDownResult to listener.onVodUp,
        // while requestVodUp reports through onVodUpChanged.
        activityView.showLoading();
        ChannelApi.getInstance()
                .getUp(videoId)
                .takeUntil(resultCallback)
                .subscribe(this::onVodDownResult, this::onVodDownError);
    }

    @Override
    public void requestSignatureBalloon(Activity activity, CountChangeListener item, String streamerId) {
        // setStreamerId runs before loadSignatureCount on the same instance. loadSignatureCount is
        // given the CountChangeListener and resultCallback, and nothing here calls the
        // VodActionListener.
        EmoticonManager manager = EmoticonManager.getInstance(activity);
        manager.setStreamerId(streamerId);
        manager.loadSignatureCount(item, resultCallback);
    }

    /**
     * Success path of requestGiftSenderThumb, which loads signature balloon data for a streamer
     * id.
     */
    private void onSignatureBalloon(SignatureBalloonData item) {
        listener.onVodSignature(item);
    }

    private void onSignatureBalloonError(Throwable throwable) {
        logError("requestGiftEffectImgDownload");
    }

    @Override
    public void requestGiftSenderThumb(Activity activity, String streamerId) {
        // Only streamerId is sent to ChannelApi.getSignatureBalloon, and failures are only logged.
        ChannelApi.getInstance()
                .getSignatureBalloon(streamerId)
                .takeUntil(resultCallback)
                .subscribe(this::onSignatureBalloon, this::onSignatureBalloonError);
    }

    private static void logVodActionDone(Response item) {
    }

    private void logVodActionError(Throwable throwable) {
        logError("logVodAction");
    }

    @Override
    public void sendVodLog(String userNo, String title, String tag1, String tag2, String description, String createTime, String vodUrl, String vodImage, String broadNo, String balloonText, String balloonBg, String balloonFont, String dashCastType, String dashCastKey, String streamerNo) {
        // Sends fifteen strings unchanged to AtvApi.updateBroadInfo without takeUntil, so the call
        // is not cut short when resultCallback emits. The response is discarded.
        AtvApi.getInstance()
                .updateBroadInfo(userNo, title, tag1, tag2, description, createTime, vodUrl, vodImage, broadNo, balloonText, balloonBg, balloonFont, dashCastType, dashCastKey, streamerNo)
                .subscribe(VodPresenter2::logVodActionDone, this::logVodActionError);
    }

    /**
     * Success path of requestVodVideoInfo. It hides loading and reports through the same
     * onVodVideoInfo as requestESportsVideoInfo.
     */
    private void onVodInfoLoaded(VodVideoInfo item) {
        activityView.hideLoading();
        listener.onVodVideoInfo(item);
    }

    private void onVodInfoError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestVodVideoInfo(String userNo, String streamerId, String viewTime, String videoId, String isWatching, String viewInfo) {
        activityView.showLoading();

        // All six filter strings pass unchanged to getVodVideoInfoByFilter, and errors go to
        // handleError.
        AtvApi.getInstance()
                .getVodVideoInfoByFilter(userNo, streamerId, viewTime, videoId, isWatching, viewInfo)
                .takeUntil(resultCallback)
                .subscribe(this::onVodInfoLoaded, this::onVodInfoError);
    }

    /**
     * Success path of requestWatchLaterAdd; it hides loading before calling
     * onVodWatchLaterChanged.
     */
    private void onWatchLaterAdded(ResultWatchLater item) {
        activityView.hideLoading();
        listener.onVodWatchLaterChanged(item);
    }

    private void onWatchLaterAddError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestWatchLaterAdd(String viewTm, String videoId, String isFavorite) {
        activityView.showLoading();

        // viewTm, videoId and isFavorite pass unchanged, and a failure goes through
        // onWatchLaterAddError to handleError.
        ChannelApi.getInstance()
                .getWatchLater(viewTm, videoId, isFavorite)
                .takeUntil(resultCallback)
                .subscribe(this::onWatchLaterAdded, this::onWatchLaterAddError);
    }

    @Override
    public void requestLoginCheck(Activity activity) {
        // getInstance is called twice with the same activity, and initSignatureUpdater runs before
        // requestUpdateCheck. AppStartPresenter.startApp sets up the default updater instead.
        // Nothing reaches the VodActionListener.
        EmoticonManager.getInstance(activity)
                .initSignatureUpdater();
        EmoticonManager.getInstance(activity)
                .requestUpdateCheck(resultCallback);
    }

    /**
     * Success path of requestVodUp; it hides loading before calling onVodUpChanged.
     */
    private void onVodUpResult(ResultUp item) {
        activityView.hideLoading();
        listener.onVodUpChanged(item);
    }

    private void onVodUpError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestVodUp(String streamerNo, String mode, String upDown) {
        activityView.showLoading();

        // streamerNo, mode and upDown pass unchanged to ChannelApi.up, and errors go to
        // handleError.
        ChannelApi.getInstance()
                .up(streamerNo, mode, upDown)
                .takeUntil(resultCallback)
                .subscribe(this::onVodUpResult, this::onVodUpError);
    }
}
