/*
 * Declares a time-bounded lease with start, end, deadline and activity check.
 */
package app.worker;

public interface Lease {

    interface Listener<T extends Lease>{
        void onChanged(T lease);
    }

    long getStartTime();

    long getEndTime();

    void setDeadline(long deadlineTimestamp);

    boolean isActiveAt(long timestamp);
}
