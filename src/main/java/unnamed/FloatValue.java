/*
 * Mutable holder for one float that starts at zero.
 */
package unnamed;

public final class FloatValue {
    public float value = 0.0f;
}
