/*
 * Provides one lazily created shared instance that wraps Context service binding. bindService
 * passes through bindServiceInternal, which checks the package of the intent's explicit component
 * with d_2.a. On true it logs a warning and returns false without binding; otherwise it calls
 * Context.bindService. unbindService calls Context.unbindService directly.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import s4.d_2;

public class ConnectionTracker {
    private static final Object instanceLock = new Object();
    /**
     * Volatile, together with the locked second null check in getInstance, so a thread that sees a
     * non-null instance outside the lock sees it fully constructed.
     */
    private static volatile ConnectionTracker instance;

    private final List<String> emptyList;
    private final List<String> firstAlias;
    private final List<String> secondAlias;
    private final List<String> thirdAlias;

    private ConnectionTracker() {
        this.emptyList = Collections.EMPTY_LIST;
        this.firstAlias = this.emptyList;
        this.secondAlias = this.firstAlias;
        this.thirdAlias = this.secondAlias;
    }

    public static ConnectionTracker getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        return instance;
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, connection, flags);
    }

    @SuppressLint("UntrackedBindService")
    public void unbindService(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    public final boolean bindServiceInternal(Context context, String componentName, Intent intent, ServiceConnection connection, int flags) {
        ComponentName componentNameObj = intent.getComponent();
        // Intents without an explicit component skip the check and are bound directly. A refusal
        // returns false, the same value bindService gives when no binding happens.
        if (componentNameObj != null && d_2.a(context, componentNameObj.getPackageName())) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }

        return context.bindService(intent, connection, flags);
    }
}
