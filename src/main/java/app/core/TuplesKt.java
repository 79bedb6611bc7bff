/*
 * Creates a Pair holding the two given values in the order given.
 */
package app.core;

public final class TuplesKt {
    public static final <A, B> Pair<A, B> to(A a, B b) {
        return new Pair<>(a, b);
    }
}
