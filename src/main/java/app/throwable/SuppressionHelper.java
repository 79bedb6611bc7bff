package app.throwable;

import g7.g_2;

import java.lang.reflect.Method;

/**
 * Adds a suppressed exception through reflection, using an addSuppressed(Throwable) method looked
 * up once from Throwable's public methods.
 */
public class SuppressionHelper {

    public h7.c_2 createImpl() {
        return new h7.b_2();
    }

    /**
     * If no matching method was found, this does nothing. Anything thrown is rethrown unchanged,
     * including checked exceptions and the InvocationTargetException that invoke wraps target
     * failures in.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            g_2.e(cause, "cause");
            g_2.e(exception, "exception");
            Method method = MethodHolder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the given throwable as it is, without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked at run time. The RuntimeException return type
        // only lets callers write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * The lookup runs on first access to addSuppressedMethod, once, under the JVM's
     * class-initialisation locking.
     */
    private static final class MethodHolder {
        public static final Method addSuppressedMethod;

        static {
            new MethodHolder();
            Method[] throwableMethods = Throwable.class.getMethods();
            g_2.d(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            Method method;
            while (true) {
                // Running past the last method leaves method null.
                if (i >= length) {
                    method = null;
                    break;
                }
                method = throwableMethods[i];
                g_2.d(method, "it");
                if (g_2.a(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    g_2.d(parameterTypes, "it.parameterTypes");
                    if (g_2.a(w6.a_2.f(parameterTypes), Throwable.class)) {
                        break;
                    }
                }
                i++;
            }
            // Null when no match was found; addSuppressed then skips the call.
            addSuppressedMethod = method;
            // Looks up getSuppressed as well; the result is not kept.
            for (Method it : throwableMethods) {
                g_2.d(it, "it");
                if (g_2.a(it.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}
