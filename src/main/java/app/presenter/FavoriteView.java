package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteLive;

/**
 * Answered through FavoriteListener.onFavoriteLive.
 */
public interface FavoriteView {

    void addFavorite(String password, int channelId);

    interface FavoriteListener {
        void onFavoriteLive(FavoriteLive favoriteLive);
    }
}
