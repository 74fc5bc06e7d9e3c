/*
 * Extends ThreadLocal so that no Random is shared between threads; each thread keeps reusing the
 * instance it was given.
 */
package analytics;

import java.util.Random;

/**
 * A per-thread value: each thread gets its own java.util.Random on first get().
 */
public final class PerThreadRandom extends ThreadLocal<Object> {
    public PerThreadRandom(int kind) {
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
