/*
 * Builds Kotlin Lazy instances. createSynchronized always returns a lock-guarded
 * SynchronizedLazyImpl. create picks one of three implementations by LazyThreadSafetyMode, so the
 * caller chooses between locking, compare-and-set publication or no thread safety at all.
 */
package app.core;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

class LazyFactory {
    public static <T> Lazy<T> createSynchronized(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Mask 2 makes the four-argument constructor ignore the lock argument, so the instance
        // locks on itself.
        return new SynchronizedLazyImpl<>(initializer, null, 2, null);
    }

    public static <T> Lazy<T> create(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        Lazy synchronizedLazyImpl;
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        switch (mode) {
            case SYNCHRONIZED:
                synchronizedLazyImpl = new SynchronizedLazyImpl<>(initializer, null, 2, null);
                break;
            case PUBLICATION:
                synchronizedLazyImpl = new PublicationLazyImpl<>(initializer);
                break;
            case NONE:
                synchronizedLazyImpl = new UnsafeLazyImpl<>(initializer);
                break;
            default:
                // Reached only for a mode constant other than the three handled above.
                throw new NoWhenBranchMatchedException();
        }
        return synchronizedLazyImpl;
    }
}
