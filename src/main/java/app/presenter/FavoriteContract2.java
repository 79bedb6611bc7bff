package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

/**
 * Favorites contract. Results for VOD add, VOD remove, live, If and BJ arrive through separate
 * FavoriteListener methods.
 */
public interface FavoriteContract2 {

    interface FavoriteListener {
        void onFavoriteVodAdded(FavoriteVOD result);

        void onFavoriteVodRemoved(FavoriteVOD result);

        void onFavoriteLive(FavoriteLive result);

        void onFavoriteIf(FavoriteIf result);

        void onFavoriteBj(FavoriteBJ result);
    }

    void showFavoriteEmpty();

    void hideFavorites();

    void showFavoriteCount(int favoriteType, String value);

    void removeFavorite(int favoriteType);

    void addFavorite(int favoriteType);
}
