/*
 * Declares loading live content categories with a Context, reported through onLiveCategories.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.LiveContentsListCategory;

public interface LiveCategoryContract {

    interface LiveCategoryListener {
        void onLiveCategories(LiveContentsListCategory category);
    }

    void loadLiveCategories(Context context);
}
