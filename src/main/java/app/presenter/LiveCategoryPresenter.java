/*
 * Loads live content categories and passes them to the listener without showing any loading view.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.LiveContentsListCategory;

public class LiveCategoryPresenter extends BasePresenter implements LiveCategoryContract {

    private LiveCategoryListener listener;

    public LiveCategoryPresenter(LiveCategoryListener listener, Observable<Boolean> observable) {
        super((BaseFragment) listener, observable);
        this.listener = listener;
    }

    private void onLiveCategoryLoaded(LiveContentsListCategory item) {
        listener.onLiveCategories(item);
    }

    /**
     * A failure is only logged with a fixed tag. The listener hears nothing, and handleError is
     * not used.
     */
    private void onLiveCategoryError(Throwable throwable) {
        logError("requestLiveCategory");
    }

    @Override
    public void loadLiveCategories(Context context) {
        // Only the Context is passed, and the request ends early if resultCallback emits first.
        AtvApi.getInstance()
                .getLiveContentsCategories(context)
                .takeUntil(resultCallback)
                .subscribe(this::onLiveCategoryLoaded, this::onLiveCategoryError);
    }
}
