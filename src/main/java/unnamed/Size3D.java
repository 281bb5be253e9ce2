/*
 * Holds a mutable width, height and depth; the no-argument constructor leaves all three zero.
 */
package unnamed;

public final class Size3D {
    public int width;
    public int height;
    public int depth;

    public Size3D(int x, int y, int z) {
        this.width = x;
        this.height = y;
        this.depth = z;
    }

    public Size3D() {
    }
}
