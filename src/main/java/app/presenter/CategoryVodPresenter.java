/*
 * Loads category VODs while the fragment's loading view is shown and passes each result to the
 * listener. Failures go to the shared handleError.
 */
package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.CategoryVod;

public class CategoryVodPresenter extends BasePresenter implements CategoryVodContract {

    private CategoryVodListener listener;

    public CategoryVodPresenter(CategoryVodListener listener, Observable<Boolean> observable) {
        // Throws ClassCastException unless the listener is also a BaseFragment.
        super((BaseFragment) listener, observable);
        this.listener = listener;
    }

    private void onCategoryVodLoaded(CategoryVod item) {
        listView.hideLoading();
        listener.onCategoryVod(item);
    }

    private void onCategoryVodError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void loadCategoryVod(String page, String category, String userId, int offset, int limit) {
        listView.showLoadingView();

        // takeUntil(resultCallback) ends the request once resultCallback emits, so a later result
        // reaches neither onCategoryVodLoaded nor the listener.
        AtvApi.getInstance()
                .getCategoryVods(page, category, userId, offset, limit)
                .takeUntil(resultCallback)
                .subscribe(this::onCategoryVodLoaded, this::onCategoryVodError);
    }
}
