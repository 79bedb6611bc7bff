/*
 * Result helpers over plain objects: a success is the value itself, and a failure is a Failure
 * wrapping a throwable. isSuccess, isFailure and exceptionOrNull therefore decide purely by an
 * instanceof Failure test. box returns its argument unchanged.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Result2<T> implements Serializable {
    public static final Companion Companion = new Companion(null);

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            // Two failures are equal only when their exceptions are equal. Throwable does not
            // override equals, so in practice this means the same exception object.
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static Object box(Object value) {
        return value;
    }

    /**
     * Returns null for anything that is not a Failure, including a success whose value is null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    /**
     * A null value counts as success, because null is never an instance of Failure.
     */
    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }
}
