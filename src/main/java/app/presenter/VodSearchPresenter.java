/*
 * Loads a page of VODs with a limit and order, fetched through the favorite VOD list call, and
 * passes it to the listener after hiding the loading view; failures go to handleError.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

public class VodSearchPresenter extends BasePresenter implements VodContract2 {

    private VodListener listener;

    public VodSearchPresenter(VodListener listener, Observable<Boolean> resultCallback) {
        // The listener must be a BaseFragment for this cast to succeed.
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }


    @Override
    public void loadVods(int page, int limit, String order) {
        listView.showLoadingView();

        AtvApi.getInstance().getFavoriteVodList(page, limit, order)
                .takeUntil(resultCallback)
                .subscribe(this::onVodSearched, this::onVodSearchFailed);
    }

    private void onVodSearched(Vod result) {
        listView.hideLoading();
        listener.onVodLoaded(result);
    }

    private void onVodSearchFailed(Throwable e) {
        handleError(e);
    }

}
