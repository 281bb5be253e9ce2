/*
 * Pairs a value with the timeline read from a TimelineHolder at construction; later changes to the
 * holder's timeline are not seen unless this field is reassigned.
 */
package unnamed;

public final class TimedValue implements TimelineEntry {
    public final Object value;
    public kb6 timeline;

    public TimedValue(Object value, TimelineHolder holder) {
        this.value = value;
        this.timeline = holder.timeline;
    }

    @Override // unnamed.TimelineEntry
    public final Object getValue() {
        return this.value;
    }

    @Override // unnamed.TimelineEntry
    public final kb6 getTimeline() {
        return this.timeline;
    }
}
