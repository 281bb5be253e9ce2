/*
 * Immutable record of ten fields set once in the constructor, with equals and hashCode both
 * defined over all ten.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable value tuple compared and hashed over all of its fields.
 */
public final class StateSnapshot {

    public final long timestamp;
    public final Timeline startType;
    public final int startIndex;
    public final PeriodId startValue;
    public final long endTimestamp;
    public final Timeline endType;
    public final int endIndex;
    public final PeriodId endValue;
    public final long startOffset;
    public final long endOffset;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only exact StateSnapshot instances can be
        // equal; the class is final, so no subclass exists.
        if (o == null || getClass() != o.getClass()) return false;
        StateSnapshot that = (StateSnapshot) o;
        // The cheap primitive comparisons run first. startType is compared with its own equals, so
        // this snapshot's startType must be non-null. The other three object fields use
        // Objects.equals, where two nulls count as equal.
        return timestamp == that.timestamp
            && startIndex == that.startIndex
            && endTimestamp == that.endTimestamp
            && endIndex == that.endIndex
            && startOffset == that.startOffset
            && endOffset == that.endOffset
            && startType.equals(that.startType)
            && Objects.equals(startValue, that.startValue)
            && Objects.equals(endType, that.endType)
            && Objects.equals(endValue, that.endValue);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives and hashes the same ten fields that equals compares,
        // so equal snapshots give equal hashes. A new array is allocated on each call.
        return Objects.hash(
            timestamp,
            startType,
            startIndex,
            startValue,
            endTimestamp,
            endType,
            endIndex,
            endValue,
            startOffset,
            endOffset
        );
    }

    public StateSnapshot(
        long timestamp,
        Timeline startType,
        int startIndex,
        PeriodId startValue,
        long endTimestamp,
        Timeline endType,
        int endIndex,
        PeriodId endValue,
        long startOffset,
        long endOffset
    ) {
        super();
        this.timestamp = timestamp;
        this.startType = startType;
        this.startIndex = startIndex;
        this.startValue = startValue;
        this.endTimestamp = endTimestamp;
        this.endType = endType;
        this.endIndex = endIndex;
        this.endValue = endValue;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
