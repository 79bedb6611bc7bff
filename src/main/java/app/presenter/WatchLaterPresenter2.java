/*
 * Manages the watch-later list: it loads the list, deletes watched entries or all entries, and
 * forwards each result to the view. Loading progress is signalled on the shared EventBus, not
 * through listView: SHOW_LOADING_PROGRESS goes out before each request and HIDE_LOADING_PROGRESS
 * in each success handler. Error handlers only call handleError and post no hide event.
 */
package app.presenter;

import app.api.AtvApi;
import app.api.ChannelApi;
import app.event.EventBus;
import app.event.EventType;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Vod;

public class WatchLaterPresenter2 extends BasePresenter implements WatchLaterContract {

    private WatchLaterView listener;

    public WatchLaterPresenter2(WatchLaterView view, Observable<Boolean> observable) {
        // Throws ClassCastException unless the view is also a BaseFragment.
        super((BaseFragment) view, observable);
        this.listener = view;
    }

    /**
     * Reached only from deleteAllWatchLater. It posts the hide event before notifying the view.
     */
    private void onWatchLaterAddedResult(ResultWatchLater item) {
        EventBus.getInstance().postType(EventType.HIDE_LOADING_PROGRESS);
        listener.onWatchLaterResult(item);
    }

    private void onWatchLaterAddedError(Throwable throwable) {
        super.handleError(throwable);
    }

    /**
     * Success path of requestWatchLaterList. It posts the hide event, then hands the Vod page to
     * the view.
     */
    private void onVodLoaded(Vod item) {
        EventBus.getInstance().postType(EventType.HIDE_LOADING_PROGRESS);
        listener.onWatchLaterVod(item);
    }

    private void onVodLoadError(Throwable throwable) {
        super.handleError(throwable);
    }

    /**
     * Reached from deleteWatchedWatchLater. It reports through onWatchLaterChanged, while
     * deleteAllWatchLater uses onWatchLaterResult.
     */
    private void onWatchLaterRemoved(ResultWatchLater item) {
        EventBus.getInstance().postType(EventType.HIDE_LOADING_PROGRESS);
        listener.onWatchLaterChanged(item);
    }

    private void onWatchLaterRemoveError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void deleteWatchedWatchLater() {
        // Calls ChannelApi.deleteWatchedWatchLater and reports through onWatchLaterRemoved.
        EventBus.getInstance().postType(EventType.SHOW_LOADING_PROGRESS);

        ChannelApi.getInstance()
                .deleteWatchedWatchLater()
                .takeUntil(resultCallback)
                .subscribe(this::onWatchLaterRemoved, this::onWatchLaterRemoveError);
    }

    @Override
    public void deleteAllWatchLater() {
        // Calls ChannelApi.deleteAllWatchLater and reports through onWatchLaterAddedResult.
        EventBus.getInstance().postType(EventType.SHOW_LOADING_PROGRESS);
        ChannelApi.getInstance()
                .deleteAllWatchLater()
                .takeUntil(resultCallback)
                .subscribe(this::onWatchLaterAddedResult, this::onWatchLaterAddedError);
    }

    @Override
    public void requestWatchLaterList(int page, int length, String type) {
        EventBus.getInstance().postType(EventType.SHOW_LOADING_PROGRESS);
        // page, length and type pass to getLaterViewVods unchanged. A result that arrives after
        // resultCallback emits is dropped, and no hide event is posted for it.
        AtvApi.getInstance()
                .getLaterViewVods(page, length, type)
                .takeUntil(resultCallback)
                .subscribe(this::onVodLoaded, this::onVodLoadError);
    }
}
