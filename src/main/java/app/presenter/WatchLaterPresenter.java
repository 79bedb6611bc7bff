/*
 * Loads recent VODs and clears the recent watch-later list for a fragment, reporting results to
 * WatchLaterListener. The clear request signals loading through EventBus events instead of a view
 * reference: SHOW_LOADING_PROGRESS before the call, HIDE_LOADING_PROGRESS on success. Both streams
 * end when resultCallback emits, and errors go to the base handler.
 */
package app.presenter;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.event.EventBus;
import app.event.EventType;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Vod;

public class WatchLaterPresenter extends BasePresenter implements WatchLaterView {
    private WatchLaterListener view;

    public WatchLaterPresenter(WatchLaterListener view, Observable<Boolean> resultCallback) {
        // The listener must be a BaseFragment, or this cast throws ClassCastException.
        super((BaseFragment) view, resultCallback);
        this.view = view;
    }

    @Override
    public void requestRecentVods(int page, int limit, String order) {
        // No loading indicator is shown for this request, unlike deleteAllRecentVods.
        AtvApi.getInstance().getRecentVods(page, limit, order)
                .takeUntil(resultCallback)
                .subscribe(
                        vod -> handleWatchLaterVod(vod),
                        throwable -> handleWatchLaterVodError(throwable)
                );
    }
    private void handleWatchLaterVod(Vod vod) {
        view.onWatchLaterVod(vod);
    }

    private void handleWatchLaterVodError(Throwable e) {
        super.handleError(e);
    }

    @Override
    public void deleteAllRecentVods() {
        // The show event is posted before the request is subscribed, so the indicator is already
        // up when the call starts.
        EventBus.getInstance().postType(EventType.SHOW_LOADING_PROGRESS);
        AtvApi.getInstance().clearRecentWatchLater()
                .takeUntil(resultCallback)
                .subscribe(
                        resultWatchLater -> handleWatchLaterResult(resultWatchLater),
                        throwable -> handleWatchLaterResultError(throwable)
                );
    }
    private void handleWatchLaterResult(ResultWatchLater resultWatchLater) {
        // Only this success path posts HIDE_LOADING_PROGRESS from this class; the error path calls
        // handleError and posts no event here.
        EventBus.getInstance().postType(EventType.HIDE_LOADING_PROGRESS);
        view.onWatchLaterResult(resultWatchLater);
    }

    private void handleWatchLaterResultError(Throwable e) {
        super.handleError(e);
    }
}
