/*
 * requestFavoriteVods and requestFavoriteIfs take no arguments, while the live, clip and BJ
 * requests take a page number.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

/**
 * Favorites contract. Results for VODs, clips, live, If and BJ arrive through separate
 * FavoriteListener methods.
 */
public interface FavoriteContract2 {

    interface FavoriteListener {
        void onFavoriteVods(FavoriteVOD result);

        /**
         * Clips arrive as FavoriteVOD, the same model that onFavoriteVods receives.
         */
        void onFavoriteClips(FavoriteVOD result);

        void onFavoriteLive(FavoriteLive result);

        void onFavoriteIf(FavoriteIf result);

        void onFavoriteBj(FavoriteBJ result);
    }

    void requestFavoriteVods();

    void requestFavoriteIfs();

    /**
     * Takes page before order, unlike FavoriteContentPresenter.requestFavoriteLive, which takes
     * order first.
     */
    void requestFavoriteLives(int page, String order);

    void requestFavoriteClips(int page);

    void requestFavoriteBjs(int page);
}
