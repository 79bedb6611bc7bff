/*
 * Requests the e-sports category data with a context and passes it to the listener; no loading
 * indicator is shown, and a failure is only logged, so neither the user nor the listener hears of
 * it.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.ESports;

import app.api.AtvApi;
import app.fragment.BaseFragment;
import io.reactivex.Observable;

public class ESportsPresenter extends BasePresenter implements ESportsView {

    private ESportsListener listener;

    public ESportsPresenter(ESportsListener listener, Observable<Boolean> resultCallback) {
        // The listener has to be a BaseFragment subclass for this cast to succeed.
        super((BaseFragment) listener, resultCallback);
        this.listener = listener;
    }

    @Override
    public void loadESportsCategories(Context context) {
        AtvApi.getInstance().getESports(context)
                .takeUntil(resultCallback)
                .subscribe(this::onESportsLoaded, this::onESportsFailed);
    }

    private void onESportsLoaded(ESports result) {
        listener.onESportsCategory(result);
    }

    private void onESportsFailed(Throwable e) {
        logError("requestESportsCategory");
    }

}
