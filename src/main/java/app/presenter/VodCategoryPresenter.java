/*
 * Loads VOD categories with a Context and passes them to the view. No loading view is shown, and
 * errors go to handleError.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.VodCategory;

public class VodCategoryPresenter extends BasePresenter implements VodCategoryContract {

    private VodCategoryView listener;

    public VodCategoryPresenter(VodCategoryView view, Observable<Boolean> observable) {
        // Throws ClassCastException unless the view is also a BaseFragment.
        super((BaseFragment) view, observable);
        this.listener = view;
    }

    private void onVodCategories(VodCategory item) {
        listener.onVodCategory(item);
    }

    private void onVodCategoryError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestVodCategory(Context context) {
        // If resultCallback emits before the response, the stream completes and neither handler is
        // called.
        AtvApi.getInstance()
                .getVodCategories(context)
                .takeUntil(resultCallback)
                .subscribe(this::onVodCategories, this::onVodCategoryError);
    }
}
