package app.presenter;

import android.content.Context;

import kr.co.pelvanex.atv.model.Logout;

public interface LogoutContract {
    interface LogoutView {
        void onLogout(Logout logout);
    }

    void logout(Context context);
}
