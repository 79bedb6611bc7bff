/*
 * Immutable, serializable holder of two values, either of which may be null, compared by value.
 * equals and hashCode use both components, and toString renders them as (first, second).
 * component1 and component2 return the same fields as the getters, which is the Kotlin convention
 * for destructuring.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Pair) {
                Pair pair = (Pair) other;
                // Intrinsics.areEqual treats two nulls as equal; otherwise it calls equals on the
                // value from this pair.
                if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        int i = 0;
        if (this.first == null) {
            hashCode = 0;
        } else {
            hashCode = this.first.hashCode();
        }
        // Example: if first hashes to 2 and second hashes to 5, the result is 2*31+5 = 67. A null
        // component counts as 0.
        int i2 = hashCode * 31;
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return i2 + i;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
