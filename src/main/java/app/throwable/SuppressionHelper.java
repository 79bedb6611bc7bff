/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection, and supplies a JDK 8 platform implementation object. The reflective lookup runs
 * once, in the nested holder's static initializer on first use, and each addSuppressed call reads
 * the cached Method.
 */
package app.throwable;

import kotlin.collections.ArraysKt;
import kotlin.internal.PlatformImplementations;
import kotlin.internal.jdk8.JDK8PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public class SuppressionHelper {

    public PlatformImplementations createImpl() {
        // A new instance on each call.
        return new JDK8PlatformImplementations();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = MethodHolder.addSuppressedMethod;
            // If no matching method was found the call is skipped without error.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Null-check failures and invoke errors, such as an InvocationTargetException wrapping
            // the target's exception, leave through rethrow unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows the given throwable as it is, without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so checked throwables escape undeclared; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private static final class MethodHolder {
        public static final Method addSuppressedMethod;

        static {
            new MethodHolder();
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            Method method;
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = throwableMethods[i];
                Intrinsics.checkNotNullExpressionValue(method, "it");
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // singleOrNull yields null unless there is exactly one parameter, so only the
                    // one-argument overload taking Throwable matches.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            // Looks up getSuppressed as well; the result is not kept.
            for (Method it : throwableMethods) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
