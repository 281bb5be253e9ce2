/*
 * A point with a unit direction that grows as the sum of later directions. When a new direction
 * exactly opposes the current one, the sum would cancel to zero, so the direction is set
 * perpendicular to the new one instead and closed is set.
 */
package unnamed;

public final class StrokeVector {
    public float dirX = 0.0f;
    public float dirY = 0.0f;
    public boolean closed = false;
    public final float x;
    public final float y;

    public StrokeVector(float f, float f2, float f3, float f4) {
        this.x = f;
        this.y = f2;
        // Normalises (f3, f4), and a zero-length input leaves the direction at (0, 0). Example:
        // (3, 4) becomes (0.6, 0.8).
        double sqrt = Math.sqrt((f4 * f4) + (f3 * f3));
        if (sqrt != 0.0d) {
            this.dirX = (float) (f3 / sqrt);
            this.dirY = (float) (f4 / sqrt);
        }
    }

    public final void extendTo(float f, float f2) {
        float f3 = f - this.x;
        float f4 = f2 - this.y;
        double sqrt = Math.sqrt((f4 * f4) + (f3 * f3));
        if (sqrt != 0.0d) {
            f3 = (float) (f3 / sqrt);
            f4 = (float) (f4 / sqrt);
        }
        float f5 = this.dirX;
        // Example: a current direction of (1, 0) and a new one of (-1, 0) give (0, -1) instead of
        // a zero sum.
        if (f3 == (-f5) && f4 == (-this.dirY)) {
            this.closed = true;
            this.dirX = -f4;
            this.dirY = f3;
            return;
        }
        // The sum is not normalised again, so its length can exceed one.
        this.dirX = f5 + f3;
        this.dirY += f4;
    }

    public final void append(StrokeVector strokeVector) {
        float f = strokeVector.dirX;
        float f2 = this.dirX;
        // The same exact-opposite test as extendTo, applied to another vector's direction without
        // normalising it first.
        if (f == (-f2) && strokeVector.dirY == (-this.dirY)) {
            this.closed = true;
            this.dirX = -strokeVector.dirY;
            this.dirY = strokeVector.dirX;
            return;
        }
        this.dirX = f2 + f;
        this.dirY += strokeVector.dirY;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + " " + this.dirX + "," + this.dirY + ")";
    }
}
