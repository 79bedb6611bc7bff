package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.emoticon.EmoticonManager;

import c6.e_2;

import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import o8.m_2;

/**
 * No listener field is kept; the listener is used only as the BaseBindingActivity passed to the
 * base class.
 */
public class AppStartPresenter extends BasePresenter implements AppStartContract {

    public AppStartPresenter(AppStartListener listener, e_2<Boolean> observable) {
        super((BaseBindingActivity) listener, observable);
    }

    /**
     * The response is discarded; only failures are logged.
     */
    private static void logAppStartDone(m_2 item) {
    }

    private void logAppStartError(Throwable throwable) {
        logError("logAppStartFinish");
    }

    @Override
    public void logAppStart(String pstn, String detail, String smode) {
        AtvApi.getInstance()
                .submitRequest(pstn, detail, smode)
                .x(resultCallback)
                .t(AppStartPresenter::logAppStartDone, this::logAppStartError);
    }

    @Override
    public void startApp(Context context) {
        EmoticonManager manager = EmoticonManager.getInstance(context);
        // The default updater is set up before requestUpdateCheck, the same order VodPresenter2
        // uses with initSignatureUpdater.
        manager.initDefaultUpdater();
        manager.requestUpdateCheck(resultCallback);
    }
}
