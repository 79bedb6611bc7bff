/*
 * Lazy value where several threads may run the initializer at the same time, but only the first
 * result stored is kept. getValue reads the volatile field n, and while it still holds
 * UNINITIALIZED_VALUE it invokes the initializer. It then tries to swap the result in with a
 * compare-and-set through UPDATER. Threads that lose the swap discard their own result and return
 * the stored one.
 */
package app.core;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

final class PublicationLazyImpl<T> implements Lazy<T>, Serializable {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    static {
        new Companion(null);
    }
    /**
     * AtomicReferenceFieldUpdater requires the named field to be volatile, so n must stay a
     * volatile Object for this lookup to succeed.
     */
    private static final AtomicReferenceFieldUpdater<PublicationLazyImpl, Object> UPDATER = AtomicReferenceFieldUpdater.newUpdater(PublicationLazyImpl.class, Object.class, "n");
    private volatile Function0<? extends T> initializer;
    // Looked up by name by UPDATER.
    private volatile Object n;

    public PublicationLazyImpl(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.n = UNINITIALIZED_VALUE.INSTANCE;
    }

    public boolean isInitialized() {
        return this.n != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object unboxed = this.n;
        if (unboxed != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) unboxed;
        }
        Function0<? extends T> it = this.initializer;
        if (it != null) {
            T invoke = it.invoke();
            // The winning thread clears initializer. A later caller that reads it as null skips
            // straight to returning n, which by then holds the winner's value.
            if (UPDATER.compareAndSet(this, UNINITIALIZED_VALUE.INSTANCE, invoke)) {
                this.initializer = null;
                return invoke;
            }
        }
        return (T) this.n;
    }

    @Override
    public String toString() {
        // Checks isInitialized first so that printing the object never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
