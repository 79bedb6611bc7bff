/*
 * Declares password and OTP login requests, each taking a Context, and the view callbacks for
 * their Login and OTPAuth results.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;

public interface LoginContract {
    interface OtpLoginView {
        void onLogin(Login login);
        void onOtpAuth(OTPAuth otpAuth);
    }

    void login(Context context, String password);
    void loginOtp(Context context, String otp);
}
