/*
 * Declares loading a page of category VODs, delivered through CategoryVodListener.onCategoryVod.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.CategoryVod;

public interface CategoryVodContract {

    interface CategoryVodListener {
        void onCategoryVod(CategoryVod item);
    }

    void loadCategoryVod(String title, String order, String category, int index, int length);
}
