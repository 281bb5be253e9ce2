/*
 * An immutable pair of width and height, in which -1 means unset and any other negative value is
 * rejected.
 */
package unnamed;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class Size {

    // -1 marks an unset dimension
    public static final Size unsetSize = new Size(-1, -1);

    public final int width;
    public final int height;

    static {
        new Size(0, 0);
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public Size(int width, int height) {
        // Example: Size(-1, 5) passes this check and Size(-2, 5) fails it.
        Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size size = (Size) obj;
            if (this.width == size.width && this.height == size.height) {
                return true;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        // Swaps the two 16-bit halves of width and XORs in height; for example, Size(1, 2) gives
        // 65536 ^ 2 = 65538.
        return ((this.width << 16) | (this.width >>> 16)) ^ this.height;
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
