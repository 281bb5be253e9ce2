/*
 * Holds a capacity fixed at construction, a buffer, and a mode that starts at 0.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class FloatBufferHolder {
    public FloatBuffer buffer;
    public final int capacity;

    public byte mode = 0;

    public FloatBufferHolder(String str, int i) {
        this.capacity = i;
    }
}
