/*
 * Logs the user out while the fragment's loading view is shown and passes the Logout result to the
 * view. Failures go to handleError.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.Logout;

public class LogoutPresenter extends BasePresenter implements LogoutContract {

    private LogoutContract.LogoutView listener;

    public LogoutPresenter(LogoutView view, Observable<Boolean> observable) {
        // Throws ClassCastException unless the view is also a BaseFragment.
        super((BaseFragment) view, observable);
        this.listener = view;
    }

    private void onLogoutSuccess(Logout item) {
        listView.hideLoading();
        listener.onLogout(item);
    }

    private void onLogoutFailure(Throwable throwable) {
        super.handleError(throwable);
    }

    @Override
    public void logout(Context context) {
        // Only the success path hides loading here; onLogoutFailure does not call hideLoading
        // itself.
        listView.showLoadingView();

        AtvApi.getInstance()
                .logout(context)
                .takeUntil(resultCallback)
                .subscribe(this::onLogoutSuccess, this::onLogoutFailure);
    }
}
