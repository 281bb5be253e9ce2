/*
 * Holds a capacity derived from a period and a rate, plus a count that hasCapacity compares
 * against it. reset builds a fresh bucket with the same period and rate, and its count starts at
 * 0.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class TokenBucket {
    public final long periodNanos;
    public final int maxCount;
    public int count;
    public final float rate;
    public final double interval;

    public TokenBucket(long periodNanos, float rate, int ignored) {
        Preconditions.checkArgument(periodNanos > 0);
        Preconditions.checkArgument(rate > 0.0f);
        Preconditions.checkArgument(0 < periodNanos);
        this.periodNanos = periodNanos;
        this.rate = rate;
        // Capacity is periodNanos / 1,000,000 times rate, rounded and never below 1. Period
        // 2,000,000 with rate 1.5 gives 3, while period 100,000 with rate 2 rounds 0.2 down to 0,
        // which is then raised to 1.
        this.maxCount = Math.max(Math.round((((float) periodNanos) / 1000000.0f) * rate), 1);
        // Computed in float and then widened to double: a rate of 4 gives 250000.0.
        this.interval = 1000000.0f / rate;
    }

    public final TokenBucket reset() {
        return new TokenBucket(this.periodNanos, this.rate, 0);
    }

    public final boolean hasCapacity() {
        return this.count < this.maxCount;
    }
}
