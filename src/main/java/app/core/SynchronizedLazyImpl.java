/*
 * Lazy value whose initializer runs at most once, guarded by a lock that is either passed in or
 * the instance itself. getValue uses double-checked locking. An unlocked read of the volatile
 * value field serves the fast path. Only while the field still holds UNINITIALIZED_VALUE does it
 * lock, check again, invoke the initializer, store the result and drop the initializer.
 */
package app.core;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

final class SynchronizedLazyImpl<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    public SynchronizedLazyImpl(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    /**
     * When bit 2 of mask is set, obj is discarded and the lock falls back to this. For example,
     * mask 2 with any obj gives an instance that locks on itself.
     */
    public SynchronizedLazyImpl(Function0 function0, Object obj, int mask, DefaultConstructorMarker marker) {
        this(function0, (mask & 2) != 0 ? null : obj);
    }

    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object unboxed = this.value;
        if (unboxed != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) unboxed;
        }
        synchronized (this.lock) {
            // Read again under the lock, because another thread may have finished initializing
            // between the first check and acquiring the lock.
            unboxed = this.value;
            if (unboxed == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                unboxed = function0.invoke();
                this.value = unboxed;
                // Cleared only after value is stored. If invoke throws, both fields stay as they
                // were, so a later call can retry with the same initializer.
                this.initializer = null;
            }
        }
        return (T) unboxed;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
