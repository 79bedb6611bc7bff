package app.log;

import android.util.Log;

/**
 * The app's log, written to Android's log under one tag unless the caller gives its own.
 */
public final class Logger {

    private static final String TAG = "PelvaNex";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.i(tag, message, throwable);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
