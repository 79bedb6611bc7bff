/*
 * Has the same shape as FavoriteContract under its own names: paged VOD and ordered live requests,
 * with one view callback per result type.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public interface FavoriteContractAlt {
    interface FavoriteAltView {
        void onFavoriteLive(FavoriteLive favoriteLive);
        void onFavoriteVod(FavoriteVOD favoriteVod);
    }

    void requestFavoriteVod(int page);
    void requestFavoriteLive(String order, int page);
}
