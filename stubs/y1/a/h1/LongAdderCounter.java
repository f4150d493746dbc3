// Stand-in for gRPC's LongAdder counter (not public there); unavailabilityCause holds why LongAdder is unavailable.
package y1.a.h1;

import io.grpc.internal.LongCounter;

import java.util.concurrent.atomic.LongAdder;

public class LongAdderCounter implements LongCounter {
    public static final Throwable unavailabilityCause = null;
    private final LongAdder adder = new LongAdder();

    @Override
    public void add(long delta) {
        adder.add(delta);
    }

    @Override
    public long value() {
        return adder.sum();
    }
}
