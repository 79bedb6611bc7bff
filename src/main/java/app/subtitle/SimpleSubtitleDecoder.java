/*
 * Subtitle decoder with pools of 10 input and 2 output buffers created up front. The caller takes
 * one input buffer from dequeueInputBuffer, fills it and hands it back through queueInputBuffer,
 * which keeps it in a priority queue. dequeueOutputBuffer decodes queued buffers whose time has
 * reached the position set by setPositionUs, and returns an output buffer once a subclass reports
 * a subtitle. Releasing that output buffer returns it to the pool.
 */
package app.subtitle;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

abstract class SimpleSubtitleDecoder implements SubtitleDecoder {
    /**
     * The one input buffer handed out and not yet queued. While it is set, dequeueInputBuffer
     * fails its state check.
     */
    private InputBuffer dequeuedInputBuffer;
    private long currentPositionUs;

    private final ArrayDeque<InputBuffer> availableInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    private final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * Grows by one per queued buffer to break ties between equal times; flush resets it.
     */
    private long queueSequence;

    protected abstract boolean isSubtitleAvailable();

    protected abstract void decode(SubtitleInputBuffer inputBuffer);
    protected abstract Subtitle createSubtitle();

    public SimpleSubtitleDecoder() {
        int i;
        for (i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque();
        for (i = 0; i < 2; i++) {
            this.availableOutputBuffers.add(new AvailableOutputBuffer());
        }
        this.queuedInputBuffers = new PriorityQueue();
    }

    private void recycleInputBuffer(InputBuffer inputBuffer) {
        inputBuffer.clear();
        this.availableInputBuffers.add(inputBuffer);
    }

    @Override
    public void flush() {
        this.queueSequence = 0;
        this.currentPositionUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            recycleInputBuffer(this.queuedInputBuffers.poll());
        }
        InputBuffer inputBuffer = this.dequeuedInputBuffer;
        if (inputBuffer != null) {
            recycleInputBuffer(inputBuffer);
            this.dequeuedInputBuffer = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.currentPositionUs = positionUs;
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() {
        Assertions.checkState(dequeuedInputBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        InputBuffer inputBuffer = this.availableInputBuffers.pollFirst();
        this.dequeuedInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        InputBuffer inputBuffer;
        SubtitleOutputBuffer outputBuffer;
        while (!queuedInputBuffers.isEmpty() && queuedInputBuffers.peek().timeUs <= this.currentPositionUs) {
            inputBuffer = queuedInputBuffers.poll();
            Subtitle subtitle;
            if (inputBuffer.isEndOfStream()) {
                outputBuffer = availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(4);
            }
            else {
                decode(inputBuffer);
                if (isSubtitleAvailable()) {
                    subtitle = createSubtitle();
                    if (!inputBuffer.isDecodeOnly()) {
                        outputBuffer = availableOutputBuffers.pollFirst();
                        outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    }
                    else {
                        recycleInputBuffer(inputBuffer);
                        continue;
                    }
                }
                else {
                    recycleInputBuffer(inputBuffer);
                    continue;
                }
            }
            recycleInputBuffer(inputBuffer);
            return outputBuffer;
        }
        return null;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        Assertions.checkArgument(inputBuffer == this.dequeuedInputBuffer);
        if (inputBuffer.isDecodeOnly()) {
            recycleInputBuffer(this.dequeuedInputBuffer);
        }
        else {
            this.dequeuedInputBuffer.queueOrder = this.queueSequence;
            this.queueSequence++;
            this.queuedInputBuffers.add(this.dequeuedInputBuffer);
        }
        this.dequeuedInputBuffer = null;
    }

    protected void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        this.availableOutputBuffers.add(outputBuffer);
    }

    private static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {
        private long queueOrder;

        private InputBuffer() {
        }

        // End-of-stream buffers sort last; otherwise by time, then by queue order.
        @Override
        public int compareTo(InputBuffer inputBuffer) {
            if (isEndOfStream() != inputBuffer.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Example: two buffers at time 1000 with queue order 3 and 5 come out in that order.
            long j = this.timeUs - inputBuffer.timeUs;
            if (j == 0) {
                j = this.queueOrder - inputBuffer.queueOrder;
                if (j == 0) {
                    return 0;
                }
            }
            return j > 0 ? 1 : -1;
        }
    }

    /**
     * An inner class, so release puts the buffer back into the pool of the decoder that created
     * it.
     */
    private final class AvailableOutputBuffer extends SubtitleOutputBuffer {
        private AvailableOutputBuffer() {
        }

        @Override
        public final void release() {
            SimpleSubtitleDecoder.this.releaseOutputBuffer(this);
        }
    }
}
