/*
 * Judges whether a stream of timestamps arrives at a steady rate. The first two samples fix a
 * reference interval. Each later interval counts as stable when it is within 1,000,000 of that
 * reference (1 ms for nanosecond stamps). A 15-slot ring flags recent unstable samples.
 */
package unnamed;

import java.util.Arrays;

public final class JitterTracker {
    public long firstTimestamp;
    public long lastInterval;
    public long lastTimestamp;
    public final boolean[] recentUnstable = new boolean[15];
    public long sampleCount;
    public long stableCount;
    public long stableSum;
    public int unstableCount;

    public final boolean isStable() {
        return this.sampleCount > 15 && this.unstableCount == 0;
    }

    public final void addTimestamp(long timestampNs) {
        if (this.sampleCount == 0) {
            this.firstTimestamp = timestampNs;
        } else if (this.sampleCount == 1) {
            this.lastInterval = timestampNs - this.firstTimestamp;
            this.stableSum = this.lastInterval;
            this.stableCount = 1L;
        } else {
            long interval = (timestampNs - this.lastTimestamp);
            // Example: with reference 16 ms, the fourth stamp (sampleCount 3) arriving 17.5 ms
            // later deviates 1.5 ms and flags slot 3. isStable stays false until that slot is
            // later overwritten by a stable sample.
            int bufferIndex = (int) (this.sampleCount % 15);
            long deviation = Math.abs(interval - this.lastInterval);
            if (deviation <= 1000000) { // stability threshold
                this.stableCount++;
                this.stableSum += interval;

                if (this.recentUnstable[bufferIndex]) {
                    this.recentUnstable[bufferIndex] = false;
                    this.unstableCount--;
                }
            } else {
                if (!this.recentUnstable[bufferIndex]) {
                    this.recentUnstable[bufferIndex] = true;
                    this.unstableCount++;
                }
            }
        }

        this.sampleCount++;
        this.lastTimestamp = timestampNs;
    }

    public final void reset() {
        this.sampleCount = 0;
        this.stableCount = 0;
        this.stableSum = 0;
        this.unstableCount = 0;
        Arrays.fill(this.recentUnstable, false);
    }
}
