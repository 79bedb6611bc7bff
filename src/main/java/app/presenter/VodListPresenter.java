/*
 * Loads four VOD and live lists for a fragment, each from its own API call, and passes each result
 * to the matching listener method. Nothing shows a loading view, and every failure is routed to
 * handleError, which shows a network or timeout message on the fragment.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.Vod;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

/**
 * Presenter for the VOD lists.
 * Implements the VodListView.
 * Each method requests a single list independently and has its own error handler.
 */
public class VodListPresenter extends BasePresenter implements VodListView {

    private VodListView.VodListListener listener;

    public VodListPresenter(VodListView.VodListListener listener, Observable<Boolean> resultCallback) {
        // Casting requires the listener to be a BaseFragment; that fragment also receives the
        // error messages.
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadPopularVods() {
        // Popular VODs come from the third-tab call, not the plain popular call.
        AtvApi.getInstance().getPopularVodsTab3()
                .takeUntil(resultCallback)
                .subscribe(this::onPopularVodLoaded, this::onPopularVodFailed);
    }

    private void onPopularVodLoaded(Vod result) {
        listener.onPopularVod(result);
    }

    private void onPopularVodFailed(Throwable e) {
        handleError(e);
    }

    @Override
    public void loadRecentVods() {
        // The recent list is fetched with getPopularVods; see loadPopularVods for the tab variant.
        AtvApi.getInstance().getPopularVods()
                .takeUntil(resultCallback)
                .subscribe(this::onRecentVodLoaded, this::onRecentVodFailed);
    }

    private void onRecentVodLoaded(Vod result) {
        listener.onRecentVod(result);
    }

    private void onRecentVodFailed(Throwable e) {
        handleError(e);
    }

    @Override
    public void loadFollowingVods() {
        // Following VODs are fetched through the second-tab popular call.
        AtvApi.getInstance().getPopularVodsTab2()
                .takeUntil(resultCallback)
                .subscribe(this::onFollowingVodLoaded, this::onFollowingVodFailed);
    }

    private void onFollowingVodLoaded(Vod result) {
        listener.onFollowingVod(result);
    }

    private void onFollowingVodFailed(Throwable e) {
        handleError(e);
    }

    @Override
    public void loadLiveReplays() {
        // Replays come from the top-lives call and arrive as Live2, not Vod.
        AtvApi.getInstance().getTopLives()
                .takeUntil(resultCallback)
                .subscribe(this::onLiveReplayLoaded, this::onLiveReplayFailed);
    }

    private void onLiveReplayLoaded(Live2 result) {
        listener.onLiveReplay(result);
    }

    private void onLiveReplayFailed(Throwable e) {
        handleError(e);
    }
}
