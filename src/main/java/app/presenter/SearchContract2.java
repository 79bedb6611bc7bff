package app.presenter;

import kr.co.pelvanex.atv.model.Search;

public interface SearchContract2 {

    interface SearchListener {
        /**
         * firstPage echoes the boolean passed to searchVod or searchLive for this request.
         */
        void onSearchVodResult(Search search, boolean firstPage);

        void onSearchLiveResult(Search search, boolean firstPage);
    }

    void searchVod(String keyword, int page, int count, boolean firstPage);

    void searchLive(String keyword, int page, int count, boolean firstPage);
}
