/*
 * Declares the presenter calls that log an app start and start the app.
 */
package app.presenter;

import android.content.Context;

public interface AppStartContract {

    interface AppStartListener { }

    void logAppStart(String userNo, String ua, String ip);

    void startApp(Context context);
}
