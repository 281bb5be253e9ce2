/*
 * Gesture state that holds the integer x and y where a gesture started, compared and hashed by
 * both coordinates.
 */
package unnamed;

public final class StartedPosition implements GestureState {
    public final int xPosition;
    public final int yPosition;

    public   StartedPosition(int x, int y) {
        this.xPosition = x;
        this.yPosition = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartedPosition)) {
            return false;
        }
        StartedPosition rd = (StartedPosition) obj;
        if (this.xPosition != rd.xPosition) {
            return false;
        }
        if (this.yPosition != rd.yPosition) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // (2, 3) hashes to 65, and so does (0, 65); equals still tells them apart by checking each
        // coordinate.
        return (this.xPosition * 31) + this.yPosition;
    }

    /**
     * Printed with the label "Started".
     */
    @Override
    public final String toString() {
        return "Started(x=" + this.xPosition + ", y=" + this.yPosition + ")";
    }
}
