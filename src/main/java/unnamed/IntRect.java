/*
 * Mutable int rectangle where width is right minus left and height is bottom minus top, negative
 * if an edge pair is reversed.
 */
package unnamed;

public final class IntRect {

    public int bottom;
    public int left;
    public int right;
    public int top;

    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }
}
