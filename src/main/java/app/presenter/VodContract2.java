/*
 * Declares loading a page of VODs with a limit and a sort order.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

public interface VodContract2 {

    void loadVods(int page, int limit, String order);

    interface VodListener {
        void onVodLoaded(Vod item);
    }
}
