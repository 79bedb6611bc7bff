/*
 * Requests e-sports VOD data for a fragment view and returns each result through onEsportsVod.
 * logVodInflow shows the list loading view and subscribes until resultCallback emits. On success
 * the loading view is hidden and the result is forwarded; errors go to the base handler.
 */
package app.presenter;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.model.ESportsVod;

public class EsportsVodPresenter extends BasePresenter implements VodInflowContract {
    private VodInflowView view;

    public EsportsVodPresenter(VodInflowView view, Observable<Boolean> resultCallback) {
        // The view must be a BaseFragment, or this cast throws ClassCastException when the
        // presenter is built.
        super((BaseFragment) view, resultCallback);
        this.view = view;
    }

    @Override
    public void logVodInflow(String szInflow, String resbonse, int request, int retun) {
        listView.showLoadingView();
        // Only szInflow, resbonse and request go to the API. The lambda holds retun and passes it
        // on as the type, so the view can tell which request a result belongs to.
        AtvApi.getInstance().getESportsVods(szInflow, resbonse, request)
                .takeUntil(resultCallback)
                .subscribe(
                        eSportsVod -> handleEsportsVod(retun, eSportsVod),
                        throwable -> handleEsportsVodError(throwable)
                );
    }
    private void handleEsportsVod(int type, ESportsVod eSportsVod) {
        listView.hideLoading();
        view.onEsportsVod(eSportsVod, type);
    }

    private void handleEsportsVodError(Throwable e) {
        super.handleError(e);
    }
}
