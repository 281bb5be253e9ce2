/*
 * A position record whose end and inclusive flag are fixed at construction, while start stays
 * writable.
 */
package unnamed;

public final class PositionInfo {
    public final int end;
    public final boolean inclusive;
    public int start;

    public PositionInfo(int end, boolean inclusive, int start) {
        this.end = end;
        this.inclusive = inclusive;
        this.start = start;
    }
}
