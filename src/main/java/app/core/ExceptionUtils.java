/*
 * Attaches one throwable to another as suppressed, using Kotlin's platform implementations, after
 * checking that neither argument is null.
 */
package app.core;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

class ExceptionUtils {
    public static void addSuppressed(Throwable $this$addSuppressed, Throwable exception) {
        Intrinsics.checkNotNullParameter($this$addSuppressed, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Skips the case where both arguments are the same object, because Throwable.addSuppressed
        // rejects self-suppression with an IllegalArgumentException.
        if ($this$addSuppressed != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed($this$addSuppressed, exception);
        }
    }
}
