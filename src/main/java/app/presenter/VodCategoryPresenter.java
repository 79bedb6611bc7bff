package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import c6.e_2;

import kr.co.pelvanex.atv.model.VodCategory;

/**
 * Loads VOD categories; no loading view is shown or hidden.
 */
public class VodCategoryPresenter extends BasePresenter implements VodCategoryContract {

    private VodCategoryView listener;

    public VodCategoryPresenter(VodCategoryView view, e_2<Boolean> observable) {
        // view must also be a BaseFragment, or this cast throws ClassCastException.
        super((BaseFragment) view, observable);
        this.listener = view;
    }

    private void onVodCategories(VodCategory item) {
        listener.onVodCategories(item);
    }

    private void onVodCategoryError(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void requestVodCategory(Context context) {
        AtvApi.getInstance()
                .getVodCategories(context)
                .x(resultCallback)
                .t(this::onVodCategories, this::onVodCategoryError);
    }
}
