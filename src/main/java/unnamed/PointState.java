/*
 * Mutable holder for x and y coordinates plus enabled, count and value fields.
 */
package unnamed;

public final class PointState {
    public float x;
    public float y;
    public boolean enabled;
    public int count;
    public Object value;
}
