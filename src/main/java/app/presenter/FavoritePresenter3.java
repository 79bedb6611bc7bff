/*
 * Fetches the user's favorites by kind and hands each response to the matching FavoriteListener
 * method. Every request follows one pattern: an AtvApi call, cut off by takeUntil once
 * resultCallback emits, with failures sent to the inherited handleError. No request state is kept
 * here, so each call stands on its own.
 */
package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public class FavoritePresenter3 extends BasePresenter implements FavoriteContract2 {

    private final FavoriteListener listener;

    /**
     * The listener must also be a BaseFragment, since it is cast to one for the superclass; any
     * other type throws ClassCastException.
     */
    public FavoritePresenter3(FavoriteListener listener, Observable<Boolean> resultCallback) {
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void requestFavoriteVods() {
        AtvApi.getInstance().getFavoriteVodsDefault()
                .takeUntil(resultCallback)
                .subscribe(listener::onFavoriteVods, this::handleError);
    }

    @Override
    public void requestFavoriteClips(int page) {
        AtvApi.getInstance().getFavoriteClipVods(page)
                .takeUntil(resultCallback)
                .subscribe(listener::onFavoriteClips, this::handleError);
    }

    @Override
    public void requestFavoriteLives(int page, String order) {
        // The order string goes to the API unchanged.
        AtvApi.getInstance().getFavoriteLivesPaged(page, order)
                .takeUntil(resultCallback)
                .subscribe(listener::onFavoriteLive, this::handleError);
    }

    @Override
    public void requestFavoriteIfs() {
        AtvApi.getInstance().getFavoriteIfs()
                .takeUntil(resultCallback)
                .subscribe(listener::onFavoriteIf, this::handleError);
    }

    @Override
    public void requestFavoriteBjs(int page) {
        AtvApi.getInstance().getFavoriteBjs(page)
                .takeUntil(resultCallback)
                .subscribe(listener::onFavoriteBj, this::handleError);
    }
}
