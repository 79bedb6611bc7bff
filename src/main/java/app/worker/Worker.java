/*
 * Declares a cancellable worker with process, flush and retryAfter operations.
 */
package app.worker;

import u3.o_2;

import x2.q_2;

public interface Worker {
    boolean isCancelled();
    int process(q_2 spec, a3.e_2 source, boolean loadingFinished);
    void flush() throws o_2;
    int retryAfter(long bytesRemaining);
}
