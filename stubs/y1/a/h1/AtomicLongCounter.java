// Stand-in for gRPC's AtomicLong counter (not public there).
package y1.a.h1;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps a running long total in a single AtomicLong.
 */
public class AtomicLongCounter implements LongCounter {
    private final AtomicLong counter = new AtomicLong();

    @Override
    public void add(long delta) {
        counter.addAndGet(delta);
    }

    @Override
    public long value() {
        return counter.get();
    }
}
