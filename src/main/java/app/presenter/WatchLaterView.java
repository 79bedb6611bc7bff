/*
 * Declares a delete-all request and a paged recent VOD request, with callbacks for the VOD page
 * and the watch-later result.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Vod;

public interface WatchLaterView {

    void deleteAllRecentVods();

    void requestRecentVods(int page, int limit, String order);

    interface WatchLaterListener {
        void onWatchLaterVod(Vod vod);
        void onWatchLaterResult(ResultWatchLater resultWatchLater);
    }
}
