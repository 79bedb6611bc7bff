/*
 * Declares a paged, ordered recent-lives request and the callback that receives the page.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.FavoriteLive;

public interface FavoriteView {

    void requestRecentLives(String order, int page);

    interface FavoriteListener {
        void onFavoriteLive(FavoriteLive favoriteLive);
    }
}
