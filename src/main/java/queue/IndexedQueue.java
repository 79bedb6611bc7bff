/*
 * Extends the queue contract with a capacity that can be asked for at a given index.
 */
package queue;

public interface IndexedQueue<T> extends Queue<T> {
    int capacityAt(int i);
}
