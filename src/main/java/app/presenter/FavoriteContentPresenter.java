/*
 * Fetches favorite VODs and favorite live streams into one fragment, and both requests share a
 * single loading view. Both success handlers bump one shared counter, so loading stays up until
 * two successes have been counted, from either request.
 */
package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public class FavoriteContentPresenter extends BasePresenter implements FavoriteContractAlt {

    private final FavoriteContractAlt.FavoriteAltView listener;
    /**
     * Nothing in this class resets it, so it keeps counting across repeated requests: once two
     * responses have arrived, every later response hides loading at once.
     */
    private int requestCount = 0;

    public FavoriteContentPresenter(FavoriteAltView view, Observable<Boolean> observable) {
        super((BaseFragment) view, observable);
        this.listener = view;
    }

    // The loading view is hidden from the second response on
    private void notifyLiveFavorite(FavoriteLive item) {
        requestCount++;
        if (requestCount >= 2) {
            listView.hideLoading();
        }
        listener.onFavoriteLive(item);
    }

    private void notifyVodFavorite(FavoriteVOD item) {
        requestCount++;
        if (requestCount >= 2) {
            listView.hideLoading();
        }
        listener.onFavoriteVod(item);
    }

    @Override
    public void requestFavoriteVod(int page) {
        listView.showLoadingView();

        // Errors go straight to handleError and do not count toward the two responses.
        AtvApi.getInstance().getFavoriteVods(page)
                .takeUntil(resultCallback)
                .subscribe(this::notifyVodFavorite, this::handleError);
    }

    @Override
    public void requestFavoriteLive(String order, int page) {
        listView.showLoadingView();

        AtvApi.getInstance().getFavoriteLivesRecent(order, page)
                .takeUntil(resultCallback)
                .subscribe(this::notifyLiveFavorite, this::handleError);
    }
}
