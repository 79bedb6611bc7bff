/*
 * Declares a login call taking a context and check number, plus its result callback.
 */
package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.Login;

public interface LoginView {

    void startLogin(Context context, String checkNo);

    interface LoginListener {
        void onLogin(Login login);
    }
}
