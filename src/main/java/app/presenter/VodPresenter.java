/*
 * Fetches uploaded VODs for a fragment view and passes each result to onVodLoaded. No loading view
 * is shown, and errors go to the base handler.
 */
package app.presenter;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.model.Vod;

public class VodPresenter extends BasePresenter implements VodContract {
    private VodView view;

    public VodPresenter(VodView view, Observable<Boolean> resultCallback) {
        // The view must be a BaseFragment, or this cast throws ClassCastException.
        super((BaseFragment) view, resultCallback);

        this.view = view;
    }

    @Override
    public void requestVod(int resultCode, int game, String sort) {
        // Arguments are forwarded in order, so the contract's type, code and keyword become
        // resultCode, game and sort.
        AtvApi.getInstance().getUploadedVods(resultCode, game, sort)
                .takeUntil(resultCallback)
                .subscribe(
                        vod -> handleVod(vod),
                        throwable -> handleVodError(throwable)
                );
    }

    private void handleVod(Vod vod) {
        view.onVodLoaded(vod);
    }

    private void handleVodError(Throwable e) {
        super.handleError(e);
    }
}
