/*
 * Loads one page of main VODs for a category, showing the fragment's loading view, and on success
 * hides it and passes the Vod result to the listener; failures go to handleError.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

/**
 * PRESENTER in MVP Architecture (V-P-M).
 * Handles loading VOD count data.
 * Implements the VodCountView.
 */
public class VodCountPresenter extends BasePresenter implements VodCountView {

    private VodCountListener listener;

    public VodCountPresenter(VodCountListener listener, Observable<Boolean> resultCallback) {
        // Only listView is set, so handleError's messages appear on this fragment; the cast fails
        // unless the listener is a BaseFragment.
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadVodCount(int category, int page) {
        listView.showLoadingView();

        AtvApi.getInstance().getMobileMainVods(category, page)
                .takeUntil(resultCallback)
                .subscribe(this::onVodCountLoaded, this::onVodCountFailed);
    }

    private void onVodCountLoaded(Vod result) {
        listView.hideLoading();
        listener.onVodCount(result);
    }

    private void onVodCountFailed(Throwable e) {
        handleError(e);
    }

}
