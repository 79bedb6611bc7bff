/*
 * Declares a paged VOD request by category and its result callback.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.Vod;

public interface VodCountView {

    void loadVodCount(int category, int page);

    interface VodCountListener {
        void onVodCount(Vod result);
    }
}
