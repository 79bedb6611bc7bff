/*
 * Wraps a non-null throwable in Result2.Failure, which is the form that Result2's checks recognise
 * as a failure.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result2.Failure(exception);
    }
}
