/*
 * Holds start and end times in milliseconds with an attached samples object whose type depends on
 * the constructor: a sorted list, a Date or a ByteBuffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class TimeRange {
    public final long endMillis;
    public final Object samples;
    public final long startMillis;

    public TimeRange(List list) {
        // Copies only the non-null entries, then sorts them by natural order, so every element
        // must be Comparable.
        this.samples = new ArrayList(list.size());
        for (io.sentry.android.core.anr.f sample : (List<io.sentry.android.core.anr.f>) list) {
            if (sample != null) {
                ((ArrayList) this.samples).add(sample);
            }
        }
        Collections.sort(((ArrayList) this.samples));
        // Start comes from the first sorted sample, and end adds 10000 to a value read through
        // ListUtil.getAt; an empty list sets both to 0.
        if (!((ArrayList) this.samples).isEmpty()) {
            this.startMillis = ((io.sentry.android.core.anr.f) ((ArrayList) this.samples).get(0)).d;
            this.endMillis = 10000 + ((io.sentry.android.core.anr.f) ListUtil.getAt(1, ((ArrayList) this.samples))).d;
            return;
        }
        this.endMillis = 0L;
        this.startMillis = 0L;
    }

    public TimeRange(long startMillis, long endMillis, Date date) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.samples = date;
    }

    public TimeRange(ByteBuffer byteBuffer, long startMillis, long endMillis) {
        this.samples = byteBuffer;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
