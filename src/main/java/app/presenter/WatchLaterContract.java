package app.presenter;

import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Vod;

public interface WatchLaterContract {
    interface WatchLaterView {
        void onWatchLaterVod(Vod vod);
        void onWatchLaterResult(ResultWatchLater resultWatchLater);
        void onWatchLaterChanged(ResultWatchLater resultWatchLater);
    }

    void deleteAllWatchLater();
    void deleteWatchedWatchLater();
    /**
     * deleteAllWatchLater and deleteWatchedWatchLater take no arguments. The list request takes a
     * page index, a type and a keyword.
     */
    void requestWatchLaterList(int pageIndex, int type, String keyword);
}
