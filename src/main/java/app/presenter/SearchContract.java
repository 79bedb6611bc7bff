/*
 * Declares a search request with a keyword and a result size, answered by a callback that gets
 * both the result and the keyword.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.CheckSearch;

public interface SearchContract {
    interface SearchView {
        void onSearchChecked(CheckSearch checkSearch, String keyword);
    }

    void requestSearch(Context context, String keyword, int resultListSize);
}
