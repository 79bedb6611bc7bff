/*
 * Loads a live list while the fragment's loading view is shown and passes the result to the
 * listener. Errors go to handleError.
 */
package app.presenter;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.Live2;

public class Live2Presenter extends BasePresenter implements Live2Contract {

    private Live2Listener listener;

    public Live2Presenter(Live2Listener listener, Observable<Boolean> observable) {
        // Throws ClassCastException unless the listener is also a BaseFragment.
        super((BaseFragment) listener, observable);
        this.listener = listener;
    }

    private void onLive2Loaded(Live2 result) {
        listView.hideLoading();
        listener.onLive2(result);
    }

    private void onLive2Error(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void loadLive2(int contentType, int page, String category, String subcategory) {
        listView.showLoadingView();
        // The arguments pass through unchanged, and takeUntil(resultCallback) drops a result that
        // arrives after resultCallback emits.
        AtvApi.getInstance()
                .getLiveList(contentType, page, category, subcategory)
                .takeUntil(resultCallback)
                .subscribe(this::onLive2Loaded, this::onLive2Error);
    }
}
