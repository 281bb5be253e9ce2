/*
 * Holds a mutable 2D float point with value-based equality; plus builds a new point, while
 * setPosition overwrites both coordinates in place.
 */
package unnamed;

public final class AbsolutePoint {
    public float posX;
    public float posY;

    public AbsolutePoint(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public AbsolutePoint() {
        this(0.0f, 0.0f);
    }

    /**
     * Returns a new point and leaves both operands unchanged, e.g. (1,2) plus (3,4) gives (4,6); a
     * null argument fails at getClass before any arithmetic.
     */
    public final AbsolutePoint plus(AbsolutePoint other) {
        other.getClass();
        return new AbsolutePoint(posX + other.posX, posY + other.posY);
    }

    public final void setPosition(Float x, Float y) {
        posX = x.floatValue();
        posY = y.floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsolutePoint)) {
            return false;
        }
        AbsolutePoint absolutePoint = (AbsolutePoint) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches the
        // floatToIntBits hash below.
        if (Float.compare(posX, absolutePoint.posX) != 0) {
            return false;
        }
        return Float.compare(posY, absolutePoint.posY) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(posY) + (Float.floatToIntBits(posX) * 31);
    }

    @Override
    public final String toString() {
        return "AbsolutePoint(x=" + posX + ", y=" + posY + ")";
    }
}
