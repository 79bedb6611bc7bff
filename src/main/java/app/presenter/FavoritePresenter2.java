/*
 * Loads subscribed VODs and ordered favorite lives for a fragment view and delivers each result
 * through FavoriteView. Both requests show the list loading view and share loadCount. Whether
 * loading gets hidden therefore depends on how many results of either kind have already arrived.
 */
package app.presenter;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public class FavoritePresenter2 extends BasePresenter implements FavoriteContract {
    private final FavoriteView view;
    // Counts finished loads; the loading view is hidden from the second one on
    private int loadCount = 0;

    public FavoritePresenter2(FavoriteView view, Observable<Boolean> resultCallback) {
        super((BaseFragment) view, resultCallback);
        this.view = view;
    }

    @Override
    public void requestFavoriteVod(int page) {
        listView.showLoadingView();

        AtvApi.getInstance().getSubscribedVods(page)
                .takeUntil(resultCallback)
                .subscribe(
                        favoriteVod -> handleFavoriteVod(favoriteVod),
                        this::handleError
                );
    }

    private void handleFavoriteVod(FavoriteVOD favoriteVod) {
        loadCount++;
        // Example: requestFavoriteVod, then requestFavoriteLive. The first result makes the count
        // 1 and loading stays up; the second makes it 2 and hides it. The count is never reset,
        // and a failed request does not raise it.
        if (loadCount >= 2) listView.hideLoading();
        view.onFavoriteVod(favoriteVod);
    }

    @Override
    public void requestFavoriteLive(String order, int page) {
        listView.showLoadingView();

        AtvApi.getInstance().getFavoriteLivesByOrder(order, page)
                .takeUntil(resultCallback)
                .subscribe(
                        favoriteLive -> handleFavoriteLive(favoriteLive),
                        this::handleError
                );
    }

    private void handleFavoriteLive(FavoriteLive favoriteLive) {
        loadCount++;
        if (loadCount >= 2) listView.hideLoading();
        view.onFavoriteLive(favoriteLive);
    }
}
