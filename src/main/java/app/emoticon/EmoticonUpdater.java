/*
 * Decides whether emoticon data changed by comparing a date string fetched through GiftManager
 * with the one saved under a preference key, and reports the outcome to an UpdateCallback.
 * checkUpdate starts the request, and either its result or its error ends in one onResult call.
 */
package app.emoticon;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.api.GiftManager;
import app.preferences.AppPreferences;
import io.reactivex.Observable;

public class EmoticonUpdater {

    private Context context;
    private UpdateCallback listener;
    private String key;

    public EmoticonUpdater(Context context, String url, String key, UpdateCallback listener) {
        this.context = context;
        this.key = key;
        this.listener = listener;
    }

    private void handleDownloadedData(String lastModified) {
        String savedModified = AppPreferences.getInstance().getStringPref(context, key);
        // A match requires a non-empty saved value, so a first run always counts as changed; on a
        // change the new date is saved before the callback runs.
        boolean same = (TextUtils.isEmpty(savedModified) == false && TextUtils.equals(savedModified, lastModified));
        if (same) {
            listener.onResult(true, savedModified);
        } else {
            //리모트 최종 작성시간 갱신
            AppPreferences.getInstance().setStringPref(context, key, lastModified);

            listener.onResult(false, lastModified);
        }
    }

    private void handleError(Throwable e) {
        String savedModified = AppPreferences.getInstance().getStringPref(context, key);
        listener.onResult(false, savedModified);
    }

    public void checkUpdate(Observable<Boolean> obs) {
        checkUpdateWithParams(null, obs);
    }

    public void checkUpdateWithParams(Map<String, String> params, Observable<Boolean> obs) {
        GiftManager.getInstance().getCodes().takeUntil(obs)
                .subscribe(result -> {
                    handleDownloadedData(result);
                }, error -> {
                    handleError(error);
                });
    }
}
