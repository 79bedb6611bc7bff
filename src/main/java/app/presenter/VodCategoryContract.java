/*
 * Declares a VOD category request taking a Context and the callback that receives the VodCategory
 * result.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.VodCategory;

public interface VodCategoryContract {
    interface VodCategoryView {
        void onVodCategory(VodCategory vodCategory);
    }

    void requestVodCategory(Context context);
}
