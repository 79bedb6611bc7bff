/*
 * Runs id login and OTP authentication for either an activity or a fragment and forwards the
 * results to OtpLoginView. Both constructors cast the host to OtpLoginView, so the host must
 * implement it. Each request first resets the stored ticket, then subscribes until resultCallback
 * emits. Errors from both go to the base handler.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import io.reactivex.Observable;
import app.fragment.BaseFragment;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;
import app.preferences.AppPreferences;

public class OtpLoginPresenter extends BasePresenter implements LoginContract {
    private OtpLoginView view;

    public OtpLoginPresenter(BaseBindingActivity view, Observable<Boolean> resultCallback) {
        super(view, resultCallback);
        this.view = (OtpLoginView) view;
    }

    public OtpLoginPresenter(BaseFragment view, Observable<Boolean> resultCallback) {
        super(view, resultCallback);
        this.view = (OtpLoginView) view;
    }

    @Override
    public void login(Context context, String id) {
        // The stored ticket is set before the request starts, so the reset holds even if login
        // later fails.
        AppPreferences.getInstance().setSzTicket(context, "");
        AtvApi.getInstance().login(context, id)
                .takeUntil(resultCallback)
                .subscribe(
                        login -> handleLogin(login),
                        throwable -> handleLoginError(throwable)
                );
    }

    private void handleLogin(Login login) {
        view.onLogin(login);
    }

    @Override
    public void loginOtp(Context context, String otp) {
        // Does the same ticket reset as login. Here the context is used only for this preferences
        // write, since authenticateOtp takes just the otp.
        AppPreferences.getInstance().setSzTicket(context, "");
        AtvApi.getInstance().authenticateOtp(otp)
                .takeUntil(resultCallback)
                .subscribe(
                        otpAuth -> handleOtpAuth(otpAuth),
                        throwable -> handleOtpAuthError(throwable)
                );
    }

    private void handleOtpAuth(OTPAuth otpAuth) {
        view.onOtpAuth(otpAuth);
    }

    private void handleOtpAuthError(Throwable e) {
        super.handleError(e);
    }

    private void handleLoginError(Throwable throwable) {
        super.handleError(throwable);
    }
}
