package app.presenter;

import kr.co.pelvanex.atv.model.Search;

public interface SearchContract2 {

    interface SearchListener {
        /**
         * path echoes the boolean passed to searchVod or searchLive for this request.
         */
        void onSearchVodResult(Search search, boolean path);

        void onSearchLiveResult(Search search, boolean path);
    }

    void searchVod(String keyword, int page, int count, boolean source);

    void searchLive(String keyword, int page, int count, boolean reload);
}
