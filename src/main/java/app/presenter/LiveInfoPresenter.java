/*
 * Fetches live video info from six request values and passes it to the listener, with the dialog's
 * loading indicator shown until success. Failures go to handleError, which shows a network or
 * timeout message on this dialog, since only fragmentView is set.
 */
package app.presenter;

import kr.co.pelvanex.atv.model.LiveVideoInfo;

import app.api.AtvApi;
import app.dialog.BaseDialogFragment;
import io.reactivex.Observable;

public class LiveInfoPresenter extends BasePresenter implements LiveVideoContract {

    private LiveVideoListener listener;

    public LiveInfoPresenter(LiveVideoListener listener, Observable<Boolean> resultCallback) {
        // Cast fails at construction unless the listener is a BaseDialogFragment.
        super((BaseDialogFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadLiveVideo(int bno, String aid, String bid, String sid, String category, String pageno) {
        fragmentView.showLoading();
        AtvApi.getInstance().getLiveVideoInfo(bno, aid, bid, sid, category, pageno)
                .takeUntil(resultCallback)
                .subscribe(this::onLiveInfoLoaded, this::onLiveInfoFailed);
    }

    private void onLiveInfoLoaded(LiveVideoInfo result) {
        fragmentView.hideLoading();
        listener.onLiveVideoInfo(result);
    }

    private void onLiveInfoFailed(Throwable e) {
        handleError(e);
    }
}
