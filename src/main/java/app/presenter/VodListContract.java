/*
 * Declares loading a VOD list by year, month, user number and category.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

public interface VodListContract {

    interface VodListListener {
        void onVodListItem(Vod item);
    }

    void loadVodList(int year, int month, String userNo, String category);
}
