/*
 * Sends an app-start log request and starts emoticon update checking. Neither call reports
 * anything back to the listener.
 */
package app.presenter;

import android.content.Context;

import app.api.AtvApi;
import app.emoticon.EmoticonManager;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import retrofit2.Response;

public class AppStartPresenter extends BasePresenter implements AppStartContract {

    public AppStartPresenter(AppStartListener listener, Observable<Boolean> observable) {
        // Throws ClassCastException unless the listener is also a BaseBindingActivity.
        super((BaseBindingActivity) listener, observable);
    }

    private static void logAppStartDone(Response item) {
    }

    private void logAppStartError(Throwable throwable) {
        logError("logAppStartFinish");
    }

    @Override
    public void logAppStart(String pstn, String detail, String smode) {
        // The request is fire-and-forget: logAppStartDone discards the response, and a failure
        // only logs a fixed tag.
        AtvApi.getInstance()
                .submitRequest(pstn, detail, smode)
                .takeUntil(resultCallback)
                .subscribe(AppStartPresenter::logAppStartDone, this::logAppStartError);
    }

    @Override
    public void startApp(Context context) {
        EmoticonManager manager = EmoticonManager.getInstance(context);
        // The default updater is set up before requestUpdateCheck runs on the same manager
        // instance.
        manager.initDefaultUpdater();
        manager.requestUpdateCheck(resultCallback);
    }
}
