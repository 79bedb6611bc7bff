/*
 * Shared base for the presenters: each constructor stores one view (dialog fragment, fragment or
 * activity) and the observable that ends requests, leaving the other view fields null. Failure
 * handlers in subclasses call logError or handleError, which sorts the error and shows a message
 * on whichever view is set.
 */
package app.presenter;

import java.net.ConnectException;
import java.net.UnknownHostException;

import app.dialog.BaseDialogFragment;
import app.fragment.BaseFragment;
import app.log.Logger;
import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import io.reactivex.Observable;

/**
 * Base class for the presenters.
 *
 * Holds the view reference and the common error handling.
 */
class BasePresenter {

    protected BaseDialogFragment fragmentView;
    protected BaseFragment listView;
    protected BaseBindingActivity activityView;
    /**
     * Given to takeUntil by subclasses; once it emits, pending requests are disposed and neither
     * result nor error callbacks run.
     */
    protected Observable<Boolean> resultCallback;

    BasePresenter(BaseBindingActivity obj, Observable<Boolean> rmObserver) {
        activityView = obj;
        resultCallback = rmObserver;
    }

    BasePresenter(BaseDialogFragment obj, Observable<Boolean> rmObserver) {
        fragmentView = obj;
        resultCallback = rmObserver;
    }

    BasePresenter(BaseFragment obj, Observable<Boolean> rmObserver) {
        listView = obj;
        resultCallback = rmObserver;
    }

    void logError(String err) {
        Logger.log("jdoe BasePresenterImpl - error: " + err);
    }

    /**
     * Timeout 또는 네트워크 오류 발생 : 예외처리
     */
    void handleError(Throwable error) {
        int resId;
        String msg = error.getMessage();
        // The connection check comes first, so a message such as "failed to connect ... timeout"
        // is treated as a lost network, not a timeout.
        if (error instanceof ConnectException || error instanceof UnknownHostException
                || (msg != null && msg.contains("failed to connect"))) {
            AppPreferences.getInstance().setConnectNetwork(PelvaNexApplication.getInstance(), false);
            resId = R.string.network_disconnect_please_check_network_status;
        } else if (msg != null && (msg.contains("timeout") || msg.contains("Timeout") || msg.contains("TIMEOUT"))) {
            resId = R.string.network_timeout_error;
        } else {
            return;
        }
        showErrorMessage(resId);
    }

    private void showErrorMessage(int id) {
        if (fragmentView != null) {
            fragmentView.showMessage(fragmentView.getString(id));
        } else if (listView != null) {
            listView.showMessage(listView.getString(id));
        } else if (activityView != null) {
            activityView.showMessage(activityView.getString(id));
        }
    }
}
