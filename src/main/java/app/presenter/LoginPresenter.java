/*
 * Reissues a login token from a ticket and passes the Login result to the activity. The activity
 * must implement LoginView.LoginListener, or the constructor's cast throws. Errors go to the base
 * handler.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import app.api.AtvApi;
import io.reactivex.Observable;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.model.Login;

public class LoginPresenter extends BasePresenter implements LoginView {
    private LoginView.LoginListener view;

    public LoginPresenter(BaseBindingActivity view, Observable<Boolean> resultCallback) {
        super(view, resultCallback);
        this.view = (LoginView.LoginListener) view;
    }

    @Override
    public void startLogin(Context context, String szTicket) {
        // A null or empty ticket returns at once: no request is sent and the listener gets no
        // callback.
        if (TextUtils.isEmpty(szTicket)) return;

        AtvApi.getInstance().reissueToken(context, szTicket)
                .takeUntil(resultCallback)
                .subscribe(
                        login -> handleLogin(login),
                        throwable -> handleLoginError(throwable)
                );
    }

    private void handleLogin(Login login) {
        view.onLogin(login);
    }

    private void handleLoginError(Throwable e) {
        super.handleError(e);
    }
}
