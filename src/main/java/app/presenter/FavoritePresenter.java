/*
 * Requests one page of recent lives in a given order, showing the fragment's loading view, and
 * passes the result to the listener after hiding it. Errors go straight to the shared handleError.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteLive;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

public class FavoritePresenter extends BasePresenter implements FavoriteView {

    private final FavoriteView.FavoriteListener listener;

    public FavoritePresenter(FavoriteView.FavoriteListener listener, Observable<Boolean> resultCallback) {
        // The listener must be a BaseFragment, since handleError reports through the listView
        // field set here.
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void requestRecentLives(String order, int page) {
        listView.showLoadingView();

        AtvApi.getInstance().getRecentLives(order, page)
                .takeUntil(resultCallback)
                .subscribe(this::onRecentLivesLoaded, this::handleError);
    }

    private void onRecentLivesLoaded(FavoriteLive result) {
        listView.hideLoading();
        listener.onFavoriteLive(result);
    }
}
