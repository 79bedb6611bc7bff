/*
 * Loads broadcast info for a number and hands it to the listener, showing a loading indicator on
 * the dialog for the duration; a failure only hides it and writes a log line, with no user
 * message.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.BroadInfo;

import app.api.AtvApi;
import app.dialog.BaseDialogFragment;
import io.reactivex.Observable;

public class BroadInfoPresenter extends BasePresenter implements BroadInfoView {

    private BroadInfoListener listener;

    public BroadInfoPresenter(BroadInfoListener listener, Observable<Boolean> resultCallback) {
        // The listener must itself be a BaseDialogFragment, or this cast fails at construction.
        super((BaseDialogFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadBroadInfo(int bno) {
        fragmentView.showLoading();
        AtvApi.getInstance().getBroadInfo(bno)
                .takeUntil(resultCallback)
                .subscribe(this::onBroadInfoLoaded, this::onBroadInfoFailed);
    }

    private void onBroadInfoLoaded(BroadInfo result) {
        fragmentView.hideLoading();
        listener.onBroadInfo(result);
    }

    private void onBroadInfoFailed(Throwable e) {
        fragmentView.hideLoading();
        logError("requestGetBroadInfo");
    }

}
