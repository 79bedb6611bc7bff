/*
 * Declares the favorite requests (paged VOD, and ordered, paged live) and the view callback that
 * receives each result.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public interface FavoriteContract {
    interface FavoriteView {
        void onFavoriteLive(FavoriteLive favoriteLive);
        void onFavoriteVod(FavoriteVOD favoriteVod);
    }

    void requestFavoriteVod(int page);
    void requestFavoriteLive(String orderBy, int page);
}
