package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.fragment.BaseFragment;

import c6.e_2;

import kr.co.pelvanex.atv.model.Logout;

/**
 * Logs out and reports the Logout result to the view.
 */
public class LogoutPresenter extends BasePresenter implements LogoutContract {

    private LogoutContract.LogoutView listener;

    public LogoutPresenter(LogoutView view, e_2<Boolean> observable) {
        // view must also be a BaseFragment, or this cast throws ClassCastException.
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
        // Loading is hidden only in onLogoutSuccess; the failure path goes to handleError.
        listView.showLoadingView();

        AtvApi.getInstance()
                .logout(context)
                .x(resultCallback)
                .t(this::onLogoutSuccess, this::onLogoutFailure);
    }
}
