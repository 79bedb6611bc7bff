/*
 * Joins a set of values with a mapping from keys to those values, and offers a view of the same
 * mapping.
 */
package lookup;

import function.Mapper;

public interface Lookup<T, V> extends ValueSet<V>, Mapper<T, V> {
    LookupView<T, V> asView();

    V get(T t);

    public interface LookupView<T, V> extends Viewable, Mapper<T, V> {
    }
}
