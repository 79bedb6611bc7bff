/*
 * Declares a minimal queue contract of clear, offer, poll and isEmpty, with no implementation
 * here.
 */
package queue;

public interface Queue<T> {
    void clear();

    boolean offer(T t);

    T poll();

    boolean isEmpty();
}
