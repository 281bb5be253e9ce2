/*
 * Holds an immutable copy of a segment list together with a start, a duration and an end derived
 * from them.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TimedSegments {

    public final ImmutableList segments;

    public final long startUs;

    public final long endUs;
    public final long durationUs;

    public TimedSegments(final long startUs, final long durationUs, final List list) {
        this.segments = ImmutableList.copyOf(list);
        this.startUs = startUs;
        this.durationUs = durationUs;
        // If either input holds -9223372036854775807, endUs takes that value too; otherwise it is
        // the sum, e.g. 1000 + 500 = 1500.
        this.endUs = startUs != -9223372036854775807L && durationUs != -9223372036854775807L ?
                startUs + durationUs  : -9223372036854775807L;
    }
}
