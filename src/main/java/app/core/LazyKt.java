/*
 * Entry points for lazy values. The one-argument form always gives the synchronized
 * implementation; the two-argument form lets the caller pick the thread-safety mode.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LazyKt {
    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyFactory.createSynchronized(initializer);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyFactory.create(mode, initializer);
    }
}
