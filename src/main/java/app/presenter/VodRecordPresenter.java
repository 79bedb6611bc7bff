/*
 * Loads a VOD list page for a tab, order and start date through the ranged popular call, with the
 * fragment's loading view shown until success; the result goes to the listener's onVodListItem.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

/**
 * PRESENTER in MVP Architecture (V-P-M).
 * Handles loading VOD list data.
 * Implements the VodListContract.
 */
public class VodRecordPresenter extends BasePresenter implements VodListContract {

    private VodListListener listener;

    public VodRecordPresenter(VodListListener listener, Observable<Boolean> resultCallback) {
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadVodList(int tab, int page, String order, String startDate) {
        listView.showLoadingView();

        AtvApi.getInstance().getPopularVodsByRange(tab, page, order, startDate)
                .takeUntil(resultCallback)
                .subscribe(this::onVodRecorded, this::onVodRecordFailed);
    }

    private void onVodRecorded(Vod result) {
        listView.hideLoading();
        listener.onVodListItem(result);
    }

    private void onVodRecordFailed(Throwable e) {
        // handleError may show a message but does not call the listener, so a failed page produces
        // no list callback.
        handleError(e);
    }

}
